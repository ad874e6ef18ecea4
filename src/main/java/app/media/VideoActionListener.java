package app.media;

import android.net.Uri;

import app.listeners.ImageActionListener;

import com.torlera.whatswebforwa.whatsweb.Acts.VidoeAct11;

/**
 * Share (0) and repost (1) of a status video, whose path is a document URI string.
 */
public final class VideoActionListener extends ImageActionListener {
    public VideoActionListener(VidoeAct11 activity, String path, int kind) {
        super(Uri.parse(path), activity, kind, "video/*");
    }
}
