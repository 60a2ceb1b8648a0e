/*
 * Keeps one shared ComposableLambda around CloseIconContent.INSTANCE, created once at class load
 * with tracking off.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeHolder {
    public static final ComposableLambda getSupportStatus$SettingScreen$SettingsContent$Function0 = ComposableLambdaKt.composableLambdaInstance(-1704967140, false, CloseIconContent.INSTANCE);
}
