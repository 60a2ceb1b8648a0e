/*
 * Re-runs a saved-classes composable when Compose restarts a group. Mode 0 redraws the whole
 * content and any other value redraws only the info view. The change flags saved at creation are
 * passed back in.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SavedClassesRecomposer implements Function2 {

    public final int mode;
    public final SavedClassesActivity activity;
    /**
     * Change flags captured at first composition and reused on every restart.
     */
    public final int changed;

    public SavedClassesRecomposer(SavedClassesActivity savedClassesActivity, int changed, int mode) {
        this.mode = mode;
        this.activity = savedClassesActivity;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changed;
        SavedClassesActivity savedClassesActivity = this.activity;
        Composer composer = (Composer) obj;
        switch (currentMode) {
            case 0:
                // The low bit is ORed in before updateChangedFlags, as both branches do.
                savedClassesActivity.drawContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                savedClassesActivity.SavedClassesInfoView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
