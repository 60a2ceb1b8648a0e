/*
 * Re-runs one of three composable views of the class-name list when Compose restarts a group. The
 * mode picks the view: 0 redraws the whole content, 1 the searched list and any other value the
 * full list. The change flags saved at creation are passed back in.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClassnameListRecomposer implements Function2 {

    public final int mode;
    public final ClassnameListActivity activity;
    /**
     * Change flags captured when the group was first composed and reused on every restart.
     */
    public final int changed;

    public ClassnameListRecomposer(ClassnameListActivity classnameListActivity, int changed, int mode) {
        this.mode = mode;
        this.activity = classnameListActivity;
        this.changed = changed;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changed;
        ClassnameListActivity classnameListActivity = this.activity;
        Composer composer = (Composer) obj;
        switch (currentMode) {
            case 0:
                // The low bit is ORed in before updateChangedFlags, as each branch does, so the
                // view is called again with the saved flags.
                classnameListActivity.drawContent(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            case 1:
                classnameListActivity.SearchedClassnameListView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                classnameListActivity.ClassnameListView(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
