/*
 * Stateless shared dialog button handler that cancels, then dismisses, the clicked dialog,
 * whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torlera.whatswebforwa.whatsweb.VideoPlaysaved;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override 
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
