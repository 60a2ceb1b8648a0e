/*
 * Draws the fixed text "ScKit" in white bold 16 sp as a stateless singleton, which
 * AppBarComposables registers as titleLambda.
 */
package cn.valretra.sckit.view;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScKitTitleText implements Function2 {
    public static final ScKitTitleText INSTANCE = new ScKitTitleText();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // When the low two bits are 2 and skipping is allowed, the title is left as it was drawn
        // last time.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key equals the one titleLambda uses.
                ComposerKt.traceEventStart(-468941193, changedFlags, -1, "cn.valretra.sckit.view.ComposableSingletons$AppBarViewKt.lambda$-468941193.<anonymous> (AppBarView.kt:63)");
            }
            // Only the text, modifier, color, size and weight are set; the other arguments are
            // nulls and zeros left to the defaults the last mask selects.
            TextKt.Text__4IGK_g("ScKit", Modifier.Companion, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(16), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
