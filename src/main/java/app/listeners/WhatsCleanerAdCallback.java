package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torlera.whatswebforwa.whatsweb.MainActivity;
import com.torlera.whatswebforwa.whatsweb.WhatsCleaner;

/**
 * Opens WhatsCleaner once the interstitial has been dismissed or has failed to show.
 */
public final class WhatsCleanerAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
        // Clearing the field once shown keeps the same interstitial from being shown twice.
        this.activity.interstitialAd = null;
    }

    public WhatsCleanerAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("ContentValues", "Ad was dismissed.");
        // The next ad is requested before WhatsCleaner starts, so it may be ready for a later tap.
        this.activity.loadInterstitialAd();
        Intent intent = new Intent(this.activity, WhatsCleaner.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad that could not show is dropped and a new one requested; the screen opens as it
        // does after a dismissed ad.
        Log.d("ContentValues", "Ad failed to show.");
        this.activity.interstitialAd = null;
        this.activity.loadInterstitialAd();
        this.activity.startActivity(new Intent(this.activity, WhatsCleaner.class));
    }
}
