/*
 * After consent information updates, loads the consent form if one is available. Otherwise it
 * posts a ConsentToastRunnable with code 1 to the UI thread.
 */
package app.listeners;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.torlera.whatswebforwa.whatsweb.SettingsAct;

public final class ConsentInfoUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final SettingsAct activity;

    public ConsentInfoUpdateCallback(SettingsAct settingsAct) {
        this.activity = settingsAct;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (this.activity.consentInformation.isConsentFormAvailable()) {
            SettingsAct settingsAct = this.activity;
            SettingsConsentCallback onLoaded = new SettingsConsentCallback(settingsAct, 0);
            SettingsConsentCallback onFailed = new SettingsConsentCallback(settingsAct, 1);
            // The two SettingsConsentCallback instances, with codes 0 and 1, act as the
            // load-success and load-failure listeners for loadConsentForm.
            UserMessagingPlatform.loadConsentForm(settingsAct, onLoaded, onFailed);
            return;
        }
        SettingsAct settingsAct = this.activity;
        settingsAct.runOnUiThread(new ConsentToastRunnable(settingsAct, 1));
    }
}
