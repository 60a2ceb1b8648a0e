/*
 * Turns a one-argument callback into a no-argument function that fires only if the enabled flag
 * fixed at construction is true.
 */
package cn.valretra.sckit.dialog;

import app.loading.DialogState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ConditionalInvoker implements Function0<Unit> {
   public final Function1 action;
   public final DialogState argument;
   public final boolean enabled;

   public ConditionalInvoker(boolean enabled, Function1 action, DialogState argument) {
      this.enabled = enabled;
      this.action = action;
      this.argument = argument;
   }

   @Override
   public final Unit invoke() {
      // With enabled false, invoke does nothing yet still returns Unit.
      if (this.enabled) {
         this.action.invoke(this.argument);
      }

      return Unit.INSTANCE;
   }
}
