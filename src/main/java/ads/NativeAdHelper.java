/*
 * Requests one native ad for the given unit and, once it arrives, styles the activity's
 * backDialogAd template with a white background, shows it and hands it the ad.
 */
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.torlera.whatswebforwa.whatsweb.R;

/**
 * Loads a native ad into the screen's own ad view (backDialogAd), as NativeAdListener does for the
 * direct chat screen. A screen without that view shows no ad.
 */
public final class NativeAdHelper {

    public void loadNativeAd(Activity activity, String adUnitId) {
        new AdLoader.Builder(activity, adUnitId).forNativeAd(nativeAd -> {
            TemplateView templateView = activity.findViewById(R.id.backDialogAd);
            // The view is looked up when the ad arrives, not when the load is requested. A screen
            // whose layout lacks backDialogAd at that moment drops the ad.
            if (templateView == null) {
                return;
            }
            templateView.setStyles(new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build());
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(nativeAd);
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
