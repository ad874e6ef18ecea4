package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torlera.whatswebforwa.whatsweb.GotowebView;
import com.torlera.whatswebforwa.whatsweb.MainActivity;

/**
 * Opens GotowebView once the interstitial has been dismissed or has failed to show.
 */
public final class GotowebAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
        // Dropping the reference once the ad is shown keeps this interstitial from being shown
        // again. A new one comes from loadInterstitialAd.
        this.activity.interstitialAd = null;
    }

    public GotowebAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("ContentValues", "Ad was dismissed.");
        // The next ad starts loading before navigating, so it may be ready for a later menu tap.
        this.activity.loadInterstitialAd();
        Intent intent = new Intent(this.activity, GotowebView.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad that could not show is dropped and a new one requested; the screen opens as it
        // does after a dismissed ad.
        Log.d("ContentValues", "Ad failed to show.");
        this.activity.interstitialAd = null;
        this.activity.loadInterstitialAd();
        this.activity.startActivity(new Intent(this.activity, GotowebView.class));
    }
}
