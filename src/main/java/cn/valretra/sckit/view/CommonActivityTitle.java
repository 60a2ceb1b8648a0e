/*
 * Compose content that shows a title string in bold white 16 sp text inside the common activity's
 * top app bar. It reuses the previous output when Compose reports unchanged input and can skip the
 * group.
 */
package cn.valretra.sckit.view;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function2;

public final class CommonActivityTitle implements Function2 {
    public final String title;

    public CommonActivityTitle(String str) {
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The low two bits equal to 2 while the composer is skipping means nothing changed, so
        // composition ends here.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls run only while composition tracing is active and do not affect the
            // text.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1551832733, changedFlags, -1, "cn.valretra.sckit.view.CommonActivityTopAppBarView.<anonymous>.<anonymous>.<anonymous> (AppBarView.kt:105)");
            }
            String str = this.title;
            Modifier.Companion companion = Modifier.Companion_2;
            Color.Companion companion2 = Color.Companion;
            long white_0d7_KjU = companion2.getWhite_0d7_KjU();
            // getSp(16) converts the integer into a scalable text unit, so the title follows the
            // user's font-size setting.
            long sp = TextUnitKt.getSp(16);
            FontWeight.Companion companion3 = FontWeight.Companion;
            // Only the text, modifier, colour, size and weight are given; every null, zero and
            // false argument falls back to the Text defaults chosen through the trailing mask.
            TextKt.Text__4IGK_g(str, companion, white_0d7_KjU, sp, null, companion3.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
