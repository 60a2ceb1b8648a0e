/*
 * Replays a clickable card call with the modifier, shape, click callback, enabled flag, content
 * and both flag values captured at construction.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShapedSurfaceContent implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function2 content;
    public final int flags;
    public final int extraFlags;

    public ShapedSurfaceContent(Modifier modifier, Shape shape, Function0 onClick, boolean enabled, Function2 content, int flags, int extraFlags) {
        this.modifier = modifier;
        this.shape = shape;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // Bit 0 is set on the first flags so the replay recomposes rather than skips; p2 is not
        // read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // extraFlags passes through untouched, in the slot where other callers give a default mask
        // such as 1 or 8, so the replay keeps the original defaults.
        ClickableKt2.clickableCard(modifier, shape, onClick, enabled, content, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
