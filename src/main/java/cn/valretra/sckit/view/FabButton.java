/*
 * Compose content that draws a named asset as a 25 dp image for a floating action button. It skips
 * work when Compose reports unchanged input.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;

public final class FabButton implements Function2 {
    public final String iconName;

    public FabButton(String str) {
        this.iconName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The low two bits equal to 2 while the composer is skipping means nothing changed, so the
        // earlier image stays in place.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1478390909, changedFlags, -1, "cn.valretra.sckit.view.FabButton.<anonymous> (FabButton.kt:19)");
            }
            // The image has no content description and no tint, and a fixed 25 dp size; every
            // argument after the modifier keeps the Image defaults.
            ImageKt.Image(cn.valretra.sckit.view.AssetPainterKt.painterResource(this.iconName, composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(25)), null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
