/*
 * Adapts five static callees to a single-argument invoke. Two objects captured at construction are
 * combined with the call's argument, and the integer a picks the callee. Casts happen only at
 * invoke time, so an object of the wrong type for the chosen case fails then with
 * ClassCastException rather than at construction.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

public final class b_2 implements f4.l {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int attr, Object thing, Object thing_) {
        this.a = attr;
        this.b = thing;
        this.c = thing_;
    }

    @Override
    public final Object invoke(Object value) {

        // Example: new b_2(2, path, brush).invoke(scope) calls BorderModifierNode.d(path, brush,
        // scope). Selector 3 instead needs an Outline.Generic in b and calls BorderModifierNode.b,
        // and any value above 3 reaches the FocusableNode case.
        switch (a) {
            case 0 :
                return AndroidExternalSurface_androidKt.a((f4.l) b,(AndroidExternalSurfaceState) c,(Context)value);
            case 1 :
                return MarqueeModifierNode.b((Placeable)b,(MarqueeModifierNode)c,(Placeable.PlacementScope)value);
            case 2 :
                return BorderModifierNode.d((Path)b,(Brush)c,(ContentDrawScope)value);
            case 3 :
                return BorderModifierNode.b((Outline.Generic)b,(Brush)c,(ContentDrawScope)value);
            default :
                return FocusableNode.b((MutableInteractionSource) b,(Interaction) c,(Throwable)value);
        }
    }
}
