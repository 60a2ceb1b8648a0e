/*
 * Draws a white left-arrow icon as a stateless singleton, which AppBarComposables registers as
 * backIconLambda.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // When the low two bits of the flags equal 2 and the composer permits skipping, the
        // previous output is kept and nothing is drawn again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key matches the key backIconLambda is registered under.
                ComposerKt.traceEventStart(-766915624, changedFlags, -1, "cn.valretra.sckit.view.ComposableSingletons$AppBarViewKt.lambda$-766915624.<anonymous> (AppBarView.kt:93)");
            }
            // Padding is applied outside the size, so the icon is 30 dp and takes 5 + 30 + 5 = 40
            // dp each way.
            Modifier modifier = SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(5)), Dp.constructor_impl(30));
            // A null content description leaves the icon without an accessibility label.
            IconKt.Icon_ww6aTOc(KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE), null, modifier, Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
