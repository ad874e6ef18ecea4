// Stand-in for Google Mobile Ads (not served here): only the members the app calls; no ad ever loads.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
