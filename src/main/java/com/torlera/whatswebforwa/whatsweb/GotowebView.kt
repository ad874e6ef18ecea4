/*
 * Hosts a WebView that opens the web chat page with JavaScript, DOM storage and a desktop user
 * agent, and sends every in-page navigation through LoadUrlWebClient so links open inside the
 * view. The options menu toggles the soft keyboard with one item, flipping keyboardBlocked and
 * swapping that item's icon on each tap. A second item opens Howitworks.
 */
package com.torlera.whatswebforwa.whatsweb

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class GotowebView : AppCompatActivity() {

    /**
     * Starts false, and each tap on item1 flips it after the toggle, so the branches take turns
     * starting with SHOW_FORCED.
     */
    @JvmField
    var keyboardBlocked: Boolean=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gotoweb_view)

        // The layout must hold a Toolbar with this id, because the cast throws if the view is
        // missing or of another type.
        setSupportActionBar(findViewById<View>(R.id.toolbar_Wb) as Toolbar)

        supportActionBar?.title="Whats Web"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        val webView= findViewById<View>(R.id.waUrl) as WebView
        webView.setWebViewClient(LoadUrlWebClient())

        webView.loadUrl("https://web.whatsapp.com/")
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setAllowContentAccess(true)


        webView.getSettings().setDomStorageEnabled(true)
        webView.getSettings().setUseWideViewPort(true)
        // The site sees a desktop Firefox user agent instead of the default WebView one.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64; rv:70.0) Gecko/20100101 Firefox/70.0")


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.whatsweb_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item1 -> {
                if(keyboardBlocked) {
                    val inputMethodManager:InputMethodManager =
                        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    // toggleSoftInput hides a shown keyboard and shows a hidden one, so the result
                    // depends on the keyboard's current state as well as on the flag.
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

                    Toast.makeText(this, "Keyboard is Blocked", Toast.LENGTH_SHORT).show()

                    item.setIcon(R.drawable.keyboard_web)
                }
                else
                {
                    val inputMethodManager:InputMethodManager =
                        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    Toast.makeText(this, "Keyboard is Unblocked", Toast.LENGTH_SHORT).show()
                    item.setIcon(R.drawable.keyboard_hide_web)
                }
                keyboardBlocked=!keyboardBlocked
            }

            R.id.item2 -> {
                startActivity(Intent(this, Howitworks::class.java))
            }

        }
        // Items not matched above, such as the home-up button, go to the default handling.
        return super.onOptionsItemSelected(item)
    }
}
