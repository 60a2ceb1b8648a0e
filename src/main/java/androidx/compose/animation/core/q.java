/*
 * Holds a receiver or first argument, a second argument, a changed-bit mask and a case number.
 * When called with a Composer and an Integer, it calls the matching composable with those stored
 * values. Cases 0 to 7 pass the caller's Integer straight to the callee and return whatever the
 * callee returns. Every later case discards that Integer, builds fresh flags from the stored mask
 * and returns Unit. The case number is fixed in the constructor, and invoke only reads it.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.ui.Modifier;

import cn.valretra.sckit.activity.CreateKeystoreActivity;
import cn.valretra.sckit.activity.FileSelectComposeActivity;
import cn.valretra.sckit.activity.FunctionSelectorActivity;
import cn.valretra.sckit.activity.SavedClassesActivity;
import cn.valretra.sckit.activity.TaskDetailActivity;
import cn.valretra.sckit.activity.VipHistoryModel;
import cn.valretra.sckit.bean.SavedClassesInfo;
import cn.valretra.sckit.bean.Task;
import cn.valretra.sckit.bean.TaskFunction;
import cn.valretra.sckit.bean.UnabridgedApk;
import cn.valretra.sckit.dialog.ComposeItemsKt;
import cn.valretra.sckit.dialog.UploadStep;
import cn.valretra.sckit.dialog.UploadingStepModel;
import cn.valretra.sckit.entity.ActivationHistoryInfo;
import cn.valretra.sckit.view.DialogViewsKt;
import cn.valretra.sckit.view.DrawerContentKt;
import cn.valretra.sckit.view.TooltipKt;
import cn.valretra.sckit.view.fileSelector.FileItem;
import cn.valretra.sckit.view.fileSelector.FileSelectorContent;
import cn.valretra.sckit.viewModel.TaskListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.c0_2;

/** Re-invokes one of several composables with the captured arguments; {@code caseId} selects the call. */
public final class q implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 22 have their own cases, and any other value, 23
     * included, falls to the default branch that renders a Task row.
     */
    public final int caseId;
    /**
     * Receiver or first argument of the chosen call. Its runtime type must match the cast in the
     * selected case, or invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * Second argument of the chosen call, cast per case in the same way as target.
     */
    public final Object value;
    /**
     * Changed-bit mask captured when the composable first ran. Cases 0 to 7 pass it on as is,
     * while later cases set bit 0 and pass it through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Used only for case 7: it captures the lambda's argument array and the lambda itself for a
     * later ComposableLambdaNImpl.a call.
     */
    public q(Object[] target, int changedFlags, ComposableLambdaNImpl value) {
        this.caseId = 7;
        this.target = target;
        this.changedFlags = changedFlags;
        this.value = value;
    }

    /**
     * caseId is not range-checked here, so a value outside 0 to 22 reaches the default branch of
     * invoke.
     */
    public q(Object target, Object value, int changedFlags, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object argf2) {

        int caseId = this.caseId;
        // Shared return value for cases 8 onward, whose callees produce nothing that is passed
        // back.
        Unit result = Unit.INSTANCE;

        int stability;
        switch (caseId) {
            case 0:
                // Cases 0 to 7 hand the stored mask and the caller's Integer over as two separate
                // arguments and return the callee's result unchanged.
                return Transition.b((Transition) this.target, this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);

            case 1:
                return CanvasKt.b((Modifier) this.target, (Function1) this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);

            case 2:
                return ContextMenuScope.a((ContextMenuScope) this.target, (ContextMenuColors) this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);
                
            case 3:
                return CompositionLocalKt.a((ProvidedValue) this.target, (Function2) this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);
                
            case 4:
                return CompositionLocalKt.c((ProvidedValue[]) this.target, (Function2) this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);
                
            case 5:
                return CompositionLocalKt.b((CompositionLocalContext) this.target, (Function2) this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);
                
            case 6:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.target, this.value, this.changedFlags, (Composer) arg1, (Integer) argf2);
                
            case 7:
                Object[] objArr2 = (Object[]) this.target;
                int changedFlags = this.changedFlags;
                ComposableLambdaNImpl composableLambdaNImpl2 = (ComposableLambdaNImpl) this.value;
                return ComposableLambdaNImpl.a(objArr2, changedFlags, composableLambdaNImpl2, (Composer) arg1, (Integer) argf2);
                
            case 8:
                CreateKeystoreActivity activity9 = (CreateKeystoreActivity) this.target;
                String text9 = (String) this.value;
                Composer composer9 = (Composer) arg1;
                ((Integer) argf2).getClass();
                stability = CreateKeystoreActivity.stability;
                // ORing in 1 sets bit 0, which the Compose runtime reads as a forced call, and
                // updateChangedFlags adjusts the mask before the call. For example, a stored mask
                // of 6 becomes 7 before that adjustment.
                activity9.textLabel(text9, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 9:
                CreateKeystoreActivity activity10 = (CreateKeystoreActivity) this.target;
                MutableState inputValue10 = (MutableState) this.value;
                Composer composer10 = (Composer) arg1;
                ((Integer) argf2).getClass();
                stability = CreateKeystoreActivity.stability;
                // Same restart pattern as case 8. The MutableState holder itself is passed rather
                // than a value read from it.
                activity10.inputItem(inputValue10, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 10:
                FileSelectComposeActivity activity11 = (FileSelectComposeActivity) this.target;
                RowScope scope11 = (RowScope) this.value;
                Composer composer11 = (Composer) arg1;
                ((Integer) argf2).getClass();
                stability = FileSelectComposeActivity.defaultValue;
                // value is the RowScope receiver captured from the enclosing Row, handed back
                // unchanged so the content runs in that same scope.
                activity11.rowContent(scope11, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 11:
                FunctionSelectorActivity activity12 = (FunctionSelectorActivity) this.target;
                TaskFunction function12 = (TaskFunction) this.value;
                Composer composer12 = (Composer) arg1;
                ((Integer) argf2).getClass();
                stability = FunctionSelectorActivity.DEFAULT_INDEX;
                activity12.taskFunctionItem(function12, composer12, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 12:
                SavedClassesActivity activity13 = (SavedClassesActivity) this.target;
                SavedClassesInfo info13 = (SavedClassesInfo) this.value;
                Composer composer13 = (Composer) arg1;
                ((Integer) argf2).getClass();
                stability = SavedClassesActivity.defaultIndex;
                activity13.savedClassesInfoItemView(info13, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 13:
                TaskDetailActivity activity14 = (TaskDetailActivity) this.target;
                Task task14 = (Task) this.value;
                Composer composer14 = (Composer) arg1;
                ((Integer) argf2).getClass();
                stability = TaskDetailActivity.defaultIndex;
                activity14.apkTaskDetailView(task14, composer14, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 14:
                VipHistoryModel vipModel15 = (VipHistoryModel) this.target;
                ActivationHistoryInfo history15 = (ActivationHistoryInfo) this.value;
                Composer composer15 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // From case 14 on, the Integer is unboxed with intValue instead of getClass, but
                // the result is still discarded, so the flags are built exactly as in cases 8 to
                // 13.
                vipModel15.activationHistoryItem(history15, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 15:
                String label16 = (String) this.target;
                MutableState state16 = (MutableState) this.value;
                Composer composer16 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // For top-level functions, target becomes the first plain argument instead of a
                // receiver. Here it is the label, and value is the state holder.
                ComposeItemsKt.inputItem(label16, state16, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 16:
                String label17 = (String) this.target;
                String value17 = (String) this.value;
                Composer composer17 = (Composer) arg1;
                ((Integer) argf2).intValue();
                ComposeItemsKt.textItem(label17, value17, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 17:
                UploadingStepModel uploadingModel18 = (UploadingStepModel) this.target;
                UploadStep step18 = (UploadStep) this.value;
                Composer composer18 = (Composer) arg1;
                ((Integer) argf2).intValue();
                uploadingModel18.stepItem(step18, composer18, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 18:
                c0_2 scope19 = (c0_2) this.target;
                DrawerState state19 = (DrawerState) this.value;
                Composer composer19 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // target is cast to c0_2 and passed through with the DrawerState, neither being
                // touched here.
                DrawerContentKt.drawerContent(scope19, state19, composer19, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 19:
                String message20 = (String) this.target;
                Function0 onConfirm20 = (Function0) this.value;
                Composer composer20 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // The Function0 is handed on and not invoked here, so the confirm action runs only
                // if ContentView calls it.
                DialogViewsKt.ContentView(message20, onConfirm20, composer20, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 20:
                String tip21 = (String) this.target;
                Function2 content21 = (Function2) this.value;
                Composer composer21 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // value is itself a composable Function2, passed through to Tooltip as its
                // content.
                TooltipKt.Tooltip(tip21, content21, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 21:
                FileSelectorContent content22 = (FileSelectorContent) this.target;
                FileItem item22 = (FileItem) this.value;
                Composer composer22 = (Composer) arg1;
                ((Integer) argf2).intValue();
                content22.fileItemView(item22, composer22, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            case 22:
                TaskListViewModel viewModel23 = (TaskListViewModel) this.target;
                UnabridgedApk apk23 = (UnabridgedApk) this.value;
                Composer composer23 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // Case 22 and the default branch both target TaskListViewModel and differ only in
                // the item type. An item of the wrong type stored under either id fails its cast.
                viewModel23.unabridgedApkItemView(apk23, composer23, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
                
            default:
                TaskListViewModel viewModel24 = (TaskListViewModel) this.target;
                Task task24 = (Task) this.value;
                Composer composer24 = (Composer) arg1;
                ((Integer) argf2).intValue();
                // Covers caseId 23 and any other id outside 0 to 22, so target must then be a
                // TaskListViewModel and value a Task.
                viewModel24.taskItemView(task24, composer24, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return result;
        }
    }
}
