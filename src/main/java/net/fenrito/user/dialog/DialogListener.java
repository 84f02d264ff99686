/*
 * Declares one callback that receives the dialog that was dismissed.
 */
package net.fenrito.user.dialog;

import android.content.DialogInterface;

public interface DialogListener {
    void onDismiss(DialogInterface dialog);
}
