/*
 * Sets up a screen where the user picks a country code and types a phone number and a message,
 * then taps a button whose click goes to WhatsAppSendListener. A native ad is requested while the
 * screen is created.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.listeners.NativeAdListener;
import app.listeners.WhatsAppSendListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.hbb20.CountryCodePicker;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DirectChat extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        View ccpView = findViewById(R.id.ccp);
        // This fails at once with a named exception if R.id.ccp is missing, before the cast is
        // tried.
        Intrinsics.checkNotNullExpressionValue(ccpView, "findViewById(R.id.ccp)");
        CountryCodePicker countryCodePicker = (CountryCodePicker) ccpView;
        EditText phoneEditText = (EditText) findViewById(R.id.Edtphone);
        EditText messageEditText = (EditText) findViewById(R.id.edit_msg);
        Button button = (Button) findViewById(R.id.dirct_chat);
        String adUnitId = getString(R.string.native_banner_back_dialog);
        final DirectChat directChat = this;
        // loadAd sends the request asynchronously. NativeAdListener, built for this activity,
        // receives the native ad when it loads.
        new AdLoader.Builder(directChat, adUnitId).forNativeAd(new NativeAdListener(directChat)).build().loadAd(new AdRequest.Builder().build());
        // The listener gets the two text fields themselves, not their text, so what it reads is
        // whatever is typed when the button is clicked.
        button.setOnClickListener(new WhatsAppSendListener(phoneEditText, directChat, countryCodePicker, messageEditText));
    }
}
