/*
 * Bundles the click handlers of the saved-classes list and the function selector into one
 * Function0; type picks the handler and data carries the clicked item. Types 0 and 1 select a
 * saved entry by writing its id into the activity's counter, except that type 0 opens the entry's
 * class-name list when the activity is not initialized. Type 2 asks for confirmation before
 * deleting, and any other type selects a task function.
 */
package cn.valretra.sckit.activity;

import android.content.Context;
import android.content.Intent;

import cn.valretra.sckit.base.BaseActivity;
import cn.valretra.sckit.bean.SavedClassesInfo;
import cn.valretra.sckit.bean.TaskFunction;
import cn.valretra.sckit.dialog.DialogsKt;
import app.activity.CommonUtils;
import kotlin.Unit;
import app.locale.StringResources;

import java.io.Serializable;

public final class SavedClassesClickAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final BaseActivity activity;
    /**
     * Must match type: a SavedClassesInfo for types 0 to 2 and a TaskFunction otherwise, or the
     * cast throws ClassCastException.
     */
    public final Serializable data;

    public SavedClassesClickAction(BaseActivity activity, Serializable data, int type) {
        this.type = type;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        Serializable serializable = this.data;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                SavedClassesActivity savedClassesActivity = (SavedClassesActivity) baseActivity;
                SavedClassesInfo savedClassesInfo = (SavedClassesInfo) serializable;
                if (savedClassesActivity.initialized) {
                    savedClassesActivity.counter.setIntValue(savedClassesInfo.getId());
                } else {
                    int defaultId = ClassnameListActivity.DEFAULT_ID;
                    // The launch uses whichever activity CommonUtils reports as current, not the
                    // stored activity.
                    Context currentActivity = CommonUtils.getCurrentActivity();
                    int id = savedClassesInfo.getId();
                    Intent intent = new Intent(currentActivity, ClassnameListActivity.class);
                    // ClassnameListActivity receives the entry's id under this extra key.
                    intent.putExtra("savedClassesInfoId", id);
                    currentActivity.startActivity(intent);
                }
                return unit;
            case 1:
                savedClassesActivity = (SavedClassesActivity) baseActivity;
                SavedClassesInfo savedClassesInfo2 = (SavedClassesInfo) serializable;
                savedClassesActivity.counter.setIntValue(savedClassesInfo2.getId());
                return unit;
            case 2:
                savedClassesActivity = (SavedClassesActivity) baseActivity;
                final int id2 = ((SavedClassesInfo) serializable).getId();
                // Only the confirmation is shown here; the id and the activity are passed to the
                // second callback object's constructor.
                DialogsKt.showConfirmDialog(
                    StringResources.current().confirmDeleteItem(),
                    new androidx.compose.ui.text.e(21),
                    new androidx.compose.foundation.lazy.r(id2, savedClassesActivity, 3)
                );
                return unit;
            default:
                FunctionSelectorActivity functionSelectorActivity = (FunctionSelectorActivity) baseActivity;
                TaskFunction taskFunction = (TaskFunction) serializable;
                int stableFlags = FunctionSelectorActivity.stableFlags;
                // Stores the function's id as the selection, in the same way the saved-classes
                // cases use counter.
                functionSelectorActivity.selectedCount.setIntValue(taskFunction.getId());
                return unit;
        }
    }
}
