/*
 * Composable body that shows a captured string as Material 3 Text at 14sp, with 10dp of horizontal
 * padding and none vertically. Compose calls invoke with a Composer and a changed value. When the
 * low bits mark nothing as changed and the composer is skipping, the previous output stays;
 * otherwise the text is drawn, with trace events around it while tracing is on.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NormalDialogText implements Function2 {
    /**
     * Text to display, fixed at construction; different text needs a new instance.
     */
    public final String $text;

    public NormalDialogText(String text) {
        this.$text = text;
    }

    /**
     * 布局内容
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The arguments arrive untyped through Function2, so a caller must pass a Composer and a
        // Number or these casts fail.
        Composer $composer = (Composer) composerArg;
        int $changed = ((Number) changedArg).intValue();
        // The same skip test as the other bodies: for example, changed 2 with skipping allowed
        // leaves the earlier text in place without calling Text.
        if ((($changed & 3) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-687810831, $changed, -1, "cn.valretra.sckit.view.ContentView.<anonymous>.<anonymous> (NormalDialogView.kt:113)");
            }
            // 内容：14sp字体，左右边距10dp
            TextKt.Text__4IGK_g(
                    this.$text,

                    PaddingKt.padding_qDBjuR0(
                            Modifier.Companion_2, // 空修饰符
                            Dp.constructor_impl(10),  // 左边距10dp
                            Dp.constructor_impl(0),   // 上边距0dp
                            Dp.constructor_impl(10),  // 右边距10dp
                            Dp.constructor_impl(0)    // 下边距0dp
                    ), // 应用Padding
                    0L, TextUnitKt.getSp(14), // 字体大小：14sp
                    null,
                    null, null, 0L, null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer, // Compose编译器上下文
                    3120, // 参数变化标记
                    0,
                    131060 // 默认参数掩码：除文本、修饰符和字号外均取默认值
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
