/*
 * Business status videos page built on MediaFolder. It fixes the layout, view ids and two folders,
 * and supplies the filter, adapter and scroll task.
 */
package app.folders;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import adapters.VideoThumbAdapter;
import app.gallery2.MediaFileFilter;
import app.listeners.ScrollOffsetTask;

/**
 * Business status videos from the two folders BusinessActivity scans.
 */
public final class OtherMediaFolder extends MediaFolder {
    public final String videoExtension = ".mp4";

    public OtherMediaFolder() {
        // Both folders feed one list, with the first folder's files ahead of the second's; a
        // missing folder adds nothing.
        super(R.layout.fragment_video, R.id.recylerRsv, R.id.tv_rsv, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/", "/WhatsApp Business/Media/.Statuses/");
    }

    @Override
    MediaFileFilter filter() {
        return new MediaFileFilter(this);
    }

    @Override
    RecyclerView.Adapter adapter(Context context) {
        return new VideoThumbAdapter(files, context);
    }

    @Override
    Runnable scrollTask(SharedPreferences prefs) {
        // The same restore task type as the other pages, given this page's own preferences.
        return new ScrollOffsetTask(this, prefs);
    }
}
