/*
 * Click listener that closes the AlertDialog it was built with, ignoring which view was clicked.
 */
package cn.valretra.sckit.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DismissClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      AlertDialog dialog = this.dialog;
      dialog.dismiss();
   }
}
