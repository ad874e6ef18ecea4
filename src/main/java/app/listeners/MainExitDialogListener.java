/*
 * Dialog button handler for MainActivity that asks for storage permission when clicked. The
 * clicked button index is ignored, so every button this listener is attached to calls
 * requestStoragePermission.
 */
package app.listeners;

import android.content.DialogInterface;

import com.torlera.whatswebforwa.whatsweb.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.requestStoragePermission();
    }

    public MainExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
