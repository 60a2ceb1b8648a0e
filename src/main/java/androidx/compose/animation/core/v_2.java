/*
 * Stores five arguments, a changed-bit mask and a selector, and on a call with a Composer and an
 * Integer invokes the matching composable. Selectors 0 and 1 pass the caller's Integer along with
 * the stored mask and return the callee's result. Selectors 2 onward drop that Integer, build
 * flags from the stored mask with bit 0 set, and return Unit. The second constructor fixes the
 * selector at 1 and reorders its arguments into the fields, and case 1 reverses that order when it
 * calls back.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import cn.valretra.sckit.dialog.TodoInputFields;
import cn.valretra.sckit.dialog.ResetPasswordFormsKt;
import cn.valretra.sckit.view.fileSelector.FileEntry;
import cn.valretra.sckit.view.fileSelector.FileItem;
import cn.valretra.sckit.view.fileSelector.FileListWidget;
import cn.valretra.sckit.view.fileSelector.FileSelectorContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Timer;

/** Re-invokes a composable taking five captured arguments; {@code selector} picks the call. */
public final class v_2 implements Function2 {
    /**
     * 0 to 4 have their own branches, and any other value reaches the default branch, which draws
     * a FileListWidget entry image.
     */
    public final int selector;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * Mask from the original call. Selectors 0 and 1 use it raw, while later selectors use it with
     * bit 0 set.
     */
    public final int changedBits;

    public v_2(Object firstArg, Object secondArg, Object thirdArg,
                                   Object fourthArg, Object fifthArg, int changedBits, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedBits = changedBits;
    }

    // Arguments map to fields in a different order than in the other constructor.
    public v_2(ComposableLambdaImpl arg1, Object arg2, Object arg3,
                                   Object arg4, Object arg5, int changedBits) {
        // Worked mapping: arguments (a1, a2, a3, a4, a5) are stored as firstArg=a1, secondArg=a4,
        // thirdArg=a2, fourthArg=a3, fifthArg=a5.
        this.selector = 1;
        this.firstArg = arg1;
        this.secondArg = arg4;
        this.thirdArg = arg2;
        this.fourthArg = arg3;
        this.fifthArg = arg5;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        int caseId = this.selector;
        Unit unit = Unit.INSTANCE;
        Composer comp = (Composer) composer;
        // Unboxed before the switch, so a null Integer throws NullPointerException for every
        // selector, including those that never use flags.
        int flags = ((Integer) unused).intValue();

        switch (caseId) {
            case 0:
                return TransitionKt.i((Transition) firstArg,
                        (Transition.TransitionAnimationState) secondArg, thirdArg, fourthArg,
                        (FiniteAnimationSpec) fifthArg, changedBits,
                        comp, flags);

            case 1:
                Object result;
                // Passing thirdArg, fourthArg, then secondArg reverses the constructor's
                // reordering. For fields built from (a1..a5), this calls n(a1, a2, a3, a4, a5) in
                // their original order.
                result = ComposableLambdaImpl.n(
                        (ComposableLambdaImpl) firstArg, thirdArg, fourthArg, secondArg, fifthArg, changedBits, comp, flags
                );
                return result;

            case 2:
                // From selector 2 on, flags is ignored and updateChangedFlags(changedBits | 1) is
                // passed instead, marking the restarted call as forced.
                TodoInputFields.TodoInput(
                        (String) firstArg,
                        (String) secondArg,
                        (Function0) thirdArg,
                        (Function1) fourthArg,
                        (Function1) fifthArg,
                        comp,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;

            case 3:
                // firstArg is the ColumnScope receiver. The three MutableState holders and the
                // Timer are passed on as objects and not read here.
                ResetPasswordFormsKt.emailVerificationView(
                        (ColumnScope) firstArg,
                        (MutableState) secondArg,
                        (MutableState) thirdArg,
                        (Timer) fourthArg,
                        (MutableState) fifthArg,
                        comp,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;

            case 4: {
                Object content = firstArg;
                FileSelectorContent selectorContent = (FileSelectorContent) content;
                Modifier modifier = (Modifier) secondArg;
                ContentScale scale = (ContentScale) thirdArg;
                Object fileItem = fourthArg;
                Function0 callback = (Function0) fifthArg;
                int n = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);

                // Branch 4 and the default have the same argument layout and differ only in
                // receiver and item type, FileItem here versus FileEntry there.
                selectorContent.fileImage(modifier, scale, (FileItem) fileItem, callback, comp, n);
                return unit;
            }

            default:
                FileListWidget widget = (FileListWidget) firstArg;
                Modifier modifier = (Modifier) secondArg;
                ContentScale scale = (ContentScale) thirdArg;
                FileEntry entry = (FileEntry) fourthArg;
                Function0 action = (Function0) fifthArg;
                // Any selector outside 0 to 4 lands here, so firstArg must then be a
                // FileListWidget and fourthArg a FileEntry.
                widget.entryImage(modifier, scale, entry, action, comp, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
        }
    }
}
