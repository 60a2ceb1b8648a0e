/*
 * Composable content that draws a caller-supplied string as bold 12 sp text in the theme's primary
 * color with 10 dp padding. Each yes/cancel dialog builds its own instance, carrying its own
 * label.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class YesCancelTextLambda implements Function2 {
    /**
     * Fixed at construction and not observed by Compose, so a new instance is needed for different
     * text.
     */
    public final String text;

    public YesCancelTextLambda(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changedArg equal 2 and the composer is
        // skipping. For example, changed 2 while skipping skips, and changed 1 always draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Tracing starts here only while a trace is running and ends after Text under the same
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(519911270, intValue, -1, "cn.valretra.sckit.dialog.YesCancelDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Dialogs.kt:124)");
            }
            // Draws the stored text, taking the primary color from the current theme each run.
            TextKt.Text__4IGK_g(this.text, PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(10)), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the text emitted earlier for this group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
