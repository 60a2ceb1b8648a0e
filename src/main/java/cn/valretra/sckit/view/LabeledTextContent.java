/*
 * Replays a rounded-border text call with the text, modifier, color, width, height, style and
 * flags captured at construction.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final float width;
    public final float height;
    public final long style;
    public final int flags;

    public LabeledTextContent(String text, Modifier modifier, long color, float width, float height, long style, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.width = width;
        this.height = height;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // Bit 0 is set on the saved flags so the replay recomposes instead of skipping; p2 is not
        // read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // Every captured field reaches roundedBorderText unchanged and in constructor order, with
        // the composer placed before the flags.
        KeystoreMgmtViewKt.roundedBorderText(text, modifier, color, width, height, style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
