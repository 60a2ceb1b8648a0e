/*
 * Draws the checkbox icon for one task function in the function selector. The icon is checked when
 * the activity's selectedCount equals this task's id and unchecked otherwise. The icon sits in a
 * fixed-size box, and drawing is skipped when the caller reports no changes.
 */
package cn.valretra.sckit.activity;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;

import cn.valretra.sckit.bean.TaskFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskFunctionItemComposable implements Function2 {
    /**
     * Owner of selectedCount, which is read on each composition to decide the icon.
     */
    public final FunctionSelectorActivity activity;
    /**
     * Only its id is used, as the value that selectedCount must equal.
     */
    public final TaskFunction taskFunction;

    public TaskFunctionItemComposable(FunctionSelectorActivity functionSelectorActivity, TaskFunction taskFunction) {
        this.activity = functionSelectorActivity;
        this.taskFunction = taskFunction;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Painter painter;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no changes were reported, so the icon is skipped when the
        // composer allows it.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-16781787, changed, -1, "cn.valretra.sckit.activity.FunctionSelectorActivity.TaskFunctionItem.<anonymous>.<anonymous>.<anonymous> (FunctionSelectorActivity.kt:228)");
            }
            // Size is applied before padding, so the box is 30 dp square and the image gets 20 dp
            // after 5 dp is taken from each side.
            Modifier modifier = PaddingKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(30)), Dp.constructor_impl(5));
            // Example: selectedCount 3 and task id 3 draw ic_checked.png; task id 4 draws
            // ic_unchecked.png.
            if (this.activity.selectedCount.getIntValue() == this.taskFunction.getId()) {
                // Each branch has its own replace-group key, so switching between checked and
                // unchecked swaps the group instead of reusing the other painter.
                composer.startReplaceGroup(1052579947);
                painter = cn.valretra.sckit.view.AssetPainterKt.painterResource("icon/ic_checked.png", composer, 6);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1052581423);
                painter = cn.valretra.sckit.view.AssetPainterKt.painterResource("icon/ic_unchecked.png", composer, 6);
                composer.endReplaceGroup();
            }
            // Content description is null, so the icon carries no accessibility label.
            ImageKt.Image(painter, null, modifier, null, null, 0.0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
