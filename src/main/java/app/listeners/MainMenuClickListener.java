/*
 * Routes taps on MainActivity's menu views to their destinations, with one listener per view and
 * an integer action code chosen at construction. Some actions open app screens directly, and some
 * open external store or document pages through view intents. The web, cleaner, status and scanner
 * screens first show MainActivity's loaded interstitial if there is one. In those cases an ad
 * callback from this package opens the screen after the ad is dismissed or fails to show, and
 * those callbacks clear and reload MainActivity.interstitialAd, so that field is state shared by
 * the activity, this listener and the callbacks.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Action code from 0 to 12 selecting the menu entry; any other value falls to the default case
     * and finishes the activity.
     */
    public final int action;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                MainActivity webMenu = this.activity;
                Intrinsics.checkNotNullParameter(webMenu, "this$0");
                // Nothing opens on this tap when hasStoragePermission returns false. With
                // permission, a loaded ad is shown first and GotowebAdCallback opens GotowebView
                // afterwards; with no ad loaded, the screen opens at once.
                if (webMenu.hasStoragePermission()) {
                    InterstitialAd interstitialAd = webMenu.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(webMenu);
                        InterstitialAd shownAd = webMenu.interstitialAd;
                        if (shownAd != null) {
                            shownAd.setFullScreenContentCallback(new GotowebAdCallback(webMenu));
                        }
                    } else {
                        webMenu.startActivity(new Intent(webMenu, GotowebView.class));
                    }
                }
                break;
            case 1:
                Activity helpMenu = this.activity;
                Intrinsics.checkNotNullParameter(helpMenu, "this$0");
                helpMenu.startActivity(new Intent(helpMenu, Help.class));
                break;
            case 2:
                Activity developerMenu = this.activity;
                Intrinsics.checkNotNullParameter(developerMenu, "this$0");
                // Opens the developer's store page through any app that handles the view intent;
                // no permission check or ad is involved.
                Intent developerPage = new Intent("android.intent.action.VIEW");
                developerPage.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                developerMenu.startActivity(developerPage);
                break;
            case 3:
                MainActivity cleanerMenu = this.activity;
                Intrinsics.checkNotNullParameter(cleanerMenu, "this$0");
                if (cleanerMenu.hasStoragePermission()) {
                    InterstitialAd interstitialAd = cleanerMenu.interstitialAd;
                    if (interstitialAd != null) {
                        // The callback is set before show, so the dismiss and failure handlers are
                        // in place when the ad runs; WhatsCleanerAdCallback then opens
                        // WhatsCleaner.
                        interstitialAd.setFullScreenContentCallback(new WhatsCleanerAdCallback(cleanerMenu));
                        // Re-reading the shared field gives the show call its own null check.
                        InterstitialAd adToShow = cleanerMenu.interstitialAd;
                        if (adToShow != null) {
                            adToShow.show(cleanerMenu);
                        }
                    } else {
                        cleanerMenu.startActivity(new Intent(cleanerMenu, WhatsCleaner.class));
                    }
                }
                break;
            case 4:
                MainActivity statusMenu = this.activity;
                Intrinsics.checkNotNullParameter(statusMenu, "this$0");
                if (statusMenu.hasStoragePermission()) {
                    InterstitialAd interstitialAd = statusMenu.interstitialAd;
                    if (interstitialAd != null) {
                        // Same order as the cleaner case: StatussaverAdCallback is attached, then
                        // the ad is shown, and Statussaver opens after the ad ends or fails to
                        // show.
                        interstitialAd.setFullScreenContentCallback(new StatussaverAdCallback(statusMenu));
                        InterstitialAd adToShow = statusMenu.interstitialAd;
                        if (adToShow != null) {
                            adToShow.show(statusMenu);
                        }
                    } else {
                        statusMenu.startActivity(new Intent(statusMenu, Statussaver.class));
                    }
                }
                break;
            case 5:
                MainActivity galleryMenu = this.activity;
                Intrinsics.checkNotNullParameter(galleryMenu, "this$0");
                // The gallery is gated only on storage permission and never shows an interstitial.
                if (galleryMenu.hasStoragePermission()) {
                    galleryMenu.startActivity(new Intent(galleryMenu, Gallery.class));
                }
                break;
            case 6:
                Activity chatMenu = this.activity;
                Intrinsics.checkNotNullParameter(chatMenu, "this$0");
                chatMenu.startActivity(new Intent(chatMenu, DirectChat.class));
                break;
            case 7:
                MainActivity scannerMenu = this.activity;
                Intrinsics.checkNotNullParameter(scannerMenu, "this$0");
                // Camera permission is checked at tap time. When it is missing, the system prompt
                // is raised with MainActivity's request code and this call stops, so a grant does
                // not open the scanner here; the result goes to the activity's permission-result
                // handling.
                boolean hasCameraPermission = ContextCompat.checkSelfPermission(scannerMenu, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
                if (!hasCameraPermission) {
                    ActivityCompat.requestPermissions(scannerMenu, new String[]{"android.permission.CAMERA"}, scannerMenu.cameraPermissionRequestCode);
                }
                if (hasCameraPermission) {
                    InterstitialAd interstitialAd = scannerMenu.interstitialAd;
                    if (interstitialAd != null) {
                        // With permission, QrScannerAdCallback opens QRscannerAct after the ad;
                        // with no loaded ad, the scanner opens immediately.
                        interstitialAd.setFullScreenContentCallback(new QrScannerAdCallback(scannerMenu));
                        InterstitialAd adToShow = scannerMenu.interstitialAd;
                        if (adToShow != null) {
                            adToShow.show(scannerMenu);
                        }
                    } else {
                        scannerMenu.startActivity(new Intent(scannerMenu, QRscannerAct.class));
                    }
                }
                break;
            case 8:
                Activity clockMenu = this.activity;
                Intrinsics.checkNotNullParameter(clockMenu, "this$0");
                // View intent for another app's store listing.
                Intent clockPage = new Intent("android.intent.action.VIEW");
                clockPage.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alwayson.display.digitalclock.alwayson.amoled.on.screen"));
                clockMenu.startActivity(clockPage);
                break;
            case 9:
                Activity rateMenu = this.activity;
                Intrinsics.checkNotNullParameter(rateMenu, "this$0");
                // The app's own package name is appended to the details prefix, so the store opens
                // this app's listing.
                rateMenu.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", rateMenu.getPackageName()))));
                break;
            case 10:
                Activity settingsMenu = this.activity;
                Intrinsics.checkNotNullParameter(settingsMenu, "this$0");
                settingsMenu.startActivity(new Intent(settingsMenu, SettingsAct.class));
                break;
            case 11:
                Activity policyMenu = this.activity;
                Intrinsics.checkNotNullParameter(policyMenu, "this$0");
                // Any exception from starting the view, such as ActivityNotFoundException when no
                // app can open it, is swallowed and the tap does nothing.
                try {
                    Intent policyPage = new Intent("android.intent.action.VIEW");
                    policyPage.setData(Uri.parse("https://docs.google.com/document/d/example-document-id/edit"));
                    policyMenu.startActivity(policyPage);
                } catch (Exception e) {
                }
                break;
            case 12:
                MainActivity sheetMenu = this.activity;
                Intrinsics.checkNotNullParameter(sheetMenu, "this$0");
                // The sheet must be created before this action runs; a null field throws Kotlin's
                // UninitializedPropertyAccessException instead of dismissing.
                BottomSheetDialog bottomSheetDialog = sheetMenu.bottomSheetDialog;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetDialog");
                    throw null;
                }
            // Every action outside 0 to 12 ends up here and finishes MainActivity.
            default:
                Activity exitMenu = this.activity;
                Intrinsics.checkNotNullParameter(exitMenu, "this$0");
                exitMenu.finish();
                break;
        }
    }

    /**
     * The switch has only a default branch, so every action code stores the activity the same way.
     */
    public MainMenuClickListener(MainActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                return;
        }
    }
}
