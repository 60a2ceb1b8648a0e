/*
 * Draws the cancel label of an update prompt as bold 12sp primary-coloured text with 10dp padding.
 * The label is dimmed when the UpdateConfig it holds reports a forced update. Each instance
 * captures one config, so the opacity follows isForceUpdate as read at draw time.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.locale.StringResources;
import cn.valretra.sckit.bean.UpdateConfig;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ForceUpdateTextComposable implements Function2 {
    public final UpdateConfig updateConfig;

    public ForceUpdateTextComposable(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With changed = 2 and a composer that is skipping, the else branch keeps the old output;
        // otherwise the label is rebuilt.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end share the same guard and stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1987792233, changed, -1, "cn.valretra.sckit.dialog.UpdateDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UpdateDialog.kt:74)");
            }

            Modifier padded = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(10));
            float alpha;
            // Example: a forced update gives alpha 0.3, so the label looks disabled; otherwise
            // alpha is 1.0. Only opacity is set here: clicks are not blocked by this code.
            if (!this.updateConfig.isForceUpdate()) {
                alpha = 1.0F;
            } else {
                alpha = 0.3F;
            }

            Modifier modifier = AlphaKt.alpha(padded, alpha);
            // The text is always the cancel string; only its opacity depends on the config.
            String label = StringResources.current().cancel();
            FontWeight bold = FontWeight.Companion.getBold();
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextKt.Text__4IGK_g(label, modifier, theme.getColorScheme(composer, stable).getPrimary_0d7_KjU(), TextUnitKt.getSp(12), null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            // Each branch returns Unit; the else branch only asks the composer to keep the group's
            // previous content.
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
