/*
 * Decides between showing a consent form and going straight to Splash, using a first-run flag in
 * the PREFERENCE shared preferences. Once the flag is false, onCreate forwards at once. Otherwise
 * it asks the User Messaging Platform for consent status. With a form available, loadConsentForm
 * hands control to PrivacyConsentCallback; without one, the flag is cleared and Splash starts. A
 * failed status request also starts Splash but leaves the flag set, so the check runs again on the
 * next launch.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PrivacyConsentCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class Privacy_Policy extends AppCompatActivity {
    public ConsentInformation consentInformation;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = this.getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        // An absent key reads as true, so a fresh install takes the consent path.
        if (!prefs.getBoolean("isFirstRun", true)) {
            this.startActivity(new Intent(this, Splash.class));
            this.finish();
        } else {
            this.setContentView(R.layout.activity_privacy__policy);
            ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
            paramsBuilder.setTagForUnderAgeOfConsent(false);
            ConsentRequestParameters requestParameters = paramsBuilder.build();
            ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);
            this.consentInformation = consentInfo;
            consentInfo.requestConsentInfoUpdate(this, requestParameters, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                public void onConsentInfoUpdateSuccess() {
                    if (Privacy_Policy.this.consentInformation.isConsentFormAvailable()) {
                        loadConsentForm();
                    } else {
                        Log.i("ContentValues", "onConsentInfoUpdateSuccess: not available");
                        SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                        // apply() saves in the background but updates the in-memory value at once,
                        // so later reads in this process already see false.
                        prefs.edit().putBoolean("isFirstRun", false).apply();
                        startActivity(new Intent(Privacy_Policy.this, Splash.class));
                        finish();
                    }
                }
            }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError requestConsentError) {
                    Log.i("ContentValues", "onConsentInfoUpdateFailure: ");
                    startActivity(new Intent(Privacy_Policy.this, Splash.class));
                    finish();
                }
            });
        }
    }

    public final void loadConsentForm() {
        // Codes 0 and 1 tell the same callback class whether it is serving load success or load
        // failure.
        PrivacyConsentCallback loadSuccessListener = new PrivacyConsentCallback(this,0);

        // Loads a consent form.
        PrivacyConsentCallback loadFailureListener = new PrivacyConsentCallback(this,1);

        UserMessagingPlatform
                .loadConsentForm(this,
                        loadSuccessListener,
                        loadFailureListener);
    }

}
