/*
 * Creates two untracked composable lambdas once at class load, each with its own fixed key, from
 * the confirm content functions in ComposableHolderR.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ConfirmComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(907432425, false, ComposableHolderR.confirmTitleContent);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(1766026322, false, ComposableHolderR.confirmBodyContent);
}
