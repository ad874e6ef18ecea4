/*
 * Shows sent images in a three-column grid that is rebuilt on every resume and keeps its scroll
 * place across pauses. onResume starts an ImagesLoadTask. Its onPreExecute records it as loadTask,
 * detaches the grid's adapter and shows a dialog. doInBackground clears the shared files list and
 * refills it from scopedSentPath and then sentPath. onPostExecute shows the grid or an empty-state
 * text and scrolls back. onPause cancels that task, dismisses its dialog and saves the top cell's
 * position and offset in preferences named after this class, which the next load reads.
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

import adapters.FadedVideoAdapter;
import app.listeners.ScrollOffsetTask;

import java.io.File;
import java.util.ArrayList;

public final class SentImagesFragment extends Fragment {

    public View rootView;
    /**
     * Both folders are scanned on every load in this order, so entries from scopedSentPath come
     * before those from sentPath in files.
     */
    public final String scopedSentPath = StoragePaths.getStoragePath(
            "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/Sent/");
    public final String sentPath = StoragePaths.getStoragePath(
            "/WhatsApp/Media/WhatsApp Images/Sent/");

    public final String extension;

    /**
     * Written by the load task: cleared and appended on the background thread,
     * then read back on the main thread.
     */
    public final ArrayList<File> files;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public ImagesLoadTask loadTask;

    /**
     * files is created once here and after that only cleared and appended, never replaced, so
     * every task fills the same list object.
     */
    public SentImagesFragment() {
        this.extension = ".jpg";
        this.files = new ArrayList<>();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * once cancelled, AsyncTask skips onPostExecute, so a paused scan never touches the grid.
     */
    public final class ImagesLoadTask extends AsyncTask<Object, Object, Object> {
        public final ProgressDialog progressDialog;

        public ImagesLoadTask() {
            super();
            this.progressDialog = new ProgressDialog(getContext());
        }

        @Override
        public Object doInBackground(Object... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            loadFiles(scopedSentPath);
            loadFiles(sentPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                // When both folders are missing or empty, tv_WcIsent is shown and the grid keeps
                // the null adapter set in onPreExecute.
                if (files.size() > 0) {
                    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerVwcimage);
                    rootView.findViewById(R.id.tv_WcIsent).setVisibility(View.GONE);
                    FadedVideoAdapter adapter = new FadedVideoAdapter(files,
                            requireActivity().getApplicationContext());
                    // With three columns, 7 files fill rows of 3, 3 and 1.
                    recyclerView.setLayoutManager(new GridLayoutManager(
                            requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    View view = getView();
                    TextView textView = view.findViewById(R.id.tv_WcIsent);
                    textView.setVisibility(View.VISIBLE);
                }

                // "position" and "offset" are read from this fragment's own preferences.
                SharedPreferences settings = getContext().getSharedPreferences(SentImagesFragment.class.getName(), Context.MODE_PRIVATE);
                // Defaults to 0 when no pause has saved a position yet, so a first open starts at
                // the top.
                int position = settings.getInt("position", 0);
                RecyclerView recyclerView = getView().findViewById(R.id.recyclerVwcimage);
                recyclerView.scrollToPosition(position);

                // A zero delay still queues ScrollOffsetTask as a later main-thread message, so it
                // runs after this method returns and after the scroll request above.
                new Handler().postDelayed(new ScrollOffsetTask(SentImagesFragment.this, settings), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.recyclerVwcimage)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }
    }

    /**
     * MediaFileFilter screens only the top-level entries. A subfolder that passes it is walked by
     * collectFiles with no filter, so every file inside is added. For a missing or unreadable
     * folder, listFiles returns null and nothing is added.
     */
    public final void loadFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));

        if (entries != null) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectFiles(file); // Scan subdirectories
                } else {
                    files.add(file); // Add files only
                }
            }
        }
    }

    /**
     * Depth-first: each subfolder is finished before the next entry in listFiles order; an empty
     * or unlistable folder adds nothing.
     */
    public final void collectFiles(File directory) {
        File[] entries = directory.listFiles();
        if (entries != null && entries.length != 0) {
            for (File file : entries) {
                if (file.isDirectory()) {
                    collectFiles(file);  // Recursive call
                } else {
                    files.add(file);  // Collect actual files
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wc_images, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(SentImagesFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            RecyclerView recyclerView = view.findViewById(R.id.recyclerVwcimage);
            // With no attached children nothing is written, so the previously saved position and
            // offset stay.
            if (recyclerView.getChildAt(0) != null) {
                View viewForChild = getView();
                RecyclerView recyclerForChild = viewForChild.findViewById(R.id.recyclerVwcimage);
                View topView = recyclerForChild.getChildAt(0);
                View viewForPosition = getView();
                RecyclerView recyclerForPosition = viewForPosition.findViewById(R.id.recyclerVwcimage);
                int position = recyclerForPosition.getChildAdapterPosition(topView);
                // getTop is the cell's top edge relative to the grid, negative when partly
                // scrolled off: a cell 40 px above the edge gives -40.
                int offset = topView.getTop();
                Log.d("TAG", "Postition: " + position);
                Log.d("TAG", "Offset: " + offset);
                SharedPreferences.Editor editor = settings.edit();
                // apply updates the in-memory values at once and writes to disk later, so the next
                // onPostExecute already sees them.
                editor.putInt("position", position).putInt("offset", offset).apply();
            } else {
                Log.d("Status Images: ", "No Status Images Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is needed on each resume because an AsyncTask instance can be executed only
        // once.
        new ImagesLoadTask().execute();
    }
}
