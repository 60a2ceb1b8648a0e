/*
 * Forwards a single invoke argument, together with two captured ints and one captured object, to
 * ScrollNode.b, ImeEditCommand_androidKt.b or MultiParagraph.b. The selector a chooses among them,
 * and any value other than 0 or 1 goes to the last.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

public final class f0_2 implements f4.l {
    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * Parameter order differs from storage: the selector comes third and the target last, while
     * first and second become b and c. For example, new f0_2(3, 5, 1, scope) later calls
     * ImeEditCommand_androidKt.b(scope, 3, 5, buffer).
     */
    public f0_2(int first, int second, int attr, Object target) {
        this.a = attr;
        this.d = target;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object value) {

        switch (a) {
            case 0 :
                return ScrollNode.b((Placeable)this.d,this.b,this.c,(Placeable.PlacementScope)value);
            case 1 :
                return ImeEditCommand_androidKt.b((ImeEditCommandScope)d,this.b,this.c,(TextFieldBuffer)value);
            default :
                return MultiParagraph.b((Path)d,this.b,this.c,(ParagraphInfo)value);
        }
    }
}
