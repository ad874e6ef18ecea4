/*
 * On every resume a new task clears the list on a worker thread and collects files from
 * androidPath and then legacyPath. The top level is filtered by MediaFileFilter, while any folder
 * that passes is walked with no filter. Back on the main thread the list goes to a
 * VideoThumbAdapter in a three-column grid, or the empty label is shown. The grid then scrolls to
 * the stored position and a ScrollOffsetTask is posted with the same settings. onPreExecute stores
 * the task in loadTask and uses rootView, which onCreateView sets, and onPause saves the position
 * and offset of the top visible cell.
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

import adapters.VideoThumbAdapter;

import app.listeners.ScrollOffsetTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of status files gathered from two storage roots. It is rescanned on every resume and
 * restores its scroll spot from its own shared preferences.
 */
public final class StatusVideosFragment extends Fragment {
    public static final int DEFAULT = 0;
    /**
     * Resolved at construction. It is scanned before legacyPath, so its files come first.
     */
    public final String androidPath;
    public final String extension;
    public final String legacyPath;
    /**
     * Set by onCreateView. The task's onPreExecute uses it unchecked, which depends on
     * onCreateView preceding onResume.
     */
    public View rootView;
    /**
     * Lives as long as the fragment. Every scan clears and refills this same list, and each new
     * adapter is given it directly.
     */
    public final ArrayList<File> statusVideos;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public StatusVideosLoadTask loadTask;

    public final class StatusVideosLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT = 0;
        /**
         * Made with the fragment's context in the task constructor. Whichever of onPostExecute and
         * onPause runs first dismisses it.
         */
        public final ProgressDialog progressDialog;

        public StatusVideosLoadTask() {
            this.progressDialog = new ProgressDialog(StatusVideosFragment.this.getContext());
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(Object... params) {
            // Throws only for a null array; onResume supplies an empty one.
            Intrinsics.checkNotNullParameter(params, "params");
            // Cleared first so each resume rebuilds the list rather than adding to the last scan's
            // results.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            StatusVideosFragment.this.statusVideos.clear();
            // Appends androidPath results, then legacyPath results, into the one list.
            StatusVideosFragment.this.collectFiles(StatusVideosFragment.this.androidPath);
            StatusVideosFragment.this.collectFiles(StatusVideosFragment.this.legacyPath);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Closed before touching views, so an exception below cannot leave it open.
            this.progressDialog.dismiss();
            try {
                // Results bind a new adapter, and an empty list shows the label. The scroll
                // restore after this block runs either way unless an exception intervenes.
                if (StatusVideosFragment.this.statusVideos.size() > 0) {
                    View root = StatusVideosFragment.this.rootView;
                    if (root != null) {
                        root.findViewById(R.id.tv_rsv).setVisibility(View.GONE);
                        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recylerRsv);

                        ArrayList files = StatusVideosFragment.this.statusVideos;
                        Context applicationContext = StatusVideosFragment.this.requireActivity().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
                        VideoThumbAdapter adapter = new VideoThumbAdapter(files, applicationContext);
                        Context gridContext = StatusVideosFragment.this.requireActivity().getApplicationContext();
                        // A grid three columns wide: a saved position of 10 is zero-based row 3,
                        // column 1 (10 / 3 = 3, remainder 1).
                        recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only when rootView is still null. The unchecked exception it throws is
                        // caught below, so the scroll restore does not happen.
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                } else {
                    View view = StatusVideosFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.tv_rsv))).setVisibility(View.VISIBLE);
                }
                // Reads the preferences file and keys that onPause writes; with no saved value,
                // the position is 0, the top of the grid.
                SharedPreferences settings = StatusVideosFragment.this.getContext().getSharedPreferences(StatusVideosFragment.class.getName(), Context.MODE_PRIVATE);
                View view = StatusVideosFragment.this.getView();
                ((RecyclerView) (view != null ? view.findViewById(R.id.recylerRsv) : null)).scrollToPosition(settings.getInt("position", 0));
                // A zero delay still queues on the main looper, so the offset step runs after this
                // callback completes.
                new Handler().postDelayed(new ScrollOffsetTask(StatusVideosFragment.this, settings), 0L);
            } catch (Exception e) {
                // Failures while binding or restoring are printed and swallowed; the dialog was
                // already dismissed.
                e.printStackTrace();
            }
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // execute() calls onPreExecute synchronously on the main thread, so loadTask is set
            // before onResume returns.
            StatusVideosFragment.this.loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) StatusVideosFragment.this.rootView.findViewById(R.id.recylerRsv)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }
    }

    public StatusVideosFragment() {
        this.extension = ".mp4";
        this.androidPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        this.legacyPath = StoragePaths.getStoragePath("/WhatsApp/Media/.Statuses/");
        this.statusVideos = new ArrayList<>();
    }

    /**
     * Lists the folder with MediaFileFilter, and a null result, from a missing or unreadable
     * folder, adds nothing. Directories that pass are walked by collectRecursively, and other
     * entries are appended unchecked in listFiles order, which is unsorted.
     */
    public final void collectFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        if (entries != null) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectRecursively(file);
                } else {
                    this.statusVideos.add(file);
                }
            }
        }
    }

    /**
     * Unfiltered depth-first walk that adds every non-directory below the given folder. For
     * example, a/b/c.tmp under a filtered-in folder a is added. A null listing stops only this
     * branch, and an empty folder contributes nothing.
     */
    public final void collectRecursively(File directory) {
        File[] entries = directory.listFiles();
        if (entries == null) return;
        if (!(entries.length == 0)) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectRecursively(file);
                } else {
                    this.statusVideos.add(file);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds it to the container.
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026_video, container, false)");
        this.rootView = view;
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        this.loadTask.cancel(false);
        // cancel(false) lets the worker finish its listing, but AsyncTask then calls onCancelled,
        // not onPostExecute, so that scan's list is never bound.
        this.loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(StatusVideosFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            // Child 0 is the top-left visible cell. It is absent when no adapter is attached or
            // the list is empty, and in that case the earlier stored values are left alone.
            if (((RecyclerView) (view == null ? null : view.findViewById(R.id.recylerRsv))).getChildAt(0) != null) {
                View viewForChild = getView();
                View topView = ((RecyclerView) (viewForChild == null ? null : viewForChild.findViewById(R.id.recylerRsv))).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(topView, "recylerRsv.getChildAt(0)");
                View viewForPosition = getView();
                // The cell's adapter index, or NO_POSITION (-1) when RecyclerView cannot resolve
                // it.
                int position = ((RecyclerView) (viewForPosition == null ? null : viewForPosition.findViewById(R.id.recylerRsv))).getChildAdapterPosition(topView);
                // Distance of the cell's top from the grid's top, negative when scrolled partly
                // off. For example, -30 means 30 pixels are hidden.
                int offset = topView.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ", Integer.valueOf(position)));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ", Integer.valueOf(offset)));
                // Only this fragment writes these keys in its own preferences.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();
            } else {
                Log.d("Status Videos: ", "No Status Videos Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // An AsyncTask executes once at most, so each resume needs a new task and dialog.
        new StatusVideosLoadTask().execute(new Object[0]);
    }
}
