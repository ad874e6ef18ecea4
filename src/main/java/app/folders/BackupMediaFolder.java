/*
 * Saved-videos page. MediaFolder does the scan, the grid and the scroll memory, while this class
 * fixes the layout, view ids and folder and supplies the filter, adapter and scroll task that
 * MediaFolder asks for.
 */
package app.folders;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import adapters.VideoPreviewAdapter;
import app.gallery2.MediaFileFilter;
import app.listeners.ScrollOffsetTask;

/**
 * Videos the app saved under Download.
 */
public final class BackupMediaFolder extends MediaFolder {
    public final String videoExtension = ".mp4";

    public BackupMediaFolder() {
        super(R.layout.fragment_ssv, R.id.recylerSsv, R.id.tv_ssv, "/Download/Whats Web/Videos/");
    }

    @Override
    MediaFileFilter filter() {
        // The filter is built from this fragment itself.
        return new MediaFileFilter(this);
    }

    @Override
    RecyclerView.Adapter adapter(Context context) {
        return new VideoPreviewAdapter(files, context);
    }

    @Override
    Runnable scrollTask(SharedPreferences prefs) {
        return new ScrollOffsetTask(this, prefs);
    }
}
