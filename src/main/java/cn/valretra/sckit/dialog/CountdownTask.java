package cn.valretra.sckit.dialog;

import androidx.compose.runtime.MutableState;

import cn.valretra.sckit.cache.UserCache;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Each run lowers the seconds by one and stores the new value under SignupCurrentSeconds.
 */
public final class CountdownTask extends TimerTask {
   public final MutableState secondsState;
   public final Timer timer;

   public CountdownTask(MutableState secondsState, Timer timer) {
      this.secondsState = secondsState;
      this.timer = timer;
   }

   @Override
   public final void run() {
      int seconds = ((Number) this.secondsState.getValue()).intValue();
      this.secondsState.setValue(seconds - 1);
      UserCache.Companion.getInstance().setSignupCurrentSeconds(((Number) this.secondsState.getValue()).intValue());
      // Starting at 3, the third run writes 0 and cancels; starting at 0, the first run writes -1
      // and cancels. Only this task is cancelled, so the same timer can schedule the next countdown.
      if (((Number) this.secondsState.getValue()).intValue() <= 0) {
         cancel();
      }

   }
}
