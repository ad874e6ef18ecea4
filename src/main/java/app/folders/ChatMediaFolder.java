/*
 * Saved-photos page. MediaFolder does the scanning, the grid and the scroll memory, while this
 * class fixes the layout, view ids and its one folder and supplies the filter, adapter and scroll
 * task.
 */
package app.folders;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import adapters.VideoCardAdapter;
import app.gallery2.MediaFileFilter;
import app.listeners.ScrollOffsetTask;

/**
 * Photos the app saved under Download.
 */
public final class ChatMediaFolder extends MediaFolder {
    public final String extension = ".jpg";

    public ChatMediaFolder() {
        // BusinessTest expects p.jpg here to be listed and a p.mp4 beside it to be left out.
        super(R.layout.fragment_ssp, R.id.ssp_recycler, R.id.tv_ssp, "/Download/Whats Web/Images/");
    }

    @Override
    MediaFileFilter filter() {
        return new MediaFileFilter(this);
    }

    @Override
    RecyclerView.Adapter adapter(Context context) {
        return new VideoCardAdapter(files, context);
    }

    @Override
    Runnable scrollTask(SharedPreferences prefs) {
        return new ScrollOffsetTask(this, prefs);
    }
}
