/*
 * Closes a dialog from a button click. Two shared instances serve as dialog button listeners:
 * cancelAndDismiss, used as the No button of the audio delete dialog, and dismissOnly.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torlera.whatswebforwa.whatsweb.AudioPlay;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener cancelAndDismiss = new DialogDismissListener(0);
    public static final DialogDismissListener dismissOnly = new DialogDismissListener(1);
    // 0 cancels the dialog before dismissing it
    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            default: {
                dialogInterface.dismiss();
                return;
            }
            case 0:
        }
        // cancel() also notifies any cancel listener on the dialog, which dismiss alone does not.
        dialogInterface.cancel();
        dialogInterface.dismiss();
    }
}
