/*
 * No-argument action whose effect depends on the current UpdateState. While downloading it does
 * nothing. On success it asks FileShare to install the apk at the file's absolute path, using the
 * current activity. On failure it clears the message state to an empty string and calls onDone.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.MutableState;

import app.activity.CommonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.io.File;

public final class InstallResultAction implements Function0 {
   public final File apkFile;
   public final Function0 onDone;
   public final MutableState stateState;
   public final MutableState messageState;

   public InstallResultAction(MutableState stateState, MutableState messageState, Function0 onDone, File apkFile) {
      this.stateState = stateState;
      this.messageState = messageState;
      this.onDone = onDone;
      this.apkFile = apkFile;
   }

   @Override
   public final Object invoke() {
      // A null state throws here, because switching on an enum reads its ordinal; the state is
      // read once per call.
      switch ((UpdateState) this.stateState.getValue()) {
         case DOWNLOADING:
            break;
         case SUCCEED:
            FileShare.installApk(CommonUtils.getCurrentActivity(), this.apkFile.getAbsolutePath());
            break;
         case FAILED:
            this.messageState.setValue("");
            this.onDone.invoke();
      }

      return Unit.INSTANCE;
   }
}
