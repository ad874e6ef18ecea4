package app.listeners;

import android.content.DialogInterface;

import com.torlera.whatswebforwa.whatsweb.ImageViewrSaved;

// Cancels and dismisses the dialog it is attached to; holds no state, so one shared instance serves all.
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // cancel lets any cancel listener on the dialog run. The following dismiss closes it
        // explicitly in either case.
        dialogInterface.cancel();
        dialogInterface.dismiss();
    }
}
