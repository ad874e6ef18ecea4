package com.torlera.whatswebforwa.whatsweb;

import a1.b_2;

import com.google.android.gms.ads.MobileAds;

/**
 * super.onCreate runs first, then the ads SDK starts once per process, before any activity
 * requests ads.
 */
public final class MyApplication extends b_2 {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);

    }
}
