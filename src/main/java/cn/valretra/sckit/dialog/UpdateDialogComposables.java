/*
 * Creates two untracked composable lambdas once at class load from the update title and button
 * content in ComposableHolderR.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UpdateDialogComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-727976882, false, ComposableHolderR.updateTitleContent);
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(1677794487, false, ComposableHolderR.updateButtonContent);
}
