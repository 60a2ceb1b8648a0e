/*
 * Shared stateless composable that draws the localized settings label at 12sp inside 5dp padding.
 * The colour is a fixed constant rather than the theme's primary, so it does not change with the
 * theme. No bold weight is set. invoke follows the same skip-or-draw pattern as the other label
 * composables.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.locale.StringResources;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsTextComposable implements Function2 {
    public static final SettingsTextComposable INSTANCE = new SettingsTextComposable();

    public SettingsTextComposable() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Example: changed = 2 with a skipping composer reuses the old output; anything else
        // redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are guarded by the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-838472645, changed, -1,
                        "cn.valretra.sckit.dialog.ComposableSingletons$SettingsDialogKt.lambda$-838472645.<anonymous> (SettingsDialog.kt:95)");
            }

            // Padding is 5dp, half the 10dp used by the other label composables in this package.
            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(5));
            String s = StringResources.current().settings();
            long sp = TextUnitKt.getSp(12);
            // The colour comes from a fixed long passed to Color(), not from MaterialTheme, and
            // the font weight argument is left null.
            TextKt.Text__4IGK_g(s, modifier, ColorKt.Color(4281967345L), sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
