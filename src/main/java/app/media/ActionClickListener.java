/*
 * Buttons of the status image viewer. The path is parsed into the URI the share uses and kept raw
 * for save. Kind 2 goes to a new MediaActionListener, and every other kind goes to
 * ImageActionListener's send.
 */
package app.media;

import android.net.Uri;
import android.view.View;

import app.listeners.ImageActionListener;

import com.torlera.whatswebforwa.whatsweb.Acts.ImageViewer11Act;

/**
 * Share (0), repost (1) and save (2) of a status image, whose path is a document URI string. Save
 * copies it into the app's save folder as the video viewer's save does.
 */
public final class ActionClickListener extends ImageActionListener {
    public final String path;

    public ActionClickListener(ImageViewer11Act activity, String path, int kind) {
        super(Uri.parse(path), activity, kind, "image/*");
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // Built on each click from the activity and the string path, not the parsed URI.
            new MediaActionListener(activity, path).onClick(view);
        } else {
            super.onClick(view);
        }
    }
}
