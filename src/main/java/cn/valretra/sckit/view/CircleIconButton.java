/*
 * Compose content that draws a clickable circular card whose click runs the given callback. The
 * click handler is kept in composer memory between recompositions. Nothing is composed when the
 * composer can skip.
 */
package cn.valretra.sckit.view;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CircleIconButton implements Function2 {
    public final Function0 onClick;

    public CircleIconButton(Function0 actionCallback) {
        this.onClick = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(301676773, changedFlags, -1, "cn.valretra.sckit.view.CommonActivityTopAppBarView.<anonymous>.<anonymous>.<anonymous> (AppBarView.kt:88)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
            // The start and end replace-group calls must stay paired around the remembered value,
            // or the composer's group structure breaks.
            composer.startReplaceGroup(5004770);
            Function0 onClick = this.onClick;
            boolean changed = composer.changed(onClick);
            Object remembered = composer.rememberedValue();
            // Recreate the click wrapper only when the callback changes
            if (changed || remembered == Composer.Companion_2.getEmpty()) {
                // Kind 1 makes the wrapper null-safe, so a null onClick leaves the card clickable
                // without any effect.
                remembered = new ActionWrapper(onClick, 1);
                composer.updateRememberedValue(remembered);
            }
            Function0 clickAction = (Function0) remembered;
            composer.endReplaceGroup();
            // The card uses a circle shape, the remembered click action and the shared
            // ClickListenerFactory.content as its inner content.
            ClickableKt2.clickableCard(companion, circleShape, clickAction, false, ClickListenerFactory.content, composer, 24582, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
