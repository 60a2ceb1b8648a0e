/*
 * Updates a captured Boolean state by kind, setting it true, setting it false or flipping it, and
 * returns a value that depends on the kind.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskLongClickAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public TaskLongClickAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                // Returns FALSE after storing TRUE.
                return Boolean.FALSE;
            case 1:
                Boolean valueFalse = Boolean.FALSE;
                this.state.setValue(valueFalse);
                return valueFalse;
            case 2:
                MutableState state = this.state;
                // The state must hold a non-null Boolean; a null value throws NullPointerException
                // on unboxing.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 3:
                MutableState stateB = this.state;
                stateB.setValue(!(Boolean) stateB.getValue());
                return Unit.INSTANCE;
            // Any kind other than 0 to 3 clears the state and returns Unit.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
