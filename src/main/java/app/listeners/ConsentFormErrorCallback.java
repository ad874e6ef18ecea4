/*
 * Reacts to a failed consent-information update by posting a ConsentToastRunnable with code 2 to
 * the settings activity. runOnUiThread keeps that work on the main thread, whichever thread
 * delivers the failure.
 */
package app.listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.torlera.whatswebforwa.whatsweb.SettingsAct;

public final class ConsentFormErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SettingsAct activity;

    public ConsentFormErrorCallback(SettingsAct settingsAct) {
        this.activity = settingsAct;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        SettingsAct settingsAct = this.activity;
        settingsAct.runOnUiThread(new ConsentToastRunnable(settingsAct, 2));
    }
}
