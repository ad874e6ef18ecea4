// Stand-in for Google Mobile Ads (not served here): only the members the app calls; no ad ever loads.
// A native ad request is taken and never answered, so no native ad view is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private AdLoader() {
    }

    /**
     * Empty here, unlike the SDK, which requests an ad for the listener.
     */
    public void loadAd(AdRequest request) {
    }

    public static final class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
