/*
 * Holds a MagnifierNode and on each no-argument invoke forwards it to MagnifierNode.a, b or c,
 * picked by the selector a: 0, 1, or anything else, including negative values, for c.
 */
package androidx.compose.foundation;

public final class b0_2 implements f4.a_2 {
    public final int a;
    public final MagnifierNode b;

    public b0_2(MagnifierNode node, int attr) {
        this.a = attr;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0 :
                return MagnifierNode.a(b);
            case 1 :
                return MagnifierNode.b(b);
            default :
                return MagnifierNode.c(b);
        }
    }
}
