/*
 * Adapts a one-argument callback and a stored DialogState into a no-argument function; invoke
 * hands the state to the callback and returns Unit.
 */
package cn.valretra.sckit.dialog;

import app.loading.DialogState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionInvoker implements Function0 {
   public final int caseIndex;
   public final Function1 action;
   public final DialogState argument;

   public ActionInvoker(Function1 action, DialogState argument, int caseIndex) {
      this.caseIndex = caseIndex;
      this.action = action;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      // Every caseIndex, including values outside 0 to 2, ends in the same call, so the index does
      // not change behaviour.
      switch (this.caseIndex) {
         case 0:
            this.action.invoke(this.argument);
            break;
         case 1:
            this.action.invoke(this.argument);
            break;
         case 2:
            this.action.invoke(this.argument);
            break;
         default:
            this.action.invoke(this.argument);
      }

      return Unit.INSTANCE;
   }
}
