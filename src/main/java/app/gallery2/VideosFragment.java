/*
 * Each resume creates a task that clears the list off the main thread and gathers files from
 * androidPath and then legacyPath. Filtered folders at the top level are descended into fully by
 * collectRecursively. When the scan finishes, the main thread makes the grid visible, hides the
 * label and binds a VideoListAdapter in three columns, or shows the label if nothing was found. It
 * then scrolls to the saved position and posts a ScrollOffsetTask. onPreExecute stores the task in
 * loadTask and needs rootView from onCreateView, and onPause writes the top visible cell's
 * position and offset.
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

import com.torlera.whatswebforwa.whatsweb.R;

import kotlin.jvm.internal.Intrinsics;

import adapters.VideoListAdapter;

import app.listeners.ScrollOffsetTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of video files gathered from two storage roots. It is rebuilt on every resume and keeps its
 * scroll spot in its own shared preferences.
 */
public final class VideosFragment extends Fragment {
    public static final int DEFAULT = 0;
    /**
     * Set in the constructor and scanned first, so its files lead the grid. Unlike the list, it is
     * not final.
     */
    public String androidPath;
    public final String extension;
    public String legacyPath;
    /**
     * Assigned in onCreateView and used without a check by onPreExecute, which relies on
     * onCreateView preceding onResume.
     */
    public View rootView;
    /**
     * The same list serves every scan: it is cleared and refilled each time and passed directly to
     * each new adapter.
     */
    public final ArrayList<File> videos;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public VideosLoadTask loadTask;

    public final class VideosLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT = 0;
        /**
         * Created with the fragment's context when the task is built in onResume. It is closed by
         * onPostExecute or onPause, whichever runs first.
         */
        public final ProgressDialog progressDialog;

        public VideosLoadTask() {
            this.progressDialog = new ProgressDialog(VideosFragment.this.getContext());
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(Object... params) {
            // Throws only on a null array; onResume passes an empty one.
            Intrinsics.checkNotNullParameter(params, "params");
            // Cleared before each scan so a resume rebuilds the list instead of appending to the
            // previous one.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            VideosFragment.this.videos.clear();
            // Both roots append into the one list, androidPath entries first.
            VideosFragment.this.collectFiles(VideosFragment.this.androidPath);
            VideosFragment.this.collectFiles(VideosFragment.this.legacyPath);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismissed before any view changes, so an exception below still leaves no dialog.
            this.progressDialog.dismiss();
            try {
                // If results exist, the grid is shown and bound; otherwise only the label is made
                // visible. The scroll restore after this block runs either way unless something
                // throws.
                if (VideosFragment.this.videos.size() > 0) {
                    View root = VideosFragment.this.rootView;
                    if (root != null) {
                        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.galleryV_recycler);
                        // The grid is shown and the empty-state label hidden.
                        recyclerView.setVisibility(View.VISIBLE);
                        View view = VideosFragment.this.getView();
                        ((TextView) (view == null ? null : view.findViewById(R.id.tv_gVideo))).setVisibility(View.GONE);
                        ArrayList files = VideosFragment.this.videos;
                        Context applicationContext = VideosFragment.this.requireActivity().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
                        VideoListAdapter adapter = new VideoListAdapter(files, applicationContext);
                        Context gridContext = VideosFragment.this.requireActivity().getApplicationContext();
                        // Three columns: a saved position of 5 sits in zero-based row 1, column 2
                        // (5 / 3 = 1, remainder 2).
                        recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only while rootView is unset. The unchecked exception is caught below,
                        // so the scroll restore is skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                } else {
                    View view = VideosFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.tv_gVideo))).setVisibility(View.VISIBLE);
                }
                // Same preferences file and keys that onPause writes; the position defaults to 0,
                // the top, when none is stored.
                SharedPreferences settings = VideosFragment.this.getContext().getSharedPreferences(VideosFragment.class.getName(), Context.MODE_PRIVATE);
                View view = VideosFragment.this.getView();
                ((RecyclerView) (view != null ? view.findViewById(R.id.galleryV_recycler) : null)).scrollToPosition(settings.getInt("position", 0));
                // Posting with zero delay still defers the offset step until this main-thread
                // callback has returned.
                new Handler().postDelayed(new ScrollOffsetTask(VideosFragment.this, settings), 0L);
            } catch (Exception e) {
                // Any error in binding or restoring is printed and ignored.
                e.printStackTrace();
            }
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Runs synchronously inside execute() on the main thread, so onPause can reach this
            // task once onResume has returned.
            VideosFragment.this.loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) VideosFragment.this.rootView.findViewById(R.id.galleryV_recycler)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }
    }

    public VideosFragment() {
        this.extension = ".mp4";
        this.androidPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/");
        this.legacyPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Video/");
        this.videos = new ArrayList<>();
    }

    /**
     * Lists the folder with MediaFileFilter, and a null listing from a missing or unreadable path
     * adds nothing. Filtered-in directories are walked by collectRecursively, and other entries
     * are appended in the unsorted order listFiles returns. The length check only skips a loop
     * that would do nothing.
     */
    public final void collectFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        if (entries != null) {
            if (!(entries.length == 0)) {
                for (File file : entries) {
                    if (file.isDirectory()) {
                        collectRecursively(file);
                    } else {
                        this.videos.add(file);
                    }
                }
            }
        }
    }

    /**
     * Walks the tree depth-first with no filter, appending each non-directory at any depth. For
     * example, v/old/x.mp4 is added when v passes the top-level filter. A null listing ends only
     * this branch.
     */
    public final void collectRecursively(File directory) {
        File[] entries = directory.listFiles();
        if (entries == null) return;
        if (!(entries.length == 0)) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectRecursively(file);
                } else {
                    this.videos.add(file);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_gallery_videos, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026videos, container, false)");
        this.rootView = view;
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        this.loadTask.cancel(false);
        // cancel(false) lets the worker keep listing, but AsyncTask then invokes onCancelled
        // instead of onPostExecute, so that scan never binds the grid.
        this.loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(VideosFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            // Child 0 is the top-left visible cell. With no children, for example after the
            // adapter was detached, nothing is written and the earlier stored values remain.
            if (((RecyclerView) (view == null ? null : view.findViewById(R.id.galleryV_recycler))).getChildAt(0) != null) {
                View viewForChild = getView();
                View topView = ((RecyclerView) (viewForChild == null ? null : viewForChild.findViewById(R.id.galleryV_recycler))).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(topView, "galleryV_recycler.getChildAt(0)");
                View viewForPosition = getView();
                // The cell's adapter index, or NO_POSITION (-1) if RecyclerView cannot map the
                // child.
                int position = ((RecyclerView) (viewForPosition == null ? null : viewForPosition.findViewById(R.id.galleryV_recycler))).getChildAdapterPosition(topView);
                // Top of the cell relative to the grid. For example, -50 means 50 pixels of that
                // row are scrolled out above.
                int offset = topView.getTop();
                // Only this fragment writes these two keys in its own preferences.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // An AsyncTask can only be executed once, so every resume builds a new task and dialog.
        new VideosLoadTask().execute(new Object[0]);
    }
}
