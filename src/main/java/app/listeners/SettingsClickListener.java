package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.consent_sdk.zzc;
import com.torlera.whatswebforwa.whatsweb.R;
import com.torlera.whatswebforwa.whatsweb.SettingsAct;

import checks.Preconditions;
import consent.ConsentStatusInfo;
import consent.RequestSettings;
import noticelicenses.ApacheLicense;
import noticelicenses.MitLicense;
import noticemodel.LibraryEntry;
import noticemodel.LibraryList;
import notices.NoticesDialog;
import notices.NoticesDismissListener;
import notices.NoticesShowListener;
import notices.NoticesWebChromeClient;

import java.util.List;

/**
 * Settings buttons: 0 shows open-source notices, 1 refreshes consent information, and any other
 * value opens the privacy policy.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsAct activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Context context = this.activity;
                int noticesResult = SettingsAct.DEFAULT_RESULT;
                Preconditions.checkParameterNotNull(context, "this$0");
                // The list is rebuilt on every click, and the entries keep the order in which they
                // are added below.
                LibraryList libraryList = new LibraryList();
                LibraryEntry libraryEntry = new LibraryEntry("Glide", "https://github.com/bumptech/glide", "Copyright 2014 Google, Inc. All rights reserved", new ApacheLicense(0));
                List<LibraryEntry> list = libraryList.entries;
                list.add(libraryEntry);
                LibraryEntry libraryEntry2 = new LibraryEntry("SDP", "https://github.com/intuit/sdp", "Copyright (c) 2013 - 2015 Intuit Inc", new MitLicense(2));
                List<LibraryEntry> list2 = libraryList.entries;
                list2.add(libraryEntry2);
                LibraryEntry libraryEntry3 = new LibraryEntry("AdvancedWebView", "https://github.com/delight-im/Android-AdvancedWebView", "Copyright (c) delight.im (https://www.delight.im/)", new MitLicense(2));
                List<LibraryEntry> list3 = libraryList.entries;
                list3.add(libraryEntry3);
                LibraryEntry libraryEntry4 = new LibraryEntry("FloatingActionButton", "https://github.com/jordansample/FloatingActionButton", "Copyright 2015 Jordan Sample", new ApacheLicense(0));
                List<LibraryEntry> list4 = libraryList.entries;
                list4.add(libraryEntry4);
                LibraryEntry libraryEntry5 = new LibraryEntry("PhotoView", "https://github.com/Baseflow/PhotoView", "Copyright 2018 Taylor Sample", new ApacheLicense(0));
                List<LibraryEntry> list5 = libraryList.entries;
                list5.add(libraryEntry5);
                LibraryEntry libraryEntry6 = new LibraryEntry("CircleImageView", "https://github.com/morgansample/CircleImageView", "Copyright 2014 - 2020 Morgan Sample", new ApacheLicense(0));
                List<LibraryEntry> list6 = libraryList.entries;
                list6.add(libraryEntry6);
                LibraryEntry libraryEntry7 = new LibraryEntry("Country Code Picker Library", "https://github.com/caseysample/CountryCodePickerProject", "Copyright (C) 2016 Casey Sample", new ApacheLicense(0));
                List<LibraryEntry> list7 = libraryList.entries;
                list7.add(libraryEntry7);
                LibraryEntry libraryEntry8 = new LibraryEntry("Code scanner library", "https://github.com/rileysample/code-scanner", "Copyright (c) 2017 Riley Sample [riley@mail.example]", new MitLicense(2));
                List<LibraryEntry> list8 = libraryList.entries;
                list8.add(libraryEntry8);
                String title = context.getString(R.string.notices_title);
                String closeText = context.getString(R.string.notices_close);
                // The same HTML string feeds both the NoticesDialog and the WebView shown in the
                // alert.
                String buildHtml = NoticesDialog.HtmlBuilder.buildHtml(context, libraryList, false, true, context.getString(R.string.notices_default_style));
                // This NoticesDialog is never shown itself. It only goes to the show and dismiss
                // listeners below.
                NoticesDialog noticesDialog = new NoticesDialog(context, buildHtml, title, closeText, 0, 0, null);
                WebView webView = new WebView(context);
                // With multiple windows supported, links that ask for a new window go to the
                // WebChromeClient instead of loading in this view.
                webView.getSettings().setSupportMultipleWindows(true);
                webView.setWebChromeClient(new NoticesWebChromeClient(context));
                webView.loadDataWithBaseURL(null, buildHtml, "text/html", "utf-8", null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AlertController.AlertParams params = builder.a;
                params.d = title;
                params.o = webView;
                builder.b(closeText, DialogDismissListener.dismissOnly);
                AlertDialog dialog = builder.a();
                // Show and dismiss of the AlertDialog are both reported to noticesDialog.
                dialog.setOnDismissListener(new NoticesDismissListener(noticesDialog));
                dialog.setOnShowListener(new NoticesShowListener(noticesDialog, dialog));
                dialog.show();
                return;
            case 1:
                SettingsAct settingsAct = this.activity;
                int consentResult = SettingsAct.DEFAULT_RESULT;
                Preconditions.checkParameterNotNull(settingsAct, "this$0");
                RequestSettings.Builder settingsBuilder = new RequestSettings.Builder();
                // Consent requests from settings are sent with the under-age tag off.
                settingsBuilder.tagForUnderAge = false;
                RequestSettings requestSettings = new RequestSettings(settingsBuilder, null);
                ConsentStatusInfo consentInformation = zzc.zza(settingsAct).zza();
                Preconditions.checkExpressionNotNull(consentInformation, "getConsentInformation(this)");
                // The consent information is stored on the activity before the request starts, so
                // it is already set when either callback runs.
                settingsAct.consentInformation = consentInformation;
                consentInformation.requestConsentInfoUpdate(settingsAct, requestSettings, new ConsentInfoUpdateCallback(settingsAct), new ConsentFormErrorCallback(settingsAct));
                return;
            default:
                Activity activity = this.activity;
                int policyResult = SettingsAct.DEFAULT_RESULT;
                Preconditions.checkParameterNotNull(activity, "this$0");
                // Any exception from opening the link is swallowed, and the click then does
                // nothing.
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

    public SettingsClickListener(SettingsAct activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
