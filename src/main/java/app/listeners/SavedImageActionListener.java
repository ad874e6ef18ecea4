package app.listeners;

import android.net.Uri;

import com.torlera.whatswebforwa.whatsweb.ImageViewrSaved;

/**
 * Share (0) and repost (1) of the saved-image viewer.
 */
public final class SavedImageActionListener extends ImageActionListener {
    public SavedImageActionListener(Uri uri, ImageViewrSaved activity, int kind) {
        super(uri, activity, kind, "image/*");
    }
}
