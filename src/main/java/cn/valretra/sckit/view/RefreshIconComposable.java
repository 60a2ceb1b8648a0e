/*
 * Composable body, reached through the shared instance, that draws the refresh icon loaded from
 * icon/ic_refresh.png as an Image. The image fills a 20dp square inside 3dp of padding, so it
 * takes 26dp on each side. It returns through skipToGroupEnd when nothing changed and the composer
 * is skipping, and emits trace events only while tracing is on.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 刷新图标组合类 - 显示刷新图标的Composable组件
 * 实现Function2接口，表示Composable内容
 * 使用单例模式，确保全局只有一个实例
 */
public final class RefreshIconComposable implements Function2 {

    /**
     * 单例实例
     * 使用公开的常量，确保全局唯一性
     */
    public static final RefreshIconComposable instance = new RefreshIconComposable();

    /**
     * Composable内容渲染入口
     * 定义刷新图标的UI元素
     * 
     * @param composerArg Compose编译器实例，用于管理重组过程
     * @param changedArg 变化标记，用于优化重组性能
     * @return Unit表示Composable内容无返回值
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-960807917, changed, -1, "cn.valretra.sckit.view.ComposableSingletons$MainViewKt.lambda$-960807917.<anonymous> (MainView.kt:133)");
            }

            // Padding comes before size, so the 20dp applies to the image inside the 3dp margin;
            // applying size first would leave the image only 14dp.
            Modifier iconModifier = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(3)), Dp.constructor_impl(20));
            // With a null content description, accessibility services get no label for this icon.
            ImageKt.Image(cn.valretra.sckit.view.AssetPainterKt.painterResource("icon/ic_refresh.png", composer, 6), null, iconModifier, null, null, 0.0F, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
