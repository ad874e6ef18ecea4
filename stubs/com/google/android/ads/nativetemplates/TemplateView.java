// Stand-in for Google native ad templates (not served here): only the members the app calls.
// An empty frame that takes the style's background; the ads stand-in never hands it an ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.getMainBackgroundColor());
    }

    /**
     * Empty in this stub; the real template fills its views from the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
