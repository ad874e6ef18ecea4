/*
 * Each resume builds a new task whose worker thread empties the list and refills it from
 * androidPath and then legacyPath. On the main thread the task then binds the list to a
 * three-column grid, or shows the empty label when nothing was found. onPreExecute stores the task
 * in loadTask, which onPause later reads, and it dereferences rootView, so onCreateView must have
 * run before the first resume. onPause saves the top visible cell's adapter position and pixel
 * offset. The next finished scan scrolls back to that position and hands the stored settings to
 * ScrollOffsetTask.
 */
package app.gallery2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import kotlin.jvm.internal.Intrinsics;

import adapters.ImageAdapter;

import app.listeners.ScrollOffsetTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of animated-gif files from two storage roots. It is rescanned on each resume, and its
 * scroll spot is kept in its own preferences.
 */
public final class GifsFragment extends Fragment {
    public static final int DEFAULT = 0;
    /**
     * Resolved once at construction through StoragePaths. It is scanned before legacyPath, so its
     * entries come first in the grid.
     */
    public final String androidPath;
    public final String extension;
    /**
     * One list is reused for the fragment's whole life: each scan clears and refills it, and the
     * adapter built in onPostExecute is given this same list object.
     */
    public final ArrayList<File> gifs;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public GifsLoadTask loadTask;
    public final String legacyPath;
    /**
     * Set in onCreateView. onPreExecute uses it without a null check, which relies on onCreateView
     * running before onResume in the fragment lifecycle.
     */
    public View rootView;

    public final class GifsLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT = 0;
        /**
         * Built with the fragment's context when onResume constructs the task. It is shown in
         * onPreExecute and dismissed by onPostExecute or by onPause, whichever comes first.
         */
        public final ProgressDialog progressDialog;

        public GifsLoadTask() {
            this.progressDialog = new ProgressDialog(GifsFragment.this.getContext());
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(Object... params) {
            // Throws only if params is null; the call in onResume passes an empty array.
            Intrinsics.checkNotNullParameter(params, "params");
            // Emptied before each scan; without this every resume would append duplicates.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            GifsFragment.this.gifs.clear();
            // Each call appends to the list, so results from both roots end up in one list, with
            // androidPath entries first and then legacyPath entries.
            GifsFragment.this.collectFiles(GifsFragment.this.androidPath);
            GifsFragment.this.collectFiles(GifsFragment.this.legacyPath);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismissed before any view work, so the dialog goes away even if a later step throws.
            this.progressDialog.dismiss();
            try {
                // A non-empty list gets a fresh adapter; an empty one shows the label. Either way
                // the scroll restore after this if/else still runs unless something throws first.
                if (GifsFragment.this.gifs.size() > 0) {
                    View root = GifsFragment.this.rootView;
                    if (root != null) {
                        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.RecyclerWcGifRec);
                        root.findViewById(R.id.tv_gifrec).setVisibility(View.GONE);

                        ArrayList files = GifsFragment.this.gifs;
                        Context applicationContext = GifsFragment.this.requireActivity().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
                        ImageAdapter adapter = new ImageAdapter(files, applicationContext);
                        Context gridContext = GifsFragment.this.requireActivity().getApplicationContext();
                        // Three columns per row, so a saved position of 12 falls in zero-based row
                        // 4 (12 / 3 = 4).
                        recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Reached only while rootView is still null. The Kotlin runtime throws an
                        // unchecked exception here, which the catch below absorbs, so the scroll
                        // restore is skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                } else {
                    View view = GifsFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.tv_gifrec))).setVisibility(View.VISIBLE);
                }
                // Uses the same preferences file and keys that onPause writes, so this reads the
                // position stored at the last pause. When nothing is stored it falls back to 0,
                // the top of the grid.
                SharedPreferences settings = GifsFragment.this.getContext().getSharedPreferences(GifsFragment.class.getName(), Context.MODE_PRIVATE);
                View view = GifsFragment.this.getView();
                ((RecyclerView) (view != null ? view.findViewById(R.id.RecyclerWcGifRec) : null)).scrollToPosition(settings.getInt("position", 0));

                // Even with a zero delay the task is queued on the main looper, so it runs only
                // after this callback and the scrollToPosition request have finished.
                new Handler().postDelayed(new ScrollOffsetTask(GifsFragment.this, settings), 0L);
            } catch (Exception e) {
                // Any failure while binding or restoring is printed and dropped. The dialog was
                // already dismissed above.
                e.printStackTrace();
            }
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs synchronously inside execute() on the main thread, so loadTask
            // already holds this task when onResume returns.
            GifsFragment.this.loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) GifsFragment.this.rootView.findViewById(R.id.RecyclerWcGifRec)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }
    }

    public GifsFragment() {
        this.extension = ".mp4";
        this.androidPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/");
        this.legacyPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Animated Gifs/");
        this.gifs = new ArrayList<>();
    }

    /**
     * Lists the folder through FileHelper with MediaFileFilter. listFiles returns null when the
     * path is not a readable directory, and then nothing is added. Each entry that passes the
     * filter and still exists is appended as-is, with no descent into it, in the order listFiles
     * gives, which File does not sort.
     */
    public final void collectFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        if (entries != null) {
            for (File file : entries) {
                if (file.exists()) {
                    this.gifs.add(file);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gifs_rec, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026fs_rec, container, false)");
        this.rootView = view;
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        this.loadTask.cancel(false);
        // cancel(false) does not stop the worker thread, but AsyncTask then calls onCancelled
        // instead of onPostExecute, so this scan never binds the grid.
        this.loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(GifsFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            // getChildAt(0) is the first attached cell, the top-left visible one. It is null when
            // the grid has no children, for example after onPreExecute detached the adapter, and
            // then the values stored earlier are kept.
            if (((RecyclerView) (view == null ? null : view.findViewById(R.id.RecyclerWcGifRec))).getChildAt(0) != null) {
                View viewForChild = getView();
                View topView = ((RecyclerView) (viewForChild == null ? null : viewForChild.findViewById(R.id.RecyclerWcGifRec))).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(topView, "RecyclerWcGifRec.getChildAt(0)");
                View viewForPosition = getView();
                // Adapter index of that cell; RecyclerView returns NO_POSITION (-1) for a child it
                // cannot map to the adapter.
                int position = ((RecyclerView) (viewForPosition == null ? null : viewForPosition.findViewById(R.id.RecyclerWcGifRec))).getChildAdapterPosition(topView);
                // Top edge relative to the grid. A value of -40 means 40 pixels of that row are
                // scrolled above the view; 0 means the row sits flush.
                int offset = topView.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ", Integer.valueOf(position)));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ", Integer.valueOf(offset)));
                // The "position" and "offset" keys are kept in this fragment's own preferences.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();
            } else {
                Log.d("Status Images: ", "No Status Images Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // An AsyncTask instance can run only once, so each resume builds a new task and a new
        // dialog.
        new GifsLoadTask().execute(new Object[0]);
    }
}
