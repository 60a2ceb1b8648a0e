/*
 * Builds two untracked composable lambdas once at class load, from SettingsDialogContent and
 * SettingsTextComposable, each under its own fixed key.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyContent {
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-211366502, false, SettingsDialogContent.instance);
    public static final ComposableLambda textLambda = ComposableLambdaKt.composableLambdaInstance(-838472645, false, SettingsTextComposable.INSTANCE);
}
