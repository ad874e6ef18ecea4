/*
 * Collects status images from two folders, scoped first and then legacy, and shows them through a
 * PathAdapter grid, rescanning on every resume. scanDirectory lists one folder through
 * MediaFileFilter, logs the entry count and each path, and passes subfolders to scanSubdirectory,
 * which walks everything below them without a filter. LoadStatusesTask clears files before both
 * scans. Its onPostExecute binds the list or shows the empty label, then restores the scroll that
 * onPause saved in preferences named after this class. rootView must be set by onCreateView before
 * a scan starts.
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

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import adapters.PathAdapter;
import app.listeners.ScrollOffsetTask;

public final class StatusImagesFragment extends Fragment {
    public View rootView;
    /**
     * Scanned first, so its entries precede the legacy folder's entries in files and in the grid.
     */
    public final String statusesPathScoped = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
    public final String statusesPathLegacy = StoragePaths.getStoragePath("/WhatsApp/Media/.Statuses/");
    public final String imageExtension = ".jpg";
    /**
     * The class's simple name, used as the tag for the scan logs.
     */
    public final String tag = StatusImagesFragment.class.getSimpleName();
    /**
     * Emptied and refilled by each background scan, and passed to the PathAdapter once the scan
     * finishes.
     */
    public final ArrayList<File> files = new ArrayList<File>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public LoadStatusesTask loadTask;

    /**
     * Lists one folder through MediaFileFilter, logs how many entries it found, and then handles
     * each entry. Directories are walked recursively and other entries are appended to files.
     */
    public final void scanDirectory(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        StringBuilder countMessage = new StringBuilder();
        countMessage.append("getList: ");
        // When listing fails, the ternary yields a null Integer and the log reads "getList: null".
        // Twelve entries log "getList: 12".
        countMessage.append(entries != null ? Integer.valueOf(entries.length) : null);
        Log.i(tag, countMessage.toString());
        if (entries != null) {
            int index = 0;
            int length = entries.length;
            while (index < length) {
                File file = entries[index];
                // next is computed before the entry is handled and assigned after it, so each
                // entry is visited once in array order, as a for loop would.
                int next = index + 1;
                StringBuilder pathMessage = new StringBuilder();
                pathMessage.append("getList: ");
                pathMessage.append(file.getAbsolutePath());
                Log.i(tag, pathMessage.toString());
                // A directory that passed the filter is walked in full, with no further filtering
                // below it.
                if (file.isDirectory()) {
                    scanSubdirectory(file);
                } else {
                    files.add(file);
                }
                index = next;
            }
        }
    }

    /**
     * Depth-first walk that logs and appends every plain file at any depth below the folder, in
     * the order listFiles returns each folder's entries.
     */
    public final void scanSubdirectory(File directory) {
        File[] entries = directory.listFiles();
        // listFiles returns null for a path that is not a readable directory, so that branch adds
        // nothing.
        if (entries != null) {
            int length = entries.length;
            int index = 0;
            while (index < length) {
                int next = index + 1;
                try {
                    File file = entries[index];
                    StringBuilder pathMessage = new StringBuilder();
                    pathMessage.append("getList: ");
                    pathMessage.append(file.getAbsolutePath());
                    Log.i(tag, pathMessage.toString());
                    if (file.isDirectory()) {
                        scanSubdirectory(file);
                    } else {
                        files.add(file);
                    }
                    index = next;
                } catch (ArrayIndexOutOfBoundsException e) {
                    // An out-of-range index is rethrown as NoSuchElementException carrying the
                    // original message, which ends the background scan.
                    throw new NoSuchElementException(e.getMessage());
                }
            }
        }
    }

    public final class LoadStatusesTask extends AsyncTask<Object, Object, Object> {
        /**
         * Constructed along with the task in onResume, so it uses the context the fragment has
         * then.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        public LoadStatusesTask() {
        }

        @Override  // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Recorded on the main thread before the scan starts, so onPause cancels this task and
            // dismisses this dialog.
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.image_recycler)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }

        public Object doInBackground(Object... params) {
            // Runs before the scan. Without it, each resume would append a
            // second copy of every file.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            // Both folders append to the same list, so a file present in both folders appears
            // twice.
            StatusImagesFragment.this.scanDirectory(statusesPathScoped);
            StatusImagesFragment.this.scanDirectory(statusesPathLegacy);
            return null;
        }

        @Override  // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // Only a scan that was not cancelled gets here; a cancelled one goes to onCancelled
            // and leaves the grid alone.
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            try {
                if (StatusImagesFragment.this.files.size() > 0) {
                    StatusImagesFragment.this.rootView.findViewById(R.id.tv_rsp).setVisibility(View.GONE);
                    RecyclerView recyclerView = StatusImagesFragment.this.rootView.findViewById(R.id.image_recycler);
                    Context applicationContext = StatusImagesFragment.this.requireActivity().getApplicationContext();
                    // The adapter takes the context first and then the fragment's own list, which
                    // the next scan clears and refills.
                    RecyclerView.Adapter adapter = new PathAdapter(applicationContext, files);
                    Context gridContext = StatusImagesFragment.this.requireActivity().getApplicationContext();
                    // Three spans: adapter position 5 sits in row 1, column 2.
                    recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    ((TextView) StatusImagesFragment.this.getView().findViewById(R.id.tv_rsp)).setVisibility(View.VISIBLE);
                }
                // The keys onPause stores; getInt returns 0 when none were saved, so the grid
                // starts at the top.
                SharedPreferences settings = getContext().getSharedPreferences(StatusImagesFragment.class.getName(), Context.MODE_PRIVATE);
                ((RecyclerView) StatusImagesFragment.this.getView().findViewById(R.id.image_recycler)).scrollToPosition(settings.getInt("position", 0));
                // Even with a 0L delay, ScrollOffsetTask runs on a later pass of the main-thread
                // queue, after this method has returned.
                new Handler().postDelayed(new ScrollOffsetTask(StatusImagesFragment.this, settings), 0L);
            } catch (Exception e) {
                // Any error in building or scrolling the grid is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new task because one AsyncTask instance can be executed only once.
        new LoadStatusesTask().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        // These preferences belong to this class alone, so the other gallery fragments keep
        // separate positions.
        SharedPreferences settings = getContext().getSharedPreferences(StatusImagesFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.image_recycler);
            // With no attached child there is nothing to measure, and the previously saved values
            // stay.
            if (recyclerView.getChildAt(0) != null) {
                View topView = ((RecyclerView) getView().findViewById(R.id.image_recycler)).getChildAt(0);
                int position = ((RecyclerView) getView().findViewById(R.id.image_recycler)).getChildAdapterPosition(topView);
                // Measured from the grid's top edge. For example, a first row pushed 30 px above
                // it gives -30.
                int offset = topView.getTop();
                Log.d("TAG", "Postition: " + position);
                Log.d("TAG", "Offset: " + offset);
                SharedPreferences.Editor editor = settings.edit();
                // apply() stores both values in memory immediately and writes them to disk
                // asynchronously.
                editor.putInt("position", position).putInt("offset", offset).apply();
            } else {
                Log.d("Status Images: ", "No Status Images Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
