/*
 * Composable content that draws the localized download-directly label as bold 12 sp text in the
 * theme's primary color with 10 dp padding. It is kept as one shared instance for the update
 * dialog.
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
import app.locale.StringResources;
import kotlin.Unit;

public final class UpdateDialogTextLambda implements Function2 {
    /**
     * Stateless, so a single instance serves every composition.
     */
    public static final UpdateDialogTextLambda INSTANCE = new UpdateDialogTextLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The body runs unless the low two bits of changedArg equal 2 and the composer is
        // skipping. For example, changed 2 while skipping skips the body, and changed 0 always
        // draws.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Tracing starts only while a trace is active and is closed after Text under the same
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1574886026, intValue, -1, "cn.valretra.sckit.dialog.ComposableSingletons$UpdateDialogKt.lambda$1574886026.<anonymous> (UpdateDialog.kt:63)");
            }
            // The label is read from StringResources.current() each time this runs, and the color
            // comes from the current theme.
            TextKt.Text__4IGK_g(StringResources.current().downloadDirectly(), PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(10)), MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), TextUnitKt.getSp(12), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously drawn text in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
