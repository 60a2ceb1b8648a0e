/*
 * Replays a tooltip composable call: ten values captured at construction are passed in the same
 * order, with the Composer and change argument, to BasicTooltipKt.a when a is 0 or to
 * BasicTooltip_androidKt.a otherwise.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import f4.p;

public final class l implements p {
    public final int a;
    public final PopupPositionProvider b;
    public final p c;
    public final BasicTooltipState d;
    public final Modifier e;
    public final boolean f;
    public final boolean g;
    public final p h;
    public final int j;
    public final int k;

    /**
     * The last parameter is the selector, not a flag; changedFlags and changedFlags1 are kept as j
     * and k and forwarded unaltered.
     */
    public l(PopupPositionProvider provider,p tooltip,BasicTooltipState state, Modifier modifier, boolean flagOne, boolean flagTwo, p content, int changedFlags,int changedFlags1,int attr) {
        this.a = attr;
        this.b = provider;
        this.c = tooltip;
        this.d = state;
        this.e = modifier;
        this.f = flagOne;
        this.g = flagTwo;
        this.h = content;
        this.j = changedFlags;
        this.k = changedFlags1;
    
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.a) {
            case 0 :
                return BasicTooltipKt.a(b, c, d, e, f, this.g, h, this.j, k, (Composer) composer, ((Integer) changed).intValue());
            default :
                // The change argument stays boxed here, cast to Integer without calling
                // intValue().
                return BasicTooltip_androidKt.a(b,c,d,e,f,this.g,h,this.j,k,(Composer) composer,(Integer) changed );
        }
    }
}
