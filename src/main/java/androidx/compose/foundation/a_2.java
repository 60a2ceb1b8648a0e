/*
 * Holds an AbstractClickableNode and, when invoked with no arguments, passes it to
 * AbstractClickableNode.a if the selector is 0, or to AbstractClickableNode.b for any other value.
 */
package androidx.compose.foundation;

public final class a_2 implements f4.a_2 {
    public final int a;
    public final AbstractClickableNode b;

    public a_2(AbstractClickableNode node, int attr) {
        this.a = attr;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0 :
                return AbstractClickableNode.a(b);
            default :
                return AbstractClickableNode.b(b);
        }
    }
}
