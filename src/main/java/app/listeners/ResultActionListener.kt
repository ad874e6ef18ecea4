/*
 * Handles a click on a result screen by either copying the given text to the system clipboard and
 * confirming with a short toast, or offering the text to other apps through a share chooser. The
 * action is fixed when the listener is built: both public constructors take the same ResultQR and
 * text, and only their argument order chooses the type that onClick switches on.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.torlera.whatswebforwa.whatsweb.ResultQR

/**
 * Copies the scanned text to the clipboard or shares it, depending on the constructor used.
 */
class ResultActionListener private constructor(
    val type: Int,
    val result: ResultQR,
    val text: String
): View.OnClickListener {

    constructor(result: ResultQR, text: String) : this(TYPE_COPY, result, text)

    constructor(text: String, result: ResultQR) : this(TYPE_SHARE, result, text)

    override fun onClick(v: View?) {
        when (type) {
            TYPE_COPY -> {
                val clipboard = result.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("16842753", text))
                Toast.makeText(result, "copy to clipboard!!", Toast.LENGTH_SHORT).show()
            }

            else -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, text)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The chooser lists the apps that accept plain text, and the text travels in
                // EXTRA_TEXT.
                result.startActivity(Intent.createChooser(intent, "Share with: "))
            }
        }
    }

    companion object {
        private const val TYPE_COPY = 0
        private const val TYPE_SHARE = 1
    }

}
