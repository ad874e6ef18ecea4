/*
 * Checks the settings screen, opened from the main menu's share tile. The licences row must show a
 * "Notices" dialog whose WebView HTML names each listed library, and its Close button must dismiss
 * it. The consent row and the two consent callbacks each report their outcome by toast, and the
 * privacy row must send a VIEW Intent for the policy document.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ConsentFormErrorCallback;
import app.listeners.SettingsConsentCallback;

import com.google.android.ump.FormError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsAct settings() {
        // The settings screen is reached through the tile whose id is share.
        return Screens.click(Screens.mainMenu(), R.id.share);
    }

    /**
     * Searches the whole tree depth-first, unlike Screens.find, and returns the first WebView or
     * null.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void licencesShowEveryListedLibraryInADialog() {
        SettingsAct settings = settings();
        settings.findViewById(R.id.licenses).performClick();
        AlertDialog dialog = (AlertDialog) Screens.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Notices", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The dialog's HTML is read back from what the WebView was given through
        // loadDataWithBaseURL.
        String html = shadowOf(webViewIn(dialog.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data;
        for (String library : new String[]{"Glide", "SDP", "AdvancedWebView", "FloatingActionButton", "PhotoView",
                "CircleImageView", "Country Code Picker Library", "Code scanner library"}) {
            assertTrue(library, html.contains(library));
        }
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dismissal has been processed before the dialog's state is checked.
        Screens.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void consentRowReportsEachAnswerByToast() {
        SettingsAct settings = settings();
        settings.findViewById(R.id.gdpr).performClick();
        Screens.idle();
        // The first toast after tapping the row; the callbacks below are then built directly so
        // that each failure path shows its own toast.
        assertEquals("Form not available.", ShadowToast.getTextOfLatestToast());
        new SettingsConsentCallback(settings, 1).onConsentFormLoadFailure(new FormError("no form"));
        assertEquals("Some Error Occurred..", ShadowToast.getTextOfLatestToast());
        new ConsentFormErrorCallback(settings).onConsentInfoUpdateFailure(new FormError("offline"));
        assertEquals("Failed to load.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyRowOpensThePolicy() {
        SettingsAct settings = settings();
        Intent policy = Screens.clicked(settings, settings.findViewById(R.id.privacy));
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://docs.google.com/document/d/example-document-id/edit", policy.getDataString());
    }
}
