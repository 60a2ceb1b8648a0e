/*
 * Re-invokes one of three composables with the action and flags captured at construction, chosen
 * by kind. Kind 0 calls MainTopAppBarView, kind 1 calls ErrorView and any other kind calls
 * NotLoginView.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitch implements Function2 {
    public final Function0 action;
    public final int flags;
    public final int kind;

    public ComposeSwitch(int flags, int kind, Function0 actionCallback) {
        this.kind = kind;
        this.action = actionCallback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // The incoming Integer is only touched in every branch and its value is never used; all
        // three branches set the lowest bit on the stored flags and pass them through
        // updateChangedFlags first.
        switch (this.kind) {
            case 0: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppBarViewKt.MainTopAppBarView(this.action, composer, updateChangedFlags);
                break;
            }
            case 1: {
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StateViewKt.ErrorView(this.action, composer, updateChangedFlags);
                break;
            }
            // Any kind other than 0 or 1, including negative values, shows the not-logged-in view.
            default: {
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StateViewKt.NotLoginView(this.action, composer, updateChangedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
