/*
 * Draws a keystore menu entry as a circular clickable card whose content is the item icon, using
 * the captured selected state and painter. The click callback is remembered across compositions,
 * so the card receives the same handler object until the callback changes.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KeystoreMenuItemContent implements Function2 {
    public final Function0 onClick;
    public final boolean selected;
    public final Painter painter;

    public KeystoreMenuItemContent(Function0 onClick, boolean selected, Painter painter) {
        this.onClick = onClick;
        this.selected = selected;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // With the low two bits equal to 2 and skipping allowed, the card is not drawn again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1709873834, changedFlags, -1, "cn.valretra.sckit.view.KeystoreMenuItem.<anonymous> (KeystoreMgmtView.kt:219)");
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
            Function0 actionCallback = this.onClick;
            composer.startReplaceGroup(5004770);
            boolean changed = composer.changed(actionCallback);
            Object rememberedValue = composer.rememberedValue();
            // A new ActionWrapper built with 4 is stored only when the callback differs from last
            // time or the slot is still empty; otherwise the stored one is reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ActionWrapper(actionCallback, 4);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // Default mask 1 covers the first argument, so the null modifier is replaced by the
            // card's default.
            MenuItemIcon icon = new MenuItemIcon(this.selected, this.painter);
            // The icon always gets 0 flags, not the f the card passes in.
            Function2<Composer, Integer, Unit> content = (c, f) -> { icon.invoke(c, 0); return Unit.INSTANCE; };
            ClickableKt2.clickableCard(null, shape, (Function0) rememberedValue, this.selected, content, composer, 24576, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
