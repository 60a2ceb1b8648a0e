/*
 * Queries a captured ScrollState for a boolean, using ScrollState.e when a is 0 and ScrollState.d
 * otherwise; the primitive result is boxed to Boolean on return.
 */
package androidx.compose.foundation;

public final class h0_2 implements f4.a_2 {
    public final int a;
    public final ScrollState b;

    public h0_2(ScrollState scrollState,int attr) {
        this.a = attr;
        this.b = scrollState;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch(a) {
            case 0 :
            result = ScrollState.e(b);
            break;
            default :
            result = ScrollState.d(b);
            break;
        }
        
        return result;
    }
}
