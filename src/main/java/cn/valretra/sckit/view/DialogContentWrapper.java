/*
 * Replays a dialog call with the title, message, dismiss flag, confirm callback and flags captured
 * at construction, so the call can run again with the same arguments.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentWrapper implements Function2 {
    public final String title;
    public final String message;
    public final boolean dismissable;
    public final Function0 onConfirm;
    public final int flags;

    public DialogContentWrapper(String title, String message, boolean dismissable, Function0 onConfirm, int flags) {
        this.title = title;
        this.message = message;
        this.dismissable = dismissable;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;

        // Bit 0 is set on the saved flags so the replayed call recomposes instead of skipping. The
        // p2 argument is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DialogViewsKt.NormalDialogView(title, message, dismissable, onConfirm, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
