/*
 * Holds a BasicTooltipState and a c0_2 and, on invoke, passes both in that order to
 * BasicTooltipKt.g or BasicTooltipKt.e.
 */
package androidx.compose.foundation;

import kotlinx.coroutines.c0_2;

public final class i implements f4.a_2 {
    public final int a;
    public final BasicTooltipState b;
    public final c0_2 c;

    /**
     * The constructor used fixes the selector: state-first gives 1 and calls e, while the
     * c0_2-first overload gives 0 and calls g.
     */
    public i(BasicTooltipState basicTooltipState,c0_2 coroutine) {
        this.a = 1;
        this.b = basicTooltipState;
        this.c = coroutine;
    }

    public i(c0_2 coroutine,BasicTooltipState basicTooltipState) {
        this.a = 0;
        this.c = coroutine;
        this.b = basicTooltipState;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch(this.a) {
            case 0 :
            result = BasicTooltipKt.g(this.b,this.c);
            break;
            default :
            result = BasicTooltipKt.e(this.b,this.c);
            break;
        }
        
        return result;
    }
}
