/*
 * Click handler that writes a fixed tab index into shared state: mode 0 writes 0 and any other
 * mode writes 1.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectAction implements Function0 {
    public final int mode;
    public final MutableState state;

    public TabSelectAction(MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override // Function0
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (currentMode) {
            case 0:
                int firstStable = ApkFileSelectorComposeActivity.stable;
                // Writing the state makes composables that read it recompose with the new
                // selection.
                mutableState.setValue(0);
                return unit;
            default:
                int secondStable = ApkFileSelectorComposeActivity.stable;
                mutableState.setValue(1);
                return unit;
        }
    }
}
