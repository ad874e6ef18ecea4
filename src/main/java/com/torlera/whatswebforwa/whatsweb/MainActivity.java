/*
 * Hosts the home screen. onCreate wires each menu tile and icon to a MainMenuClickListener chosen
 * by an integer code, builds the exit bottom sheet that onBackPressed shows, and starts three ad
 * loads. The interstitial lands in the public interstitialAd field. That field is null until a
 * load succeeds and again after one fails, so readers must check it. Storage access is requested
 * at launch and through hasStoragePermission, and the reply is handled in
 * onRequestPermissionsResult under storagePermissionRequestCode.
 */
package com.torlera.whatswebforwa.whatsweb;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.NativeAdHelper;

import app.listeners.MainExitDialogListener;
import app.listeners.MainMenuClickListener;
import app.listeners.NativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MainActivity extends AppCompatActivity {
    public final int storagePermissionRequestCode = 1;
    public final int cameraPermissionRequestCode = 2;
    /**
     * Built once in onCreate and reused by every back press; its cancel and exit buttons take
     * listener codes 12 and 13.
     */
    public BottomSheetDialog bottomSheetDialog;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FrameLayout webLayout = findViewById(R.id.whats_Web);
        FrameLayout whatsapp_Cleaner = findViewById(R.id.whats_Cleaner);
        FrameLayout status_Saver = findViewById(R.id.status_saver);
        FrameLayout gallery = findViewById(R.id.gallery);
        FrameLayout direct_Chat = findViewById(R.id.direct_chat);
        FrameLayout qrScanner = findViewById(R.id.QrScanner);
        FrameLayout aod_btn = findViewById(R.id.aod);
        ImageView rate_us = findViewById(R.id.rate_us);
        FrameLayout share = findViewById(R.id.share);
        ImageView privacy = findViewById(R.id.privacy);
        ImageView help = findViewById(R.id.help);
        ImageView more_apps = findViewById(R.id.more_apps);

        // This asks for access on every launch until it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        }


        // Content is set before the lookups below, since the sheet only finds its buttons after
        // the layout is inflated.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog_layout);


        // Find views within the bottom sheet dialog and set click listeners

        Button cancel_button = bottomSheetDialog.findViewById(R.id.cancel_button);
        // Both ids must exist in bottom_sheet_dialog_layout, otherwise findViewById returns null
        // and the setOnClickListener calls below throw NullPointerException.
        Button exitbtn = bottomSheetDialog.findViewById(R.id.exitBtn);
        cancel_button.setOnClickListener(new MainMenuClickListener(this,12));
        exitbtn.setOnClickListener(new MainMenuClickListener(this,13));


        AdLoader adLoader;
        // The native ad for unit native_banner_back_dialog reaches NativeAdListener only once it
        // loads, so the sheet can be shown before that ad has arrived.
        adLoader = new AdLoader.Builder(this, getString(R.string.native_banner_back_dialog))
                .forNativeAd(new NativeAdListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());



        // Create the bottom sheet dialog up front
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 this is skipped, and the dialog is created by its first show() instead.
            bottomSheetDialog.create();
        }


        new NativeAdHelper().loadNativeAd(this, getString(R.string.native_main));

        // Load the interstitial ad
        loadInterstitialAd();


        // The codes 0 to 13 are each used exactly once across these tiles and the two sheet
        // buttons. Help and more apps take 1 and 2, so the numbers do not follow layout order.
        webLayout.setOnClickListener(new MainMenuClickListener(this,0));
      whatsapp_Cleaner.setOnClickListener(new MainMenuClickListener(this,3));
        status_Saver.setOnClickListener(new MainMenuClickListener(this,4));
        gallery.setOnClickListener(new MainMenuClickListener(this,5));
        direct_Chat.setOnClickListener(new MainMenuClickListener(this,6));
        qrScanner.setOnClickListener(new MainMenuClickListener(this,7));
        aod_btn.setOnClickListener(new MainMenuClickListener(this,8));
        rate_us.setOnClickListener(new MainMenuClickListener(this,9));
        share.setOnClickListener(new MainMenuClickListener(this,10));
        privacy.setOnClickListener(new MainMenuClickListener(this,11));
        help.setOnClickListener(new MainMenuClickListener(this,1));
        more_apps.setOnClickListener(new MainMenuClickListener(this,2));



    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs when the storage reply is empty, as after a cancelled request, or when its first
        // entry is denied. Only grantResults[0], the read permission, is checked, so a write
        // denial alone shows nothing.
        if (requestCode == this.storagePermissionRequestCode && ((grantResults.length == 0) || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("This App Needs to Access Media Files");
            builder.setTitle("Permission Required");
            builder.setPositiveButton("OK", new MainExitDialogListener(this));
            builder.create().show();
        }
    }

    /**
     * super is never called, so back never closes the activity by itself; leaving goes through the
     * sheet.
     */
    @Override
    public void onBackPressed() {
        // Show the bottom sheet dialog
        bottomSheetDialog.show();
    }

    /**
     * Returns true if read access is granted. Otherwise it fires the request and returns false at
     * once, so callers must retry after the user answers.
     */
    public final boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
            return false;
        }
        return true;
    }

    /**
     * Asynchronous: interstitialAd changes only in the callbacks, so right after this call it
     * still holds the earlier ad or null.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.main_intertial), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Handle the loaded ad
                        Log.d("ContentValues", "Ad was loaded.");
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the failed ad request
                        Log.d("ContentValues", adError.getMessage());
                        interstitialAd = null;
                    }


                });
    }


    /**
     * Read and write are both asked for in one dialog; the reply comes back to
     * onRequestPermissionsResult with code 1.
     */
    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this.storagePermissionRequestCode);
    }
}
