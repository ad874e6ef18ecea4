/*
 * Settings screen whose licenses, consent and privacy rows all use SettingsClickListener, told
 * apart by codes 0, 1 and 2.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SettingsClickListener;

import com.google.android.ump.ConsentInformation;

public final class SettingsAct extends AppCompatActivity {
    public ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        LinearLayout licenses = findViewById(R.id.licenses);
        LinearLayout revokeConsent = findViewById(R.id.gdpr);
        LinearLayout privacy = findViewById(R.id.privacy);

        // The code alone picks each row's action, so moving a row in the layout keeps its
        // behaviour only if its code moves with it.
        licenses.setOnClickListener(new SettingsClickListener(this,0));
        revokeConsent.setOnClickListener(new SettingsClickListener(this,1));
        privacy.setOnClickListener(new SettingsClickListener(this,2));


    }


}
