/*
 * Reads a float from a captured ScrollNode through ScrollNode.a when a is 0, else through
 * ScrollNode.c, and returns it autoboxed as a Float.
 */
package androidx.compose.foundation;

public final class g0 implements f4.a_2 {
    public final int a;
    public final ScrollNode b;

    public g0(ScrollNode node, int attr) {
        this.a = attr;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (this.a) {
            case 0 :
                value = ScrollNode.a(b);
                break;
            default :
                value = ScrollNode.c(b);
                break;
        }
        return value;
    }
}
