/*
 * Function0 wrapper that runs a stored action and returns Unit, choosing by kind whether a null
 * action is tolerated.
 */
package cn.valretra.sckit.view;

import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionWrapper(Function0 actionCallback, int kind) {
        this.kind = kind;
        this.action = actionCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For kinds 0, 2, 5 and 8 the action must be non-null, because it is invoked without a
            // check.
            case 0:
            case 2:
            case 5:
            case 8:
                this.action.invoke();
                break;
            default:
                // Every other kind treats a null action as doing nothing.
                Function0 actionCallback = this.action;
                if (actionCallback != null) {
                    actionCallback.invoke();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
