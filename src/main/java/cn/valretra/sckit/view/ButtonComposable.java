/*
 * Re-invokes AppBarViewKt.AppBarIcon with the text, enabled state, click action and flags captured
 * at construction, so the same call can be repeated with the same inputs.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final int flags;
    public final int flags2;
    public final boolean enabled;
    public final Function0 onClick;
    public final String text;

    public ButtonComposable(String str, boolean enabled, Function0 actionCallback, int flags, int flags2) {
        this.text = str;
        this.enabled = enabled;
        this.onClick = actionCallback;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored flags before they pass through updateChangedFlags
        // and on to AppBarIcon together with the unchanged flags2.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AppBarViewKt.AppBarIcon(this.text, this.enabled, this.onClick, composer, updateChangedFlags, this.flags2);
        return kotlin.Unit.INSTANCE;
    }
}
