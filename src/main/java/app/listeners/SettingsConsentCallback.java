/*
 * Handles loading of the consent form opened from SettingsAct. A loaded form is shown at once,
 * whatever the consent status, and its dismissal is passed to NoOpConsentFormCallback. A load
 * failure posts ConsentToastRunnable with action 0 to the main thread, which shows the generic
 * error toast.
 */
package app.listeners;

import com.torlera.whatswebforwa.whatsweb.SettingsAct;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class SettingsConsentCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final SettingsAct activity;

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        SettingsAct settingsAct = this.activity;
        Intrinsics.checkNotNullParameter(settingsAct, "this$0");
        Intrinsics.checkNotNullExpressionValue(consentForm, "consentForm");
        consentForm.show(settingsAct, new NoOpConsentFormCallback());
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        SettingsAct settingsAct = this.activity;
        Intrinsics.checkNotNullParameter(settingsAct, "this$0");
        settingsAct.runOnUiThread(new ConsentToastRunnable(settingsAct, 0));
    }

    /**
     * kind is neither stored nor read.
     */
    public SettingsConsentCallback(SettingsAct settingsAct, int kind) {
        this.activity = settingsAct;
    }
}
