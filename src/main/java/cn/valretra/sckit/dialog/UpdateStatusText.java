/*
 * Draws the update dialog's status label from a shared UpdateState holder. The text names the
 * current state: downloading, download failed or download succeeded. The label is dimmed while
 * downloading and fully opaque otherwise. The state is read through MutableState inside the body,
 * so a state change recomposes this label. Styling matches the other dialog labels: bold, 12sp,
 * primary colour and 10dp padding.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.locale.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class UpdateStatusText implements Function2 {
    public final MutableState stateState;

    public UpdateStatusText(MutableState stateState) {
        this.stateState = stateState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With changed = 2 and a composer that is skipping, the old label is kept; otherwise both
        // the alpha and the text are recomputed from the current state.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(395113412, changed, -1, "cn.valretra.sckit.dialog.UpdateAppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpdateAppDialog.kt:139)");
            }

            Modifier padded = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(10));
            float alpha;
            // Example: DOWNLOADING gives alpha 0.3. FAILED or SUCCEED give 1.0, so the label
            // returns to full opacity once the download ends.
            if (this.stateState.getValue() != UpdateState.DOWNLOADING) {
                alpha = 1.0F;
            } else {
                alpha = 0.3F;
            }

            Modifier modifier = AlphaKt.alpha(padded, alpha);
            String label;
            // The state is read a second time here; both reads happen within the same draw.
            switch ((UpdateState) this.stateState.getValue()) {
                case DOWNLOADING:
                    label = StringResources.current().downloading();
                    break;
                case FAILED:
                    label = StringResources.current().downloadFailed();
                    break;
                case SUCCEED:
                    label = StringResources.current().downloadSucceeded();
                    break;
                // A constant other than these three lands here and throws. A null state throws
                // earlier, when the switch reads its ordinal.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            FontWeight bold = FontWeight.Companion.getBold();
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // Colour comes from the current theme's primary, looked up through the composer on
            // each draw.
            TextKt.Text__4IGK_g(label, modifier, theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), TextUnitKt.getSp(12), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        } else {
            // Keeps the group's previous output without reading the state.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
