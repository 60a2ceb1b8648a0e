/*
 * Builds two untracked composable lambdas once at class load, one from ComposableHolderL and one
 * from AboutDialogContent, each keyed separately.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(971988793, false, ComposableHolderL.dialogFirstContent);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-73416510, false, AboutDialogContent.instance);
}
