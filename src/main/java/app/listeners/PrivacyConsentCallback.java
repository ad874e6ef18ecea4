/*
 * Handles the result of loading the consent form for Privacy_Policy. When the stored consent
 * status is REQUIRED, the form is shown and its dismissal leads to another load. Any other status
 * marks the first run as done in the PREFERENCE preferences and moves on to Splash. A load failure
 * also goes to Splash but writes no flag.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.torlera.whatswebforwa.whatsweb.Privacy_Policy;
import com.torlera.whatswebforwa.whatsweb.Splash;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class PrivacyConsentCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final Privacy_Policy activity;

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        Privacy_Policy activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(consentForm, "consentForm");
        // consentInformation must be set on the activity before the form loads; when it is null,
        // Kotlin's UninitializedPropertyAccessException is thrown.
        ConsentInformation consentInformation = activity.consentInformation;
        if (consentInformation != null) {
            // A required consent shows the form. Dismissing it calls loadConsentForm again, so this check
            // repeats until the status differs.
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                consentForm.show(activity, new PrivacyConsentDismissCallback(activity));
                return;
            }
            // isFirstRun is written as false only on this path, never when the form fails to load.
            SharedPreferences.Editor edit = activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit();
            edit.putBoolean("isFirstRun", false).apply();
            activity.startActivity(new Intent(activity, Splash.class));
            // Finishing removes the consent screen, so back navigation from Splash does not return
            // to it.
            activity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Log.i("ContentValues", Intrinsics.stringPlus("loadForm error: ", formError.getMessage()));
        activity.startActivity(new Intent(activity, Splash.class));
        activity.finish();
    }

    /**
     * kind is neither stored nor read.
     */
    public PrivacyConsentCallback(Privacy_Policy privacyPolicy, int kind) {
        this.activity = privacyPolicy;
    }
}
