/*
 * Builds five untracked composable lambdas once at class load, each under its own fixed key, for
 * update-app content: one from ComposableHolderR and four from ComposableHolderL. Keeping them as
 * static fields means every composition reuses the same instances.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UpdateAppComposables {
    public static final ComposableLambda updateLambda = ComposableLambdaKt.composableLambdaInstance(1414466561, false, ComposableHolderR.updateAppContent);
    public static final ComposableLambda downloadLambda = ComposableLambdaKt.composableLambdaInstance(504462315, false, ComposableHolderL.updateDownloadContent);
    public static final ComposableLambda failLambda = ComposableLambdaKt.composableLambdaInstance(861488148, false, ComposableHolderL.updateFailContent);
    public static final ComposableLambda successLambda = ComposableLambdaKt.composableLambdaInstance(719265200, false, ComposableHolderL.updateSuccessContent);
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(291359380, false, ComposableHolderL.updateCancelContent);
}
