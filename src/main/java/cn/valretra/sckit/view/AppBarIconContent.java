/*
 * Compose content that draws a named asset as a white icon inside an app bar. It does no work when
 * Compose reports unchanged input and can skip the group.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;

public final class AppBarIconContent implements Function2 {
    public final String iconName;

    public AppBarIconContent(String str) {
        this.iconName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The low two bits equal to 2 while the composer is skipping means nothing changed, so the
        // previous output is reused.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace calls run only while composition tracing is active and do not affect what
            // is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-551389331, changedFlags, -1, "cn.valretra.sckit.view.AppBarIcon.<anonymous> (AppBarView.kt:143)");
            }
            // The icon has no content description and is tinted white; the 5 dp padding is applied
            // outside a 30 dp size, so the icon occupies 30 dp within a 40 dp area.
            IconKt.Icon_ww6aTOc_3(cn.valretra.sckit.view.AssetPainterKt.painterResource(this.iconName, composer, 0), null, SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(5)), Dp.constructor_impl(30)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
