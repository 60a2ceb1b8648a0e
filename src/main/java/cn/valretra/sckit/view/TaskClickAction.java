/*
 * Draws a circular clickable card holding the menu icon from AppBarComposables. Its click handler
 * is remembered across compositions, so the card gets the same handler object until the captured
 * callback changes.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TaskClickAction implements Function2 {
    public final Function0 onClick;

    public TaskClickAction(Function0 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // Low two bits equal to 2 with skipping allowed keep the earlier card.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-942176843, changedFlags, -1, "cn.valretra.sckit.view.MainTopAppBarView.<anonymous>.<anonymous>.<anonymous> (AppBarView.kt:47)");
            }
            Modifier.Companion companion = Modifier.Companion;
            RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
            Function0 actionCallback = this.onClick;
            composer.startReplaceGroup(5004770);
            boolean changed = composer.changed(actionCallback);
            Object rememberedValue = composer.rememberedValue();
            // The ActionWrapper built with 2 is replaced only when the callback changed or the
            // slot is empty; otherwise the stored one is kept.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionWrapper(actionCallback, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // Default mask 8 marks the fourth argument, so the false given for it gives way to the
            // card's default.
            ClickableKt2.clickableCard(companion, shape, (Function0) rememberedValue, false, AppBarComposables.menuIconLambda, composer, 24582, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
