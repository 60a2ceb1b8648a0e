/*
 * Receives the negative and positive button clicks, each with the AlertDialog and the view
 * involved.
 */
package cn.valretra.sckit.helper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public interface DialogClickListener {
    void onNegativeClick(AlertDialog dialog, View view);

    void onPositiveClick(AlertDialog dialog, View view);
}
