package app.listeners;

import com.torlera.whatswebforwa.whatsweb.Privacy_Policy;

import consent.ConsentFormError;
import consent.ConsentPrompt;

public final class PrivacyConsentDismissCallback implements ConsentPrompt.DismissListener {
    public final Privacy_Policy activity;

    @Override
    public void onDismissed(ConsentFormError formError) {
        // Any dismissal, with or without formError, reloads the consent form instead of moving on.
        this.activity.loadConsentForm();
    }

    public PrivacyConsentDismissCallback(Privacy_Policy privacyPolicy) {
        this.activity = privacyPolicy;
    }
}
