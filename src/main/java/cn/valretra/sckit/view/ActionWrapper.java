package cn.valretra.sckit.view;

import functions.ActionCallback;

public final class ActionWrapper implements ActionCallback {
    public final int kind;
    public final ActionCallback action;

    public ActionWrapper(ActionCallback actionCallback, int kind) {
        this.kind = kind;
        this.action = actionCallback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 2, 5 and 8 require a non-null action and throw NullPointerException without
        // one; every other kind quietly skips a null action.
        switch (this.kind) {
            case 0:
            case 2:
            case 5:
            case 8:
                this.action.invoke();
                break;
            default:
                ActionCallback actionCallback = this.action;
                if (actionCallback != null) {
                    actionCallback.invoke();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
