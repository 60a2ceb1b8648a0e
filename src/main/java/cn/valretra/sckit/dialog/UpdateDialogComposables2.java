/*
 * Caches the update dialog's two label composables, the download-with-browser subtitle and the
 * download-directly text, as shared lambda singletons.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UpdateDialogComposables2 {
    public static final ComposableLambda subtitleLambda = ComposableLambdaKt.composableLambdaInstance(762215201, false, UpdateDialogSubtitleLambda.INSTANCE);
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(1574886026, false, UpdateDialogTextLambda.INSTANCE);
}
