/*
 * Draws one spinner entry as 12 sp text whose label comes from applying the captured provider to
 * the captured item.
 */
package cn.valretra.sckit.view;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpinnerTextItem implements Function2 {
    public final Function1 labelProvider;
    /**
     * The item is typed Object and goes to the provider as it is, so the provider decides how to
     * read it.
     */
    public final Object item;

    public SpinnerTextItem(Function1 labelProvider, Object item) {
        this.labelProvider = labelProvider;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // Low bits equal to 2 with skipping allowed leave the entry as it was drawn before.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-865592481, changedFlags, -1, "cn.valretra.sckit.view.CommonSpinner.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Spinner.kt:82)");
            }
            // The provider runs on each composition and its result is cast to String, so a label
            // of any other type throws ClassCastException.
            TextKt.Text__4IGK_g((String) this.labelProvider.invoke(this.item), Modifier.Companion, 0L, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
