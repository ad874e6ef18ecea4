// Stand-in for Google Mobile Ads (not served here): only the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Empty in this stub; the SDK starts itself up here.
     */
    public static void initialize(Context context) {
    }
}
