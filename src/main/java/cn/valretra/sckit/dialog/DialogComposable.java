/*
 * Creates one untracked composable lambda at class load from
 * ComposableHolderR.singleDialogContent, under a fixed key.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposable {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(260777867, false, ComposableHolderR.singleDialogContent);
}
