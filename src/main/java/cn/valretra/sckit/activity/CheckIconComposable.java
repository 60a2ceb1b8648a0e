/*
 * Draws the 25 dp check icon from the asset icon/ic_check.png, as a stateless composable body that
 * takes a Composer and change flags.
 */
package cn.valretra.sckit.activity;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckIconComposable implements Function2 {
    /**
     * Holds no state, so one shared instance serves every use.
     */
    public static final CheckIconComposable INSTANCE = new CheckIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no changes were reported, so drawing is skipped when the
        // composer allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(479360023, changed, -1, "cn.valretra.sckit.activity.ComposableSingletons$FunctionSelectorActivityKt.lambda$479360023.<anonymous> (FunctionSelectorActivity.kt:131)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Used for both width and height, giving a 25 by 25 dp square.
            float f = 25;
            // The null second argument leaves the image without a content description.
            ImageKt.Image(cn.valretra.sckit.view.AssetPainterKt.painterResource("icon/ic_check.png", composer, 6), null, SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(f), Dp.constructor_impl(f)), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
