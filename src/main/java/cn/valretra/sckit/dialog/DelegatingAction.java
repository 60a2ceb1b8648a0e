/*
 * Wraps a no-argument function so it can be passed where a Function0 returning Unit is expected.
 */
package cn.valretra.sckit.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DelegatingAction implements Function0<Unit> {
    public final int mode;
    public final Function0 action;

    public DelegatingAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        // Every mode, including values outside 0 to 2, makes exactly one call to action. Its
        // return value is discarded and Unit is returned instead.
        switch (mode) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            case 2:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
