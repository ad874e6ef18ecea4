package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torlera.whatswebforwa.whatsweb.DirectChat;
import com.torlera.whatswebforwa.whatsweb.Gallery;
import com.torlera.whatswebforwa.whatsweb.GotowebView;
import com.torlera.whatswebforwa.whatsweb.Help;
import com.torlera.whatswebforwa.whatsweb.MainActivity;
import com.torlera.whatswebforwa.whatsweb.QRscannerAct;
import com.torlera.whatswebforwa.whatsweb.SettingsAct;
import com.torlera.whatswebforwa.whatsweb.Statussaver;
import com.torlera.whatswebforwa.whatsweb.WhatsCleaner;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * One listener serves every main-menu button. The action picks the branch, and any value not
 * listed finishes the activity.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MainActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without storage permission this click does nothing, so the user must grant it
                // and tap again.
                if (activity.hasStoragePermission()) {
                    InterstitialAd interstitialAd = activity.interstitialAd;
                    // With an ad loaded, GotowebAdCallback opens the screen after the ad is
                    // dismissed. With no ad, the screen opens directly.
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                        InterstitialAd interstitialAd2 = activity.interstitialAd;
                        if (interstitialAd2 != null) {
                            interstitialAd2.setFullScreenContentCallback(new GotowebAdCallback(activity));
                        }
                    } else {
                        activity.startActivity(new Intent(activity, GotowebView.class));
                    }
                }
                break;
            case 1:
                Activity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.startActivity(new Intent(activity2, Help.class));
                break;
            case 2:
                Activity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                activity3.startActivity(intent);
                break;
            case 3:
                MainActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                if (activity4.hasStoragePermission()) {
                    InterstitialAd interstitialAd3 = activity4.interstitialAd;
                    if (interstitialAd3 != null) {
                        // The callback is attached before show, so dismissal, not this click,
                        // starts WhatsCleaner.
                        interstitialAd3.setFullScreenContentCallback(new WhatsCleanerAdCallback(activity4));
                        InterstitialAd interstitialAd4 = activity4.interstitialAd;
                        if (interstitialAd4 != null) {
                            interstitialAd4.show(activity4);
                        }
                    } else {
                        activity4.startActivity(new Intent(activity4, WhatsCleaner.class));
                    }
                }
                break;
            case 4:
                MainActivity activity5 = this.activity;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                if (activity5.hasStoragePermission()) {
                    InterstitialAd interstitialAd5 = activity5.interstitialAd;
                    if (interstitialAd5 != null) {
                        // Same pattern as the cleaner: Statussaver opens from the dismiss callback
                        // when an ad is loaded.
                        interstitialAd5.setFullScreenContentCallback(new StatussaverAdCallback(activity5));
                        InterstitialAd interstitialAd6 = activity5.interstitialAd;
                        if (interstitialAd6 != null) {
                            interstitialAd6.show(activity5);
                        }
                    } else {
                        activity5.startActivity(new Intent(activity5, Statussaver.class));
                    }
                }
                break;
            case 5:
                MainActivity activity6 = this.activity;
                Intrinsics.checkNotNullParameter(activity6, "this$0");
                // Gallery is gated by storage permission but never shows an ad.
                if (activity6.hasStoragePermission()) {
                    activity6.startActivity(new Intent(activity6, Gallery.class));
                }
                break;
            case 6:
                Activity activity7 = this.activity;
                Intrinsics.checkNotNullParameter(activity7, "this$0");
                activity7.startActivity(new Intent(activity7, DirectChat.class));
                break;
            case 7:
                MainActivity activity8 = this.activity;
                Intrinsics.checkNotNullParameter(activity8, "this$0");
                // A check result of 0 means the permission is granted.
                boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity8, "android.permission.CAMERA") == 0;
                if (!hasCameraPermission) {
                    ActivityCompat.requestPermissions(activity8, new String[]{"android.permission.CAMERA"}, activity8.cameraPermissionRequestCode);
                }
                // When camera access was missing it is only requested, and the scanner does not
                // open on this click even if the user grants it.
                if (hasCameraPermission) {
                    InterstitialAd interstitialAd7 = activity8.interstitialAd;
                    if (interstitialAd7 != null) {
                        interstitialAd7.setFullScreenContentCallback(new QrScannerAdCallback(activity8));
                        InterstitialAd interstitialAd8 = activity8.interstitialAd;
                        if (interstitialAd8 != null) {
                            interstitialAd8.show(activity8);
                        }
                    } else {
                        activity8.startActivity(new Intent(activity8, QRscannerAct.class));
                    }
                }
                break;
            case 8:
                Activity activity9 = this.activity;
                Intrinsics.checkNotNullParameter(activity9, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alwayson.display.digitalclock.alwayson.amoled.on.screen"));
                activity9.startActivity(intent2);
                break;
            case 9:
                Activity activity10 = this.activity;
                Intrinsics.checkNotNullParameter(activity10, "this$0");
                activity10.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", activity10.getPackageName()))));
                break;
            case 10:
                Activity activity11 = this.activity;
                Intrinsics.checkNotNullParameter(activity11, "this$0");
                activity11.startActivity(new Intent(activity11, SettingsAct.class));
                break;
            case 11:
                Activity activity12 = this.activity;
                Intrinsics.checkNotNullParameter(activity12, "this$0");
                // Any exception while opening the policy link, such as no app able to handle it,
                // is swallowed and the tap has no effect.
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse("https://docs.google.com/document/d/example-document-id/edit"));
                    activity12.startActivity(intent3);
                } catch (Exception e) {
                }
                break;
            case 12:
                MainActivity activity13 = this.activity;
                Intrinsics.checkNotNullParameter(activity13, "this$0");
                BottomSheetDialog bottomSheetContainer = activity13.bottomSheetDialog;
                // A bottom sheet that was never set is treated as an initialization error rather
                // than skipped.
                if (bottomSheetContainer != null) {
                    bottomSheetContainer.dismiss();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
            // Every action not matched above, including negative values, finishes MainActivity.
            default:
                Activity activity14 = this.activity;
                Intrinsics.checkNotNullParameter(activity14, "this$0");
                activity14.finish();
                break;
        }
    }

    /**
     * Any int is accepted here; values without a case end up in the finish branch of onClick.
     */
    public MainMenuClickListener(MainActivity activity, int i) {
        this.action = i;
        switch (i) {
            default:
                this.activity = activity;
                return;
        }
    }
}
