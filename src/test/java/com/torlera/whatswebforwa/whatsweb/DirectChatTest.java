/*
 * Robolectric checks of the direct chat screen reached from the main menu. Each send fills the
 * country picker, number and message, clicks send, and returns the started intent, or null when
 * only a toast appeared. The first test runs without WhatsApp and sees only toasts. The second
 * installs a com.whatsapp package and checks the chat link.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {

    private DirectChat chat() {
        return Screens.click(Screens.mainMenu(), R.id.direct_chat);
    }

    private Intent send(DirectChat chat, String country, String number, String message) {
        ((CountryCodePicker) chat.findViewById(R.id.ccp)).setCountryForNameCode(country);
        ((EditText) chat.findViewById(R.id.Edtphone)).setText(number);
        ((EditText) chat.findViewById(R.id.edit_msg)).setText(message);
        return Screens.clicked(chat, chat.findViewById(R.id.dirct_chat));
    }

    @Test
    public void emptyOrInvalidNumbersAndMissingWhatsAppOnlyToast() {
        DirectChat chat = chat();
        assertNull(send(chat, "US", "", "hi"));
        assertEquals("Enter Mobile Number Please!!!", ShadowToast.getTextOfLatestToast());
        assertNull(send(chat, "US", "12", "hi"));
        assertEquals("Enter Valid Number Please ", ShadowToast.getTextOfLatestToast());
        // A valid US number still stops at the install check, because no com.whatsapp package is
        // installed in this test.
        assertNull(send(chat, "US", "2015550123", "hi"));
        assertEquals("WhatsApp Not Installed on Your Device ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aValidNumberOpensTheChatLinkWithTheEncodedMessage() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        DirectChat chat = chat();
        Intent us = send(chat, "US", "2015550123", "hi & bye");
        assertEquals(Intent.ACTION_VIEW, us.getAction());
        // The dial code leads with no plus, so 1 and 2015550123 give 12015550123. The message is
        // percent-encoded, with a space as %20 and & as %26, so the text can't split the query.
        assertEquals("https://api.whatsapp.com/send?phone=12015550123&text=hi%20%26%20bye", us.getDataString());
        Intent de = send(chat, "DE", "15123456789", "hallo");
        // DE's code 49 gives 4915123456789.
        assertEquals("https://api.whatsapp.com/send?phone=4915123456789&text=hallo", de.getDataString());
        // Three digits are too few for DE as well, and the earlier sends leave the screen usable.
        assertNull(send(chat, "DE", "123", "hallo"));
        assertEquals("Enter Valid Number Please ", ShadowToast.getTextOfLatestToast());
    }
}
