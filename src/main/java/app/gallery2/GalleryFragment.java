/*
 * Shows the .jpg images found under two external-storage folders as a three-column grid, and scans
 * again on every resume. onResume starts a LoadImagesTask: onPreExecute records it in loadTask,
 * detaches the grid's adapter and shows a dialog; doInBackground refills imageFiles through
 * scanPath and scanDirectory; onPostExecute shows the grid or the empty text and restores the
 * scroll position. onPause cancels that task and dismisses its dialog. It also stores the top
 * row's position and offset in preferences named after this class, which onPostExecute reads back.
 * The views come from onCreateView, which has to run before any task touches layoutView.
 */
package app.gallery2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FadedVideoAdapter;
import app.listeners.ScrollOffsetTask;
import com.torlera.whatswebforwa.whatsweb.R;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class GalleryFragment extends Fragment {

    /**
     * A child index, not an adapter position: 0 is whichever row is laid out topmost, so onPause
     * converts it with getChildAdapterPosition.
     */
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView recyclerView;
    public View layoutView;
    public TextView emptyText;
    /**
     * An absolute path made by prefixing the external storage directory; it is scanned first, so
     * its files sit ahead of whatsAppPath's in imageFiles.
     */
    public final String androidMediaPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/");
    public final String whatsAppPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Images/");
    /**
     * Written on the background thread and read in onPostExecute. doInBackground empties it, so
     * results never pile up across resumes.
     */
    public final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public LoadImagesTask loadTask;
    /**
     * MediaFileFilter type 0 matches this case-sensitively against entries directly in the two
     * root folders, so an "a.JPG" there is skipped.
     */
    public final String extension = ".jpg";

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        this.loadTask.cancel(false);
        this.loadTask.progressDialog.dismiss();
        // The file name must match the one onPostExecute opens, or the saved position is never
        // found.
        SharedPreferences settings = getContext().getSharedPreferences(GalleryFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            ViewGroup recyclerView = this.recyclerView;
            Intrinsics.checkNotNull(recyclerView);
            // There is no child when the grid shows nothing, for example after an empty scan; then
            // nothing is written and the previous values remain.
            if (recyclerView.getChildAt(0) != null) {
                ViewGroup recyclerForChild = this.recyclerView;
                Intrinsics.checkNotNull(recyclerForChild);
                View topView = recyclerForChild.getChildAt(DEFAULT_INDEX);
                Intrinsics.checkNotNullExpressionValue(topView, "gallery_recycler!!.getChildAt(0)");
                RecyclerView recyclerForPosition = this.recyclerView;
                Intrinsics.checkNotNull(recyclerForPosition);
                int position = recyclerForPosition.getChildAdapterPosition(topView);
                // The top edge relative to the grid, negative when the row is partly scrolled off:
                // -40 means 40 pixels are hidden above.
                int offset = topView.getTop();
                // "position" is read back in onPostExecute. Both keys live in this fragment's own
                // preferences.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so its callbacks read and write the fragment's fields directly; results
     * travel through imageFiles, not through the Object result, which doInBackground returns as
     * null.
     */
    public final class LoadImagesTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT_POSITION = 0;
        /**
         * Built from getContext() when the task is constructed, so a task can only be made while
         * the fragment is attached.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(GalleryFragment.this.getContext());

        @Override
        public Object doInBackground(Object... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            GalleryFragment.this.imageFiles.clear();
            GalleryFragment.this.scanPath(GalleryFragment.this.androidMediaPath);
            GalleryFragment.this.scanPath(GalleryFragment.this.whatsAppPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            try {
                // Chooses between the grid and the empty text; the grid's visibility is left as it
                // was in the empty case.
                if (GalleryFragment.this.imageFiles.size() > 0) {
                    RecyclerView recyclerView = (RecyclerView) GalleryFragment.this.getLayoutView().findViewById(R.id.gallery_recycler);
                    recyclerView.setVisibility(View.VISIBLE);
                    TextView textView = GalleryFragment.this.emptyText;
                    Intrinsics.checkNotNull(textView);
                    textView.setVisibility(View.GONE);
                    ArrayList<File> files = GalleryFragment.this.imageFiles;
                    Context applicationContext = GalleryFragment.this.requireActivity().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
                    // The adapter is given imageFiles itself, the same list the next scan clears
                    // and refills.
                    FadedVideoAdapter adapter = new FadedVideoAdapter(files, applicationContext);
                    Context gridContext = GalleryFragment.this.requireActivity().getApplicationContext();
                    // Three columns: 10 files fill four rows, the last holding one.
                    recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    TextView textView = GalleryFragment.this.emptyText;
                    Intrinsics.checkNotNull(textView);
                    textView.setVisibility(View.VISIBLE);
                }
                // This runs after both branches, so even an empty result scrolls to the saved
                // position.
                SharedPreferences settings = GalleryFragment.this.getContext().getSharedPreferences(GalleryFragment.class.getName(), Context.MODE_PRIVATE);
                RecyclerView recyclerView = GalleryFragment.this.recyclerView;
                Intrinsics.checkNotNull(recyclerView);
                // DEFAULT_POSITION 0, the first item, is used until onPause has saved a value.
                recyclerView.scrollToPosition(settings.getInt("position", DEFAULT_POSITION));
                // A zero delay still defers the ScrollOffsetTask to a later main-thread message,
                // after this callback and the queued scroll; it gets the fragment and the same
                // preferences.
                new Handler().postDelayed(new ScrollOffsetTask(GalleryFragment.this, settings), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // execute() calls this synchronously on the main thread, so loadTask names this task
            // before onResume returns.
            GalleryFragment.this.loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) GalleryFragment.this.getLayoutView().findViewById(R.id.gallery_recycler)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }
    }

    /**
     * Lists only the direct entries of path that MediaFileFilter type 0 accepts; a subdirectory is
     * entered only if it passed that filter itself, and scanDirectory then takes everything below
     * it.
     */
    public final void scanPath(String path) {
        File[] entries = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
        // listFiles returns null when the path is missing, is not a directory or can't be read;
        // that root then adds nothing.
        if (entries != null) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    this.imageFiles.add(file);
                }
            }
        }
    }

    /**
     * Recurses with no filter and no depth limit, so every file below directory is added whatever its
     * name or length.
     */
    public final void scanDirectory(File directory) {
        File[] entries = directory.listFiles();
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                File file;
                try {
                    file = entries[i];
                } catch (ArrayIndexOutOfBoundsException e) {
                    throw new NoSuchElementException(e.getMessage());
                }
                if (file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    this.imageFiles.add(file);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container, since the fragment manager attaches the
        // returned view; the two string arguments only label the null checks.
        this.layoutView = ViewInflater.inflateView(inflater, "inflater", R.layout.fragment_gallery_photos, container, false, "inflater.inflate(R.layou\u2026photos, container, false)");
        this.recyclerView = (RecyclerView) getLayoutView().findViewById(R.id.gallery_recycler);
        this.emptyText = (TextView) getLayoutView().findViewById(R.id.tv_gPhoto);
        return getLayoutView();
    }

    /**
     * Throws instead of returning null when called before onCreateView has set layoutView.
     */
    public final View getLayoutView() {
        View view = this.layoutView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layout");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task on each resume, because an AsyncTask can run only once and onPause
        // cancelled the previous one.
        new LoadImagesTask().execute();
    }
}
