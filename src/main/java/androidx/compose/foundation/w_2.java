/*
 * Passes an Offset argument with the captured CombinedClickableNode to one of three static
 * handlers. The mapping is 0 to b, 1 to c and any other selector to a, not alphabetical order.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

public final class w_2 implements f4.l {
    public final int a;
    public final CombinedClickableNode b;

    public w_2(CombinedClickableNode node, int attr) {
        this.a = attr;
        this.b = node;
    }

    @Override
    public final Object invoke(Object offset) {

        switch (a) {
            case 0 :
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(b, (Offset)offset);
            case 1 :
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(b, (Offset)offset);
            default :
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(b, (Offset)offset);
       
        }
    }
}
