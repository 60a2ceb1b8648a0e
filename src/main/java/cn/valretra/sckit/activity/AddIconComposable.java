/*
 * Draws the 30 dp "add" icon from the asset icon/ic_add.png, as a stateless composable body that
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

public final class AddIconComposable implements Function2 {
    /**
     * Holds no state, so one shared instance serves every use.
     */
    public static final AddIconComposable INSTANCE = new AddIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean the caller reported no changes, so the whole group is
        // skipped when the composer allows skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1057555996, changed, -1, "cn.valretra.sckit.activity.ComposableSingletons$KeystoreMgmtActivityKt.lambda$-1057555996.<anonymous> (KeystoreMgmtActivity.kt:63)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // Used for both width and height, giving a 30 by 30 dp square.
            float f = 30;
            // The null second argument leaves the image without a content description.
            ImageKt.Image(cn.valretra.sckit.view.AssetPainterKt.painterResource("icon/ic_add.png", composer, 6), null, SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(f), Dp.constructor_impl(f)), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
