/*
 * Runs one of seven composables, chosen by kind, with the composer it is given. It forwards the
 * flags stored at construction instead of the changed value passed in, so every call to one
 * instance hands its target the same adjusted flags.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import cn.valretra.sckit.dialog.SettingsDialogKt;
import cn.valretra.sckit.view.KeystoreMgmtViewKt;
import cn.valretra.sckit.view.StateViewKt;
import kotlin.Unit;
import app.loading.LoadingDialogViewKt;

public final class ComposeDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 through 5 each pick a specific view; any other value falls through to
     * LoadingDialog.
     */
    public final int kind;
    /**
     * The changed flags captured at construction and reused on every call.
     */
    public final int flags;

    public ComposeDispatcher(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0:
                // Each branch sets the lowest bit of the stored flags and passes them through
                // updateChangedFlags before calling its target, so all seven targets get
                // identically prepared flags.
                EmptyTaskView.showEmptyView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                SettingsDialogKt.showDebugSwitch(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                SettingsDialogKt.showLanguageSpinner(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 3:
                SettingsDialogKt.showVersionView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 4:
                KeystoreMgmtViewKt.keystoreMgmtView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            case 5:
                StateViewKt.LoadingView(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                LoadingDialogViewKt.LoadingDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
