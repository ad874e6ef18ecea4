/*
 * Receives a loaded native ad and shows it in the backDialogAd TemplateView of either a DirectChat
 * screen or a MainActivity bottom sheet, chosen by which constructor built the listener. Each path
 * builds a white-background style, makes the view visible, applies the style and then binds the
 * ad. If the view is not found, the ad is dropped without error.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.torlera.whatswebforwa.whatsweb.DirectChat;
import com.torlera.whatswebforwa.whatsweb.MainActivity;
import com.torlera.whatswebforwa.whatsweb.R;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

// Shows the loaded native ad inside TemplateViews used by dialogs and activities.
// Each instance remembers which screen owns the ad view.
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * A DirectChat when kind is 0 and a MainActivity when it is 1. Only the constructors pair
     * them, and the casts below rely on that pairing.
     */
    public final Object owner;
    /**
     * Set by the constructor to 0 or 1 and final afterwards; it is the only record of which type
     * the owner is.
     */
    public final int kind;

    public NativeAdListener(DirectChat directChat) {
        this.kind = 0;
        this.owner = directChat;
    }

    public NativeAdListener(MainActivity mainActivity) {
        this.kind = 1;
        this.owner = mainActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (kind) {
            case 0:
                // Looked up in the DirectChat's own content, so the layout currently set on that
                // activity must contain backDialogAd for the ad to appear.
                DirectChat directChat = (DirectChat) this.owner;
                Intrinsics.checkNotNullParameter(directChat, "this$0");
                NativeTemplateStyle chatStyles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                TemplateView chatAdView = (TemplateView) directChat.findViewById(R.id.backDialogAd);
                if (chatAdView != null) {
                    chatAdView.setVisibility(View.VISIBLE);
                }
                if (chatAdView != null) {
                    chatAdView.setStyles(chatStyles);
                }
                // A missing view ends the call here, so the ad is never bound and nothing else
                // happens.
                if (chatAdView == null) {
                    return;
                }
                chatAdView.setNativeAd(nativeAd);
                return;
            default:
                // Any kind other than 0 lands here, which with the two constructors means 1.
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                NativeTemplateStyle sheetStyles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();
                // The bottom sheet must have been assigned before an ad arrives; a null field
                // throws UninitializedPropertyAccessException instead of skipping the ad.
                BottomSheetDialog bottomSheetContainer = mainActivity.bottomSheetDialog;
                if (bottomSheetContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
                // Searched inside the dialog, not the activity, so the sheet's content must
                // include backDialogAd.
                TemplateView sheetAdView = (TemplateView) bottomSheetContainer.findViewById(R.id.backDialogAd);
                if (sheetAdView != null) {
                    sheetAdView.setVisibility(View.VISIBLE);
                }
                if (sheetAdView != null) {
                    sheetAdView.setStyles(sheetStyles);
                }
                if (sheetAdView == null) {
                    return;
                }
                sheetAdView.setNativeAd(nativeAd);
                return;
        }
    }
}
