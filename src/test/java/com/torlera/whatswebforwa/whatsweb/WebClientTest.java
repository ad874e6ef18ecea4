/*
 * Robolectric tests that open the web screen from the main menu and check its title, the WebView's
 * start page, settings and client, its options menu and the help tile.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebClientTest {

    /**
     * Storage and camera are granted before the click, so the screen starts with both in place;
     * the result is the GotowebView started by the main menu's whats_Web item.
     */
    private GotowebView web() {
        Screens.grantStorageAndCamera();
        return Screens.click(Screens.mainMenu(), R.id.whats_Web);
    }

    @Test
    public void loadsTheWebClientAsADesktopBrowserAndKeepsLinksInside() {
        GotowebView screen = web();
        assertEquals("Whats Web", screen.getSupportActionBar().getTitle());
        WebView view = screen.findViewById(R.id.waUrl);
        assertEquals("https://web.whatsapp.com/", shadowOf(view).getLastLoadedUrl());
        WebSettings settings = view.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals("Mozilla/5.0 (Windows NT 10.0; WOW64; rv:70.0) Gecko/20100101 Firefox/70.0", settings.getUserAgentString());
        assertTrue(shadowOf(view).getWebViewClient() instanceof LoadUrlWebClient);

        // A true result means the client takes the link itself, and the next assertion shows it
        // was loaded into the same WebView instead of being left to another app.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://web.whatsapp.com/help"));
        assertEquals("https://web.whatsapp.com/help", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void keyboardItemTogglesAndHowItWorksOpens() {
        GotowebView screen = web();
        // The same item is selected twice, so the icon set by the first call is what the second
        // call replaces.
        RoboMenuItem keyboard = new RoboMenuItem(R.id.item1);
        // The first selection gives "Unblocked", so the screen starts with the keyboard blocked;
        // each toggle shows a toast and swaps the icon.
        screen.onOptionsItemSelected(keyboard);
        assertEquals("Keyboard is Unblocked", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.keyboard_hide_web, shadowOf(keyboard.getIcon()).getCreatedFromResId());
        screen.onOptionsItemSelected(keyboard);
        assertEquals("Keyboard is Blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.keyboard_web, shadowOf(keyboard.getIcon()).getCreatedFromResId());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.item2));
        assertTrue(Screens.next(screen) instanceof Howitworks);
    }

    @Test
    public void helpTileShowsHelp() {
        // Unlike the web tests, no permissions are granted before this click.
        assertTrue(Screens.click(Screens.mainMenu(), R.id.help) instanceof Help);
    }
}
