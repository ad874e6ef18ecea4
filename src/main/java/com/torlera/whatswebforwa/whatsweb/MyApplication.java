/*
 * Initializes the Mobile Ads SDK at process start, before any activity requests an ad.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);

    }
}
