/*
 * Casts its two invoke arguments to SaverScope and ScrollState and passes them to ScrollState.b,
 * throwing ClassCastException for other types.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import f4.p;

public final class i0_2 implements p {
    @Override
    public final Object invoke(Object scope,Object attr) {
        var saverScope=(SaverScope)scope;
        var state=(ScrollState) attr;
        return ScrollState.b(saverScope,state);
    }
}
