/*
 * Reacts to the consent form being closed by asking Privacy_Policy to load the form again, whether
 * or not a FormError was passed, so the consent status is checked once more.
 */
package app.listeners;

import com.torlera.whatswebforwa.whatsweb.Privacy_Policy;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class PrivacyConsentDismissCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final Privacy_Policy activity;

    @Override
    public void onConsentFormDismissed(FormError formError) {
        this.activity.loadConsentForm();
    }

    public PrivacyConsentDismissCallback(Privacy_Policy privacyPolicy) {
        this.activity = privacyPolicy;
    }
}
