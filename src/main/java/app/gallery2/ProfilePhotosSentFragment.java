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

import adapters.VideoGridAdapter;
import app.listeners.ScrollOffsetTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Fragment displaying profile photos that have been sent.
 */
public final class ProfilePhotosSentFragment extends Fragment {

    public View rootView;

    private static final int DEFAULT_POSITION = 0;

    public final String scopedPhotosPath = StoragePaths.getStoragePath(
            "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/");
    public final String photosPath = StoragePaths.getStoragePath(
            "/WhatsApp/Media/WhatsApp Profile Photos/");

    public final String extension = ".jpg";
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public ProfilePhotosSentLoadTask loadTask;

    /**
     * Background task for loading all sent profile photos.
     */
    public final class ProfilePhotosSentLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT_POSITION = 0;

        /**
         * The context is captured at construction, so the task must be created while the fragment
         * is attached; onResume does this.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        @Override
        public Object doInBackground(Object... params) {
            // Must happen before the scan begins, or every resume would add
            // duplicates.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            // Load from both scoped and regular paths
            loadFiles(scopedPhotosPath);
            // Appended after the scoped root, so those photos appear first and both sets are kept.
            loadFiles(photosPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismissed before the try so the dialog closes even if a view lookup below fails.
            progressDialog.dismiss();

            try {
                // An empty list only shows the empty-state text; the scroll restore below still
                // runs.
                if (files.size() > 0) {
                    rootView.findViewById(R.id.tv_docse).setVisibility(View.GONE);
                    RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcPPs);
                    RecyclerView.Adapter adapter = new VideoGridAdapter(files, requireActivity().getApplicationContext());

                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    TextView textView = getView().findViewById(R.id.tv_docse);
                    textView.setVisibility(View.VISIBLE);
                }

                // Restore scroll position
                SharedPreferences settings = getContext().getSharedPreferences(ProfilePhotosSentFragment.class.getName(), Context.MODE_PRIVATE);
                // This grid's own key, saved by its onPause.
                int position = settings.getInt("position", DEFAULT_POSITION);
                RecyclerView recyclerView = getView().findViewById(R.id.RecyclerWcPPs);
                recyclerView.scrollToPosition(position);

                // With zero delay, the offset task still runs only after this callback has
                // returned.
                new Handler().postDelayed(new ScrollOffsetTask(ProfilePhotosSentFragment.this,settings), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.RecyclerWcPPs)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }
    }

    /**
     * Loads sent profile photo files from the given path.
     */
    public final void loadFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));

        // A null listing (folder absent or unreadable) leaves the list as it was.
        if (entries != null) {
            for (File file : entries) {
                // The filter applies only at this level; files inside subdirectories are collected
                // without it.
                if (file.isDirectory()) {
                    collectFiles(file); // Scan subdirectories
                } else {
                    files.add(file); // Add files only
                }
            }
        }
    }

    /**
     * Recursively collects files from directories
     */
    public final void collectFiles(File directory) {
        // Recurses to any depth and adds every non-directory file; empty or unreadable folders
        // contribute nothing.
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
        View view = inflater.inflate(R.layout.fragment_wc_p_psent, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(ProfilePhotosSentFragment.class.getName(), Context.MODE_PRIVATE);

        try {
            RecyclerView recyclerView = getView().findViewById(R.id.RecyclerWcPPs);
            // The first attached child is the top-most visible cell. When there is none, nothing
            // is saved and earlier values remain.
            if (recyclerView.getChildAt(0) != null) {
                RecyclerView recyclerForChild = getView().findViewById(R.id.RecyclerWcPPs);
                View topView = recyclerForChild.getChildAt(0);
                int position = ((RecyclerView) getView().findViewById(R.id.RecyclerWcPPs)).getChildAdapterPosition(topView);
                // Distance from the list's top edge in pixels: a cell scrolled up 25 px with no
                // top padding gives -25.
                int offset = topView.getTop();

                Log.d("TAG", "Postition: " + position);
                Log.d("TAG", "Offset: " + offset);

                settings.edit().putInt("position", position).putInt("offset", offset).apply();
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
        // Starts a new scan every time the fragment resumes.
        new ProfilePhotosSentLoadTask().execute();
    }
}
