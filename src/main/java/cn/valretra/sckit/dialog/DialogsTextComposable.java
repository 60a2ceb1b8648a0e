/*
 * Draws the localized cancel label as bold 12sp primary-coloured text with 10dp padding, using the
 * same layout as the confirm label. It holds no state, so a single INSTANCE is shared. The
 * composer and changed mask arrive as Objects. They decide whether the text is emitted or the
 * group is skipped.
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

import app.locale.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DialogsTextComposable implements Function2 {
    public static final DialogsTextComposable INSTANCE = new DialogsTextComposable();

    public DialogsTextComposable() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Example: changed = 2 with a skipping composer jumps to the else branch. changed = 0, or
        // a composer that is not skipping, draws the text.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Tracing runs only while a trace is active, and the matching end call is guarded the
            // same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1101045993, changed, -1,
                        "cn.valretra.sckit.dialog.ComposableSingletons$DialogsKt.lambda$-1101045993.<anonymous> (Dialogs.kt:197)");
            }

            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(10));
            // The label is read fresh on each draw, so it reflects the current StringResources
            // rather than a value captured at construction.
            String label = StringResources.current().cancel();
            FontWeight bold = FontWeight.Companion.getBold();
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextKt.Text__4IGK_g(label, modifier, theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), TextUnitKt.getSp(12), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Leaves the group's earlier content in place without drawing anything.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
