/*
 * Builds two untracked composable lambdas once at class load from the progress content functions
 * in ComposableHolderR, each under its own key.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProgressDialogComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(516990098, false, ComposableHolderR.progressFirstContent);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(509541947, false, ComposableHolderR.progressSecondContent);
}
