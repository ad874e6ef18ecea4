/*
 * Drives start-up and the main menu under Robolectric. A first launch passes the Privacy_Policy
 * gate, then Splash, then MainActivity, and records the first run in preferences so later launches
 * go straight to Splash. Other cases check the storage permission request and its denial dialog.
 * They also check that every menu tile starts its screen or view intent, even when a loaded
 * interstitial fails to show, and that back brings up the exit sheet. Each test starts on a fresh
 * application, so only the preferences written inside one test carry between its launches.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Robolectric's application for the running test. Its PREFERENCE file is where the gate's
     * first-run flag is read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theManifestsApplicationIsCreated() {
        // Passes only when the manifest names MyApplication as the application class, because
        // Robolectric builds the class the manifest declares.
        assertTrue(app instanceof MyApplication);
    }

    @Test
    public void firstRunPassesTheConsentGateAndLaterRunsSkipIt() {
        // While isFirstRun is unset, the launcher lands on the consent gate.
        Activity gate = Screens.launch();
        assertTrue(gate instanceof Privacy_Policy);
        Activity splash = Screens.next(gate);
        assertTrue(splash instanceof Splash);
        assertTrue(gate.isFinishing());
        // Moving past the gate must store isFirstRun as false. The read defaults to true, so a
        // flag that was never written fails the check.
        assertFalse(app.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true));
        assertTrue(Screens.next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());

        // A second launch in the same test sees the stored false. The launcher forwards to Splash
        // and finishes, without stopping at the gate.
        Activity again = Screens.launch();
        assertEquals(Splash.class.getName(), Screens.started(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void deniedStorageShowsTheDialogWhoseOkAsksAgain() {
        MainActivity menu = Screens.mainMenu();
        // Read and write storage must be asked for together on creation, and in this order, since
        // assertArrayEquals compares positions.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        // Before any answer arrives, tapping the gallery starts nothing.
        assertEquals(null, Screens.clicked(menu, menu.findViewById(R.id.gallery)));

        // Request code 1 with both permissions denied must raise an AlertDialog.
        menu.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) Screens.latestDialog();
        assertTrue(dialog.isShowing());
        // The request is kept from before the tap, so assertNotSame can prove that OK issued a new
        // request instead of leaving the old one in place.
        ShadowActivity.PermissionsRequest denied = shadowOf(menu).getLastRequestedPermission();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued work from the click run before the last request is read.
        Screens.idle();
        assertNotSame(denied, shadowOf(menu).getLastRequestedPermission());
        assertArrayEquals(storage, shadowOf(menu).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Both permissions are granted first, so tiles that need storage open their screens.
        Screens.grantStorageAndCamera();
        MainActivity menu = Screens.mainMenu();
        // Each row pairs a tile id with one of two things. It is either the activity class the
        // tile must start, or the data string of the ACTION_VIEW intent it must fire. The loop
        // branches on the type of the second element.
        Object[][] tiles = {
                {R.id.whats_Web, GotowebView.class}, {R.id.help, Help.class}, {R.id.whats_Cleaner, WhatsCleaner.class},
                {R.id.status_saver, Statussaver.class}, {R.id.gallery, Gallery.class}, {R.id.direct_chat, DirectChat.class},
                {R.id.QrScanner, QRscannerAct.class}, {R.id.share, SettingsAct.class},
                {R.id.more_apps, "https://play.google.com/store/apps/developer?id=Sample+Developer"},
                {R.id.aod, "https://play.google.com/store/apps/details?id=com.alwayson.display.digitalclock.alwayson.amoled.on.screen"},
                {R.id.rate_us, "market://details?id=com.torlera.whatswebforwa.whatsweb"},
                {R.id.privacy, "https://docs.google.com/document/d/example-document-id/edit"},
        };
        for (Object[] tile : tiles) {
            Intent started = Screens.clicked(menu, menu.findViewById((Integer) tile[0]));
            if (tile[1] instanceof Class) {
                assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(tile[1], started.getDataString());
            }
        }
    }

    @Test
    public void aTileWhoseLoadedAdFailsToShowStillOpensItsScreen() {
        Screens.grantStorageAndCamera();
        MainActivity menu = Screens.mainMenu();
        Object[][] tiles = {{R.id.whats_Web, GotowebView.class}, {R.id.whats_Cleaner, WhatsCleaner.class},
                {R.id.status_saver, Statussaver.class}, {R.id.QrScanner, QRscannerAct.class}};
        for (Object[] tile : tiles) {
            // A loaded interstitial that reports, after show, that it could not show
            menu.interstitialAd = new InterstitialAd() {
                private FullScreenContentCallback callback;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void show(Activity activity) {
                    // The failure is posted instead of called inline, so the menu's code after
                    // show() has returned before the callback runs.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("not ready")));
                }
            };
            // show() itself starts nothing here, so the screen's intent can only come from the
            // failure callback.
            Intent started = Screens.clicked(menu, menu.findViewById((Integer) tile[0]));
            assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void backShowsTheExitSheetWhoseButtonsCancelOrLeave() {
        MainActivity menu = Screens.mainMenu();
        // Back does not finish the menu. It shows the bottom sheet held in the bottomSheetDialog
        // field.
        menu.onBackPressed();
        BottomSheetDialog sheet = menu.bottomSheetDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.cancel_button).performClick();
        assertFalse(sheet.isShowing());
        // Cancel only dismisses the sheet, and the activity stays open.
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        // On the second back, the exit button finishes the activity.
        sheet.findViewById(R.id.exitBtn).performClick();
        assertTrue(menu.isFinishing());
    }
}
