package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.torlera.whatswebforwa.whatsweb.MainActivity;
import com.torlera.whatswebforwa.whatsweb.Statussaver;

/**
 * Opens Statussaver only after the interstitial has been dismissed.
 */
public final class StatussaverAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
        // Clearing the field once shown keeps the same interstitial from being shown twice.
        this.activity.interstitialAd = null;
    }

    public StatussaverAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("ContentValues", "Ad was dismissed.");
        // The next ad is requested before Statussaver starts, so it may be ready for a later tap.
        this.activity.loadInterstitialAd();
        Intent intent = new Intent(this.activity, Statussaver.class);
        this.activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only logs. Statussaver opens only from the dismiss path.
        Log.d("ContentValues", "Ad failed to show.");
    }
}
