/*
 * Keeps all navigation in the same WebView by loading each URL itself and returning true.
 */
package com.torlera.whatswebforwa.whatsweb

import android.webkit.WebView
import android.webkit.WebViewClient

class LoadUrlWebClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let { view?.loadUrl(it) }
        return true
    }
}
