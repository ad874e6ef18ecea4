/*
 * Each resume builds a new task whose worker thread clears the list and rescans androidPath and
 * then legacyPath. Top-level entries go through MediaFileFilter, and any folder among them is
 * walked in full by collectRecursively. On the main thread the task binds the list to a
 * three-column grid or shows the empty label, scrolls to the stored position and posts a
 * ScrollOffsetTask. onPreExecute records the task in loadTask and uses rootView, so onCreateView
 * must come before the first resume. onPause writes the top visible cell's adapter position and
 * pixel offset back to the preferences.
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
 * Grid of sent animated-gif files from two storage roots. It is rescanned on each resume and
 * restores its scroll spot from its own preferences.
 */
public final class SentGifsFragment extends Fragment {
    public static final int DEFAULT = 0;
    /**
     * Computed once in the constructor. It is scanned first, so its files precede those of
     * legacyPath in the grid.
     */
    public final String androidPath;
    public final String extension;
    public final String legacyPath;
    /**
     * A single list kept for the fragment's life. Each scan clears and refills it on the worker
     * thread, and the adapter built after the scan reads this same object.
     */
    public final ArrayList<File> sentGifs;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public SentGifsLoadTask loadTask;
    /**
     * Assigned in onCreateView. The task's onPreExecute uses it without a check, relying on
     * onCreateView running before onResume.
     */
    public View rootView;

    public final class SentGifsLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT = 0;
        /**
         * Created with the fragment's context when onResume builds the task. It is dismissed by
         * onPostExecute or by onPause, whichever runs first.
         */
        public final ProgressDialog progressDialog;

        public SentGifsLoadTask() {
            this.progressDialog = new ProgressDialog(SentGifsFragment.this.getContext());
        }

        @Override // android.os.AsyncTask
        public Object doInBackground(Object... params) {
            // Fails only on a null array; onResume passes an empty one.
            Intrinsics.checkNotNullParameter(params, "params");
            // Reset before every scan so results are rebuilt rather than appended on each resume.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            SentGifsFragment.this.sentGifs.clear();
            // Both calls append to one list, in this order of roots.
            SentGifsFragment.this.collectFiles(SentGifsFragment.this.androidPath);
            SentGifsFragment.this.collectFiles(SentGifsFragment.this.legacyPath);
            return null;
        }

        @Override // android.os.AsyncTask
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismissed first, so a failure in the view work below cannot leave the dialog on
            // screen.
            this.progressDialog.dismiss();
            try {
                // With results, the grid gets a fresh adapter; with none, the label is shown. The
                // scroll restore after this if/else runs in both cases unless something throws.
                if (SentGifsFragment.this.sentGifs.size() > 0) {
                    View root = SentGifsFragment.this.rootView;
                    if (root != null) {
                        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.RecyclerWcGifsent);
                        root.findViewById(R.id.tv_gifsent).setVisibility(View.GONE);

                        ArrayList files = SentGifsFragment.this.sentGifs;
                        Context applicationContext = SentGifsFragment.this.requireActivity().getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
                        ImageAdapter adapter = new ImageAdapter(files, applicationContext);
                        Context gridContext = SentGifsFragment.this.requireActivity().getApplicationContext();
                        // Three columns per row: a stored position of 7 is in zero-based row 2 (7
                        // / 3 = 2), column 1.
                        recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only taken while rootView is unset. The unchecked exception thrown here
                        // is caught below, which also skips the scroll restore.
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                        throw null;
                    }
                } else {
                    View view = SentGifsFragment.this.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.tv_gifsent))).setVisibility(View.VISIBLE);
                }

                // Same preferences name and keys as onPause, so this is the position saved at the
                // last pause, or 0, the top, if none was ever saved.
                SharedPreferences settings = SentGifsFragment.this.getContext().getSharedPreferences(SentGifsFragment.class.getName(), Context.MODE_PRIVATE);
                View view = SentGifsFragment.this.getView();
                ((RecyclerView) (view != null ? view.findViewById(R.id.RecyclerWcGifsent) : null)).scrollToPosition(settings.getInt("position", 0));

                // The zero delay still posts to the main looper's queue, so the offset step runs
                // after this callback returns.
                new Handler().postDelayed(new ScrollOffsetTask(SentGifsFragment.this, settings), 0L);
            } catch (Exception e) {
                // Errors in binding or restoring are printed and ignored; the dialog is already
                // closed.
                e.printStackTrace();
            }
        }

        @Override // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Set synchronously during execute() on the main thread, before the scan starts, so
            // onPause sees this task.
            SentGifsFragment.this.loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) SentGifsFragment.this.rootView.findViewById(R.id.RecyclerWcGifsent)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }
    }

    public SentGifsFragment() {
        this.extension = ".mp4";
        this.androidPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/Sent/");
        this.legacyPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Animated Gifs/Sent/");
        this.sentGifs = new ArrayList<>();
    }

    /**
     * Top-level entries come from listing the folder with MediaFileFilter; a null listing, from a
     * missing or unreadable folder, adds nothing. A directory that passes the filter goes to
     * collectRecursively, and other entries are appended without an existence check. The order
     * follows listFiles, which is not sorted.
     */
    public final void collectFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        if (entries != null) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectRecursively(file);
                } else {
                    this.sentGifs.add(file);
                }
            }
        }
    }

    /**
     * Depth-first walk with no filter: every non-directory at any depth is appended. If a
     * filtered-in folder x holds y/z.bin, then z.bin is added. A null listing ends only this
     * branch, and an empty folder adds nothing.
     */
    public final void collectRecursively(File directory) {
        File[] entries = directory.listFiles();
        if (entries == null) return;
        if (!(entries.length == 0)) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectRecursively(file);
                } else {
                    this.sentGifs.add(file);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_gifsent, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026ifsent, container, false)");
        this.rootView = view;
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        this.loadTask.cancel(false);
        // cancel(false) leaves the worker running, but AsyncTask then delivers onCancelled instead
        // of onPostExecute, so that scan's results never reach the grid.
        this.loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(SentGifsFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            // The first attached child is the top-left visible cell. There is none while the
            // adapter is detached or the list is empty, and then the earlier stored values stay as
            // they are.
            if (((RecyclerView) (view == null ? null : view.findViewById(R.id.RecyclerWcGifsent))).getChildAt(0) != null) {
                View viewForChild = getView();
                View topView = ((RecyclerView) (viewForChild == null ? null : viewForChild.findViewById(R.id.RecyclerWcGifsent))).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(topView, "RecyclerWcGifsent.getChildAt(0)");
                View viewForPosition = getView();
                // Adapter index of that cell, or NO_POSITION (-1) if RecyclerView cannot map it.
                int position = ((RecyclerView) (viewForPosition == null ? null : viewForPosition.findViewById(R.id.RecyclerWcGifsent))).getChildAdapterPosition(topView);
                // Pixel offset of the cell's top from the grid's top. For example, -25 means 25
                // pixels are scrolled out above.
                int offset = topView.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ", Integer.valueOf(position)));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ", Integer.valueOf(offset)));
                // These two keys are written to this fragment's own preferences.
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
        // A task object runs only once, so each resume creates a fresh task and dialog.
        new SentGifsLoadTask().execute(new Object[0]);
    }
}
