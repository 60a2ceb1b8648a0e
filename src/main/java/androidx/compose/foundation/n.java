/*
 * Hands a SemanticsPropertyReceiver argument and the captured string b to one of three static
 * callees: the tooltip popup's for 0, CanvasKt.c for 1, or ImageKt.a for any other selector.
 */
package androidx.compose.foundation;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class n implements f4.l {
    public final int a;
    public final String b;

    public n(String text,int attr) {
        this.a = attr;
        this.b = text;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (a) {
            case 0 :
                return BasicTooltipKt$TooltipPopup$2.a(b,(SemanticsPropertyReceiver)receiver);
            case 1 :
                return CanvasKt.c(b,(SemanticsPropertyReceiver) receiver);
            default :
                return ImageKt.a(b,(SemanticsPropertyReceiver) receiver);
       
        }
    }
}
