/*
 * Replays one of two keystore views for a captured keystore bean and flags, picking the view by
 * mode.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.valretra.sckit.bean.KeystoreBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeystoreContentWrapper implements Function2 {
    public final int mode;
    public final KeystoreBean keystore;
    public final int changedFlagsSeed;

    /**
     * The constructor takes flags before mode, the reverse of the field order, so callers must
     * pass them in that order.
     */
    public KeystoreContentWrapper(KeystoreBean keystore, int flags, int mode) {
        this.mode = mode;
        this.keystore = keystore;
        this.changedFlagsSeed = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        int updateChangedFlags;
        Composer composer = (Composer) p1;

        // Mode 0 draws the keystore item, any other mode the keystore type view
        switch (mode) {
            case 0:
                // Bit 0 is added to the saved flags so the replayed view recomposes rather than
                // skips; p2 is ignored.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1);
                KeystoreMgmtViewKt.keystoreItem(keystore, composer, updateChangedFlags);
                break;

            // Any mode other than 0, negative ones included, draws the type view.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlagsSeed | 1);
                KeystoreMgmtViewKt.keystoreTypeView(keystore, composer, updateChangedFlags);
                break;
        }

        return Unit.INSTANCE;
    }
}
