package app.listeners;

import android.graphics.drawable.ColorDrawable;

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
     * A DirectChat when prevent is 0 and a MainActivity when it is 1. Only the constructors pair
     * them, and the casts below rely on that pairing.
     */
    public final Object owner;
    public final int prevent;

    public NativeAdListener(DirectChat directChat) {
        this.prevent = 0;
        this.owner = directChat;
    }

    public NativeAdListener(MainActivity mainActivity) {
        this.prevent = 1;
        this.owner = mainActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Case 0 looks up the ad view in the activity's own layout. The default case looks it up
        // inside the main screen's bottom sheet.
        switch (prevent) {
            case 0:
                DirectChat directChat = (DirectChat) this.owner;
                Intrinsics.checkNotNullParameter(directChat, "this$0");
                // -1 is the ARGB value 0xFFFFFFFF, which is an opaque white background.
                NativeTemplateStyle templateStyles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(-1)).build();
                TemplateView templateView = (TemplateView) directChat.findViewById(R.id.backDialogAd);
                // If the layout has no ad view, the ad is quietly not shown.
                if (templateView != null) {
                    templateView.setVisibility(0);
                }
                if (templateView != null) {
                    templateView.setStyles(templateStyles);
                }
                if (templateView == null) {
                    return;
                }
                templateView.setNativeAd(nativeAd);
                return;
            default:
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                NativeTemplateStyle templateStyles2 = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(-1)).build();
                BottomSheetDialog bottomSheetContainer = mainActivity.bottomSheetDialog;
                // The bottom sheet must exist before an ad loads. Otherwise this path always ends
                // in an exception instead of skipping the ad.
                if (bottomSheetContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
                TemplateView templateView2 = (TemplateView) bottomSheetContainer.findViewById(R.id.backDialogAd);
                if (templateView2 != null) {
                    templateView2.setVisibility(0);
                }
                if (templateView2 != null) {
                    templateView2.setStyles(templateStyles2);
                }
                if (templateView2 == null) {
                    return;
                }
                templateView2.setNativeAd(nativeAd);
                return;
        }
    }
}
