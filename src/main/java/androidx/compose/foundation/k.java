/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer and an Integer. The constructor used fixes a, and a picks BasicTooltipKt.b or
 * keystoreMenuItem. Fields e, f and g are stored as general types and cast back to the needed
 * types at invoke.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import cn.valretra.sckit.view.KeystoreMgmtViewKt;

import f4.p;

import kotlin.e;
import kotlin.x_2;

public final class k implements p {
    public final int a;
    public final Object e;
    public final Object f;
    public final boolean b;
    public final e g;
    public final int c;
    public final int d;

    public k(String text, Painter painter, boolean flag, f4.a_2 action, int changed, int defaults) {
        this.a = 1;
        this.e = text;
        this.f = painter;
        this.b = flag;
        this.g = action;
        this.c = changed;
        this.d = defaults;
    }

    public k(boolean flag, BasicTooltipState basicTooltipState, Modifier modifier, p content, int changed, int defaults) {
        this.a = 0;
        this.b = flag;
        this.e = basicTooltipState;
        this.f = modifier;
        this.g = content;
        this.c = changed;
        this.d = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.a) {
            case 0:
                return BasicTooltipKt.b(this.b, (BasicTooltipState) this.e, (Modifier) this.f, (p) this.g, this.c, this.d, (Composer) composer, ((Integer) changed).intValue());
            default:
                ((Integer) changed).getClass();
                // The preceding cast and getClass call throw on a null or non-Integer argument,
                // whose value is otherwise unused. This call gets the captured c with its lowest
                // bit set, run through updateChangedFlags, and d unchanged.
                KeystoreMgmtViewKt.keystoreMenuItem((String)this.e,(Painter)this.f,this.b,(f4.a_2) this.g, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1),this.d);
                return x_2.a;
        }
    }
}
