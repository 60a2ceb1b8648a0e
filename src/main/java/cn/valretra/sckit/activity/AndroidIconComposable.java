/*
 * Draws a 25 dp Android icon from the asset path icon/ic_android.png, as the content block that
 * TaskDetailComposables wraps in its second lambda.
 */
package cn.valretra.sckit.activity;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;

public final class AndroidIconComposable implements kotlin.jvm.functions.Function2 {
    public static final AndroidIconComposable INSTANCE;

    static {
        INSTANCE = new AndroidIconComposable();
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        int $changed = ((Number)changed).intValue();
        // The draw is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it is skipping; skipToGroupEnd then moves past this group so the groups
        // after it stay aligned.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace event opened here is closed by traceEventEnd below, under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1828495549, $changed, -1, "cn.valretra.sckit.activity.ComposableSingletons$TaskDetailActivityKt.lambda$1828495549.<anonymous> (TaskDetailActivity.kt:287)");
            }
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(25));
            // The content description is null, so accessibility services get no label for this
            // icon.
            ImageKt.Image(cn.valretra.sckit.view.AssetPainterKt.painterResource("icon/ic_android.png", composer, 6), null, modifier, null, null, 0f, null, composer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
