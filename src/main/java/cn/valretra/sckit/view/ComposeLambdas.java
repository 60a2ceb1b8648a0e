/*
 * Holds four shared ComposableLambda instances, each built once at class load around a singleton
 * content object with tracking off. Each has a fixed integer key, so every caller reuses the same
 * lambda instead of creating a new one on each composition. The long field names are left as they
 * stand and say nothing about the wrapped content.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda lambda$IsOnlyWiFiModeButton$SwitchIcon$IsEncodeMapKeyButton$SwitchIcon = ComposableLambdaKt.composableLambdaInstance(-960807917, false, RefreshIconComposable.instance);
    public static final ComposableLambda lambda$RequestPickedFile$ConfigResourcePackage$ChooseFileButton$ButtonLabel = ComposableLambdaKt.composableLambdaInstance(1047141258, false, ButtonLabel.instance);
    public static final ComposableLambda lambda$RequestShowGuideButton$SwitchIcon$RequestHideGuideButton$SwitchIcon = ComposableLambdaKt.composableLambdaInstance(392371221, false, SettingsIconComposable.INSTANCE);
    public static final ComposableLambda lambda$RequestResetRecommendButton$HomeContent$AddApkButton$NetworkErrorView = ComposableLambdaKt.composableLambdaInstance(498799966, false, MainViewSingletonContent.instance);
}
