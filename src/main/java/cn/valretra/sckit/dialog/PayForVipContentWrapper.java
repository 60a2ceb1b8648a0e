/*
 * Composable wrapper that runs the content function it was given inside its own skippable group.
 * If the composer is skipping and the low two bits of changed equal 2, the content is not called
 * at all. In every other case the content runs, then Unit is returned.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PayForVipContentWrapper implements Function2 {
   public final Function2 content;

   public PayForVipContentWrapper(Function2 content) {
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(889769912, changed, -1,
                    "cn.valretra.sckit.dialog.ComposableSingletons$PayForVipDialogKt.lambda$-809500210.<anonymous>.<anonymous>.<anonymous> (PayForVipDialog.kt:121)");
         }

         // The inner content is given changed = 0 and the same composer, so it gets no change
         // hints from this wrapper.
         this.content.invoke(composer, 0);

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
