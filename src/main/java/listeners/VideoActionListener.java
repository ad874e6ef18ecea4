/*
 * Reuses the shared ImageActionListener logic for the video player, changing only the MIME type it
 * is given.
 */
package listeners;

import android.net.Uri;

import app.listeners.ImageActionListener;

import com.torlera.whatswebforwa.whatsweb.VideoPlay;

/**
 * Share (0) and repost (1) of the video player.
 */
public final class VideoActionListener extends ImageActionListener {
    public VideoActionListener(Uri uri, VideoPlay activity, int kind) {
        super(uri, activity, kind, "video/*");
    }
}
