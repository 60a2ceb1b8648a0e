/*
 * Runs four actions of the saved-classes screen from one no-argument callback chosen by mode. Mode
 * 0 reloads the saved entries from SavedClassesStore's DAO into the activity's snapshot list,
 * ordered by id. Mode 1 closes the screen. Mode 2 applies the saved class patterns to the class
 * selector's tree. For that it reads the counter and the selected listener the activity holds. Any
 * other mode opens a dialog to name and save the current classes.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.valretra.apkforge.output.ActivityCallback;
import cn.valretra.sckit.dialog.InputDialog;
import cn.valretra.sckit.manager.SavedClassesStore;
import app.locale.StringResources;
import ui.selectiontree.SelectionTree;
import ui.selectiontree.TreeNode;
import util.FilePathUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavedClassesAddHandler implements Function0 {

    public final int mode;
    public final SavedClassesActivity activity;

    public SavedClassesAddHandler(SavedClassesActivity savedClassesActivity, int mode) {
        this.mode = mode;
        this.activity = savedClassesActivity;
    }

    @Override // Function0
    public final Object invoke() {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        SavedClassesActivity savedClassesActivity = this.activity;
        switch (currentMode) {
            case 0:
                SnapshotStateList snapshotStateList = savedClassesActivity.savedClasses;
                // Clearing first means the list holds exactly the current database rows
                // afterwards, without duplicates from earlier loads.
                snapshotStateList.clear();
                try {
                    // true sorts by id in ascending order. This branch returns the Boolean from
                    // addAll rather than Unit.
                    return Boolean.valueOf(snapshotStateList.addAll(SavedClassesStore.INSTANCE.getDao().queryBuilder().orderBy("id", true).query()));
                } catch (java.sql.SQLException e) {
                    // The checked SQLException is rethrown unchecked, so a failed query escapes
                    // invoke().
                    throw new RuntimeException(e);
                }
            case 1:
                savedClassesActivity.finish();
                return unit;
            case 2:
                IntState intState = savedClassesActivity.counter;
                // A counter value of 0 only shows a toast and leaves the screen open.
                if (intState.getIntValue() == 0) {
                    FilePathUtils.showToast(StringResources.current().pleaseSelectClasses());
                    return unit;
                }
                // With no listener, nothing is applied and the screen stays open.
                EmptyMarkerB emptyMarkerB = savedClassesActivity.selectedListener;
                if (emptyMarkerB != null) {
                    int intValue = intState.getIntValue();
                    ActivityCallback selectionCallback = (ActivityCallback) emptyMarkerB;
                    // The counter value is passed as the key of the entries to load.
                    List<String> classNames = SavedClassesStore.INSTANCE.loadClassNames(intValue);
                    if (classNames.isEmpty()) {
                        FilePathUtils.showToast(StringResources.current().noClassesSelected());
                        return unit;
                    }
                    ClassSelectorActivity classSelectorActivity = selectionCallback.target;
                    TreeNode root = classSelectorActivity.getClassListHolder().getRoot();
                    // Exact names are kept in a LinkedHashSet, so duplicates collapse while
                    // insertion order is kept.
                    LinkedHashSet exactNames = new LinkedHashSet();
                    ArrayList packageNames = new ArrayList();
                    ArrayList recursivePackageNames = new ArrayList();
                    // "pkg.**" matches recursively, "pkg.*" matches one level, anything else is an exact class name
                    for (String str : classNames) {
                        // "**" must be tested before "*" because every "**" entry also contains
                        // "*". Example: "com.a.**" loses "**" and then the trailing dot, giving
                        // "com.a"; "com.a.*" gives "com.a" as a single-level package.
                        if (kotlin.text.StringsKt.contains(str, "**", false)) {
                            recursivePackageNames.add(kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.removeSuffix(str, "**"), "."));
                        } else if (kotlin.text.StringsKt.contains(str, "*", false)) {
                            packageNames.add(kotlin.text.StringsKt.removeSuffix(kotlin.text.StringsKt.removeSuffix(str, "*"), "."));
                        } else {
                            exactNames.add(str);
                        }
                    }
                    // Marking starts at each child of the root with an empty name prefix, so the
                    // root itself is never matched.
                    Iterator it = root.getChildren().iterator();
                    while (it.hasNext()) {
                        SelectionTree.markSelected(exactNames, packageNames, recursivePackageNames, (TreeNode) it.next(), "");
                    }
                    // Counts are recomputed only after all marking, so each node's total covers
                    // every change made in this pass.
                    SelectionTree.updateCounts(root);
                    // The screen closes only after the selection tree has been updated.
                    savedClassesActivity.finish();
                }
                return unit;
            default:
                // The value entered in the dialog reaches the activity through
                // ClassnameDialogCallback with mode 3.
                InputDialog.show(StringResources.current().saveClasses(), StringResources.current().pleaseInputSavedClassesName(), "", new ClassnameDialogCallback(savedClassesActivity, 3));
                return unit;
        }
    }
}
