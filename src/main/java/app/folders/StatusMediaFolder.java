/*
 * Business status photos page. MediaFolder runs the scan and the grid, while this class fixes the
 * layout, view ids and two folders and supplies the filter, adapter and scroll task.
 */
package app.folders;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import adapters.PathAdapter;
import app.gallery2.MediaFileFilter;
import app.listeners.ScrollOffsetTask;

/**
 * Business status photos from the two folders BusinessActivity scans.
 */
public final class StatusMediaFolder extends MediaFolder {
    public final String extension = ".jpg";

    public StatusMediaFolder() {
        // The same two folders as the video page, read in the same order.
        super(R.layout.fragment_photo, R.id.image_recycler, R.id.tv_rsp, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/", "/WhatsApp Business/Media/.Statuses/");
    }

    @Override
    MediaFileFilter filter() {
        return new MediaFileFilter(this);
    }

    @Override
    RecyclerView.Adapter adapter(Context context) {
        // PathAdapter takes the context first, unlike the other pages' adapters.
        return new PathAdapter(context, files);
    }

    @Override
    Runnable scrollTask(SharedPreferences prefs) {
        return new ScrollOffsetTask(this, prefs);
    }
}
