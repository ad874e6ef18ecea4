package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import com.torlera.whatswebforwa.whatsweb.SettingsAct;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows one of three short error toasts for SettingsAct. Action 0, action 1 or any other value
 * picks the text.
 */
public final class ConsentToastRunnable implements Runnable {
    public final int action;
    public final SettingsAct activity;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Duration 0 is Toast.LENGTH_SHORT. The application context is used, so the toast
                // is not tied to the activity window.
                Toast.makeText(activity.getApplicationContext(), "Some Error Occurred..", 0).show();
                break;
            case 1:
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Toast.makeText(activity2.getApplicationContext(), "Form not available.", 0).show();
                break;
            default:
                Activity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Toast.makeText(activity3.getApplicationContext(), "Failed to load.", 0).show();
                break;
        }
    }

    /**
     * Both branches store the same activity, so only the action changes behaviour.
     */
    public ConsentToastRunnable(SettingsAct activity, int i) {
        this.action = i;
        if (i != 1) {
            this.activity = activity;
        } else {
            this.activity = activity;
        }
    }
}
