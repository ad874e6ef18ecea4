/*
 * Shows one of three short toasts on behalf of SettingsAct, picked by the action code given at
 * construction. It is a Runnable so callers can post it, for example through runOnUiThread, and
 * the toast is made on whichever thread runs it.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.torlera.whatswebforwa.whatsweb.SettingsAct;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentToastRunnable implements Runnable {
    /**
     * Selects the message: 0 gives the generic error text, 1 the missing-form text, and every
     * other value, negative ones included, gives the load-failure text.
     */
    public final int action;
    public final SettingsAct activity;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Activity errorScreen = this.activity;
                Intrinsics.checkNotNullParameter(errorScreen, "this$0");
                // The application context is used, so the toast is not tied to the activity window.
                Toast.makeText(errorScreen.getApplicationContext(), "Some Error Occurred..", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Activity noFormScreen = this.activity;
                Intrinsics.checkNotNullParameter(noFormScreen, "this$0");
                Toast.makeText(noFormScreen.getApplicationContext(), "Form not available.", Toast.LENGTH_SHORT).show();
                break;
            default:
                Activity loadFailedScreen = this.activity;
                Intrinsics.checkNotNullParameter(loadFailedScreen, "this$0");
                Toast.makeText(loadFailedScreen.getApplicationContext(), "Failed to load.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public ConsentToastRunnable(SettingsAct activity, int action) {
        this.action = action;
        if (action != 1) {
            this.activity = activity;
        } else {
            this.activity = activity;
        }
    }
}
