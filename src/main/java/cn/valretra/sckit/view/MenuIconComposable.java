/*
 * Draws a white menu icon as a stateless singleton. AppBarComposables registers it as
 * menuIconLambda, and TaskClickAction shows it inside its card.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MenuKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuIconComposable implements Function2 {
    public static final MenuIconComposable INSTANCE = new MenuIconComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // Low two bits equal to 2 with skipping allowed mean nothing changed, so the earlier
        // output stays.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key is the same one menuIconLambda is registered under.
                ComposerKt.traceEventStart(870816482, changedFlags, -1, "cn.valretra.sckit.view.ComposableSingletons$AppBarViewKt.lambda$870816482.<anonymous> (AppBarView.kt:52)");
            }
            // The 5 dp padding sits outside the 30 dp size, so the icon fills 30 dp of a 40 dp
            // square.
            Modifier modifier = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(5)), Dp.constructor_impl(30));
            // No content description is given, so the icon has no accessibility label.
            IconKt.Icon_ww6aTOc(MenuKt.getMenu(Icons.Filled.INSTANCE), null, modifier, Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
