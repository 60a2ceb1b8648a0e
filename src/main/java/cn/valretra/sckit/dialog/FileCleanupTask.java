/*
 * No-argument task that acts on one file in a way picked by caseIndex. A value of 0 shares the
 * file through FileShare, and any other value starts a PackApkTask on it. Both paths catch every
 * Throwable and print it, so a failure never escapes invoke and the result is always Unit.
 */
package cn.valretra.sckit.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.io.File;

public final class FileCleanupTask implements Function0 {
   public final int caseIndex;
   public final File file;

   public FileCleanupTask(File file, int caseIndex) {
      this.caseIndex = caseIndex;
      this.file = file;
   }

   @Override
   public final Object invoke() {
      switch (this.caseIndex) {
         case 0:
            File shareTarget = this.file;

            try {
               FileShare.shareFile(shareTarget);
            } catch (Throwable e) {
               e.printStackTrace();
            }
            break;
         default:
            File packTarget = this.file;

            try {
               (new PackApkTask(packTarget, 0)).start();
            } catch (Throwable e) {
               e.printStackTrace();
            }
      }

      return Unit.INSTANCE;
   }
}
