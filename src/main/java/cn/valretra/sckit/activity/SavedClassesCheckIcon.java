/*
 * Draws the check mark beside one saved-classes entry: the checked asset when the activity's
 * counter equals this entry's id, the unchecked asset otherwise. The counter is the same value
 * SavedClassesClickAction writes when an entry is picked, so the entry picked last is the one
 * drawn checked.
 */
package cn.valretra.sckit.activity;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.unit.Dp;
import cn.valretra.sckit.bean.SavedClassesInfo;
import kotlin.Unit;

public final class SavedClassesCheckIcon implements kotlin.jvm.functions.Function2 {
    public final SavedClassesActivity activity;
    public final SavedClassesInfo info;

    public SavedClassesCheckIcon(SavedClassesActivity savedClassesActivity, SavedClassesInfo savedClassesInfo) {
        this.activity = savedClassesActivity;
        this.info = savedClassesInfo;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changed).intValue();
        // Same skip rule as the other icons: the body runs unless the low two bits of changed
        // equal 2 while the composer is skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-53971155, intValue, -1, "cn.valretra.sckit.activity.SavedClassesActivity.SavedClassesInfoItemView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SavedClassesActivity.kt:177)");
            }
            // A size of 30 dp with 5 dp of padding inside it leaves a 20 dp area for the image (30
            // − 2 × 5).
            Modifier paddedModifier = PaddingKt.padding_3ABfNKs(SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(30)), Dp.constructor_impl(5));
            // The icon shows whether this item is the selected one
            String str = "icon/ic_checked.png";
            if (this.activity.counter.getIntValue() == this.info.getId()) {
                // Each branch opens a replace group under its own key, so switching between
                // checked and unchecked replaces the group's contents instead of reusing the other
                // branch's slots.
                composer.startReplaceGroup(-326662925);
            } else {
                composer.startReplaceGroup(-326661433);
                str = "icon/ic_unchecked.png";
            }
            Painter painter = cn.valretra.sckit.view.AssetPainterKt.painterResource(str, composer, 6);
            // Closes whichever group was opened above; it comes after painterResource so that the
            // call falls inside that group.
            composer.endReplaceGroup();
            Modifier modifier = paddedModifier;
            ImageKt.Image(painter, null, modifier, null, null, 0.0F, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
