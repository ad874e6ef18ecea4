/*
 * Loads a page's media off the main thread and shows it in a grid. onCreateView finds the grid and
 * the empty text, and onResume starts a LoadTask. That task's onPreExecute records itself and
 * detaches the adapter, its doInBackground clears and refills the shared file list folder by
 * folder, and its onPostExecute builds the adapter or shows the empty text and then restores the
 * scroll. Subclasses supply the ids, folders, filter, adapter and scroll task. onPause uses the
 * task that the last resume set, so it must follow a resume.
 */
package app.folders;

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

import java.io.File;
import java.util.ArrayList;

import app.gallery2.MediaFileFilter;
import app.gallery2.StoragePaths;

/**
 * The business story pages: the files of their folders that the page's MediaFileFilter accepts, in
 * a three-column grid. The folders are rescanned on every resume, and the first visible row is
 * saved on pause and restored after each load through the "position" and "offset" keys of the
 * page's own preferences.
 */
public abstract class MediaFolder extends Fragment {
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * The same list object for the page's whole life; adapters get this reference, and each scan
     * clears and refills it.
     */
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public LoadTask loadTask;
    private final int layout;
    private final int recyclerId;
    private final int emptyTextId;
    /**
     * Absolute paths, scanned in this order, so the first folder's files come first in the list.
     */
    private final String[] folders;

    MediaFolder(int layout, int recyclerId, int emptyTextId, String... folders) {
        this.layout = layout;
        this.recyclerId = recyclerId;
        this.emptyTextId = emptyTextId;
        this.folders = new String[folders.length];
        for (int i = 0; i < folders.length; i++) {
            this.folders[i] = StoragePaths.getStoragePath(folders[i]);
        }
    }

    abstract MediaFileFilter filter();

    /**
     * Called only when a scan found files, with the application context.
     */
    abstract RecyclerView.Adapter adapter(Context context);

    /**
     * Built on every load with the page's preferences and posted after scrollToPosition.
     */
    abstract Runnable scrollTask(SharedPreferences prefs);

    /**
     * Only regular files that MediaFileFilter accepts are kept. A missing folder adds nothing.
     */
    public final void scanDirectory(String path) {
        File[] list = new File(path).listFiles(filter());
        if (list != null) {
            for (File file : list) {
                // Entries the filter accepts that are not regular files, such as directories, are
                // skipped.
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
    }

    public final class LoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT_INDEX = 0;
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs inside execute on the main thread, so after onResume the field always holds
            // this task for onPause.
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            recyclerView.setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            for (String folder : folders) {
                scanDirectory(folder);
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                // With no files the adapter stays detached from onPreExecute, and only the empty
                // text shows.
                if (files.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = adapter(requireActivity().getApplicationContext());
                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
                // Named by the concrete class, e.g. app.folders.ChatMediaFolder, so each page
                // keeps its own position; onPause writes to the same file.
                SharedPreferences prefs = getContext().getSharedPreferences(MediaFolder.this.getClass().getName(), Context.MODE_PRIVATE);
                recyclerView.scrollToPosition(prefs.getInt("position", DEFAULT_INDEX));
                new Handler().postDelayed(scrollTask(prefs), 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        recyclerView = view.findViewById(recyclerId);
        emptyText = view.findViewById(emptyTextId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadTask().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        SharedPreferences prefs = getContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
        try {
            // The topmost attached row may be partly scrolled off, so its top can be negative,
            // e.g. -40, and that is what offset stores.
            View first = recyclerView.getChildAt(0);
            // A grid with no rows yet leaves the saved values as they were.
            if (first != null) {
                prefs.edit().putInt("position", recyclerView.getChildAdapterPosition(first)).putInt("offset", first.getTop()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
