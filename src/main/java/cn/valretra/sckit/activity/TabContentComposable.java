/*
 * Holds three composable bodies in one class, chosen by mode, and each skips itself when the
 * caller reports no changes. Modes 0 and 1 treat the captured target as a composable function and
 * call it with change flags 0, inside a trace section. Any other mode treats the target as a
 * MutableState holding a tab index and draws two tabs. The first tab is selected when the index is
 * 0 and the second when it is 1. Each tab's click handler is a TabSelectAction that writes its own
 * index back into the same state. That state change triggers recomposition, which moves the
 * selection.
 */
package cn.valretra.sckit.activity;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabContentComposable implements Function2 {
    public final int mode;
    /**
     * A composable function for modes 0 and 1, or a MutableState of the selected tab index for any
     * other mode; the cast in invoke() fails if this does not match.
     */
    public final Object target;

    public TabContentComposable(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object captured = this.target;
        switch (currentMode) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Low two bits equal to 2 mean no changes were reported, so the wrapped content is
                // skipped when the composer allows it.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(885817783, changed, -1, "cn.valretra.sckit.activity.ComposableSingletons$FileSelectComposeActivityKt.lambda$122509921.<anonymous>.<anonymous>.<anonymous> (FileSelectComposeActivity.kt:199)");
                    }
                    ((Function2) captured).invoke(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int themeChanged = ((Number) obj2).intValue();
                // Same skip rule as mode 0, applied to the theme wrapper.
                if ((themeChanged & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(374433239, themeChanged, -1, "cn.valretra.sckit.style.MyAppTheme.<anonymous> (MyTheme.kt:20)");
                    }
                    ((Function2) captured).invoke(composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                int tabChanged = ((Number) obj2).intValue();
                // The state must hold a Number; its int value decides which tab is highlighted.
                MutableState mutableState = (MutableState) captured;
                if ((tabChanged & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(348593833, tabChanged, -1, "cn.valretra.sckit.activity.ApkFileSelectorComposeActivity.drawContent.<anonymous>.<anonymous> (ApkFileSelectorComposeActivity.kt:127)");
                    }
                    int apkStable = ApkFileSelectorComposeActivity.stable;
                    // Example: a state value of 1 makes firstSelected false and secondSelected
                    // true. A value such as 2 leaves both tabs unselected.
                    boolean firstSelected = ((Number) mutableState.getValue()).intValue() == 0;
                    composer3.startReplaceGroup(5004770);
                    Object objRememberedValue = composer3.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The Empty sentinel means nothing has been remembered yet, so the handler is
                    // built once and the same instance is reused on later recompositions.
                    if (objRememberedValue == companion.getEmpty()) {
                        objRememberedValue = new TabSelectAction(mutableState, 0);
                        composer3.updateRememberedValue(objRememberedValue);
                    }
                    composer3.endReplaceGroup();
                    // DialogComposables.lambda1 supplies this tab's label content.
                    TabKt.Tab_bogVsAg(firstSelected, (Function0) objRememberedValue, null, false, 0L, 0L, null, DialogComposables.lambda1, composer3, 12582960, 124);
                    boolean secondSelected = ((Number) mutableState.getValue()).intValue() == 1;
                    // The second group reuses the same key; it stays apart from the first because
                    // groups are matched by their position as well.
                    composer3.startReplaceGroup(5004770);
                    Object objRememberedValue2 = composer3.rememberedValue();
                    if (objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = new TabSelectAction(mutableState, 1);
                        composer3.updateRememberedValue(objRememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    // DialogComposables.lambda2 supplies the second tab's label content.
                    TabKt.Tab_bogVsAg(secondSelected, (Function0) objRememberedValue2, null, false, 0L, 0L, null, DialogComposables.lambda2, composer3, 12582960, 124);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }
}
