/*
 * Share and repost go through one path. onClick builds an ACTION_SEND intent with the URI as its
 * stream and the given MIME type, then starts it through a chooser. Subclasses only fix the type
 * and the viewer, and ActionClickListener routes its save kind elsewhere before reaching this.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlera.whatswebforwa.whatsweb.ImageViewr;

/**
 * Share buttons of the viewers. Kind 0 offers every app that accepts the file, and any other
 * value (repost) limits the share to WhatsApp.
 */
public class ImageActionListener implements View.OnClickListener {
    public final Uri uri;
    public final Activity activity;
    public final int kind;
    public final String mimeType;

    public ImageActionListener(Uri uri, ImageViewr activity, int kind) {
        this(uri, activity, kind, "image/*");
    }

    protected ImageActionListener(Uri uri, Activity activity, int kind, String mimeType) {
        this.uri = uri;
        this.activity = activity;
        this.kind = kind;
        this.mimeType = mimeType;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // A content URI (the statuses folder's or the FileProvider's) can be read by the receiver
        // only with this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Any non-zero kind, e.g. 1, sets the package, so the chooser can offer only WhatsApp.
        if (kind != 0) {
            intent.setPackage("com.whatsapp");
        }
        activity.startActivity(Intent.createChooser(intent, kind == 0 ? "Share with: " : ""));
    }
}
