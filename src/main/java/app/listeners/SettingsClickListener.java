/*
 * Handles taps on SettingsAct's entries using an action code chosen at construction. Code 0 shows
 * a dialog of open-source library notices, and 1 refreshes the consent information through the
 * User Messaging Platform. Every other value opens the privacy policy document in a viewer app.
 * Only the consent path stores state: it writes the fetched ConsentInformation onto the activity
 * for the callbacks that follow.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.torlera.whatswebforwa.whatsweb.R;
import com.torlera.whatswebforwa.whatsweb.SettingsAct;

import kotlin.jvm.internal.Intrinsics;
import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.licenses.ApacheSoftwareLicense20;
import de.psdev.licensesdialog.licenses.MITLicense;
import de.psdev.licensesdialog.model.Notice;
import de.psdev.licensesdialog.model.Notices;

import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select the notices and consent actions; any other value, negative ones included,
     * opens the policy.
     */
    public final int action;
    public final SettingsAct activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The activity serves as the Context that builds the dialog and reads its strings.
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                Notices libraryList = new Notices();
                Notice glideNotice = new Notice("Glide", "https://github.com/bumptech/glide", "Copyright 2014 Google, Inc. All rights reserved", new ApacheSoftwareLicense20());
                List<Notice> listForGlide = libraryList.getNotices();
                listForGlide.add(glideNotice);
                Notice sdpNotice = new Notice("SDP", "https://github.com/intuit/sdp", "Copyright (c) 2013 - 2015 Intuit Inc", new MITLicense());
                List<Notice> listForSdp = libraryList.getNotices();
                listForSdp.add(sdpNotice);
                Notice webViewNotice = new Notice("AdvancedWebView", "https://github.com/delight-im/Android-AdvancedWebView", "Copyright (c) delight.im (https://www.delight.im/)", new MITLicense());
                List<Notice> listForWebView = libraryList.getNotices();
                listForWebView.add(webViewNotice);
                Notice fabNotice = new Notice("FloatingActionButton", "https://github.com/jordansample/FloatingActionButton", "Copyright 2015 Jordan Sample", new ApacheSoftwareLicense20());
                List<Notice> listForFab = libraryList.getNotices();
                listForFab.add(fabNotice);
                Notice photoViewNotice = new Notice("PhotoView", "https://github.com/Baseflow/PhotoView", "Copyright 2018 Taylor Sample", new ApacheSoftwareLicense20());
                List<Notice> listForPhotoView = libraryList.getNotices();
                listForPhotoView.add(photoViewNotice);
                Notice circleImageViewNotice = new Notice("CircleImageView", "https://github.com/morgansample/CircleImageView", "Copyright 2014 - 2020 Morgan Sample", new ApacheSoftwareLicense20());
                List<Notice> listForCircleImageView = libraryList.getNotices();
                listForCircleImageView.add(circleImageViewNotice);
                Notice countryCodePickerNotice = new Notice("Country Code Picker Library", "https://github.com/caseysample/CountryCodePickerProject", "Copyright (C) 2016 Casey Sample", new ApacheSoftwareLicense20());
                List<Notice> listForCountryCodePicker = libraryList.getNotices();
                listForCountryCodePicker.add(countryCodePickerNotice);
                Notice codeScannerNotice = new Notice("Code scanner library", "https://github.com/rileysample/code-scanner", "Copyright (c) 2017 Riley Sample [riley@mail.example]", new MITLicense());
                List<Notice> listForCodeScanner = libraryList.getNotices();
                listForCodeScanner.add(codeScannerNotice);
                // The title and close label come from string resources, so they can be translated
                // like other resources.
                String title = context.getString(R.string.notices_title);
                String closeText = context.getString(R.string.notices_close);
                // The notices, short form plus the dialog library's own, go as HTML into a WebView
                // in an AlertDialog with this title and close button.
                new LicensesDialog.Builder(context).setNotices(libraryList).setShowFullLicenseText(false).setIncludeOwnLicense(true)
                        .setNoticesCssStyle(R.string.notices_default_style).setTitle(title).setCloseText(closeText).build().show();
                return;
            case 1:
                SettingsAct settingsAct = this.activity;
                Intrinsics.checkNotNullParameter(settingsAct, "this$0");
                // The request is built with the under-age-of-consent tag set to false; no other
                // request options are set.
                ConsentRequestParameters.Builder settingsBuilder = new ConsentRequestParameters.Builder();
                settingsBuilder.setTagForUnderAgeOfConsent(false);
                ConsentRequestParameters requestSettings = settingsBuilder.build();
                // The ConsentInformation for this activity is fetched and stored in
                // settingsAct.consentInformation, where the activity and the update callbacks can
                // reach it; each tap replaces the field.
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(settingsAct);
                Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(this)");
                settingsAct.consentInformation = consentInformation;
                // The update runs asynchronously: ConsentInfoUpdateCallback is called when the
                // information is refreshed, and ConsentFormErrorCallback when the request fails;
                // both are bound to settingsAct.
                consentInformation.requestConsentInfoUpdate(settingsAct, requestSettings, new ConsentInfoUpdateCallback(settingsAct), new ConsentFormErrorCallback(settingsAct));
                return;
            default:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Exceptions from starting the view, such as when no app can open the document,
                // are caught and the tap does nothing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://docs.google.com/document/d/example-document-id/edit"));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }

    /**
     * Both fields are assigned only here, so the action stays fixed for the listener's lifetime.
     */
    public SettingsClickListener(SettingsAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
