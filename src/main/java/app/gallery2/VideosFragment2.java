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

import adapters.VideoListAdapter;
import app.listeners.ScrollOffsetTask;

import java.io.File;
import java.util.ArrayList;

public final class VideosFragment2 extends Fragment {

    public View rootView;
    private static final int DEFAULT_POSITION = 0;

    public final String scopedVideoPath = StoragePaths.getStoragePath(
            "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/");
    public final String videoPath = StoragePaths.getStoragePath(
            "/WhatsApp/Media/WhatsApp Video/");
    public final String extension = ".mp4";
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public VideosLoadTask loadTask;

    /**
     * Background task for loading all videos.
     */
    public final class VideosLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT_POSITION = 0;

        /**
         * Needs an attached fragment when the task is constructed, because the context is taken
         * here; onResume provides that.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        @Override
        public Object doInBackground(Object... params) {
            // Cleared before scanning, so repeated resumes do not stack copies.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            // Load from both scoped and regular paths
            loadFiles(scopedVideoPath);
            // Scanned after the scoped root, so those videos are listed first.
            loadFiles(videoPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Dismissed before the try so the dialog closes even if the view work below throws.
            progressDialog.dismiss();

            try {
                // With no videos, only the empty-state text is shown; the scroll restore still
                // runs.
                if (files.size() > 0) {
                    rootView.findViewById(R.id.tv_WcRv).setVisibility(View.GONE);
                    RecyclerView recyclerView = rootView.findViewById(R.id.recylerWcRv);
                    RecyclerView.Adapter adapter = new VideoListAdapter(files, requireActivity().getApplicationContext());

                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    TextView textView = getView().findViewById(R.id.tv_WcRv);
                    textView.setVisibility(View.VISIBLE);
                }

                // Restore scroll position
                SharedPreferences settings = getContext().getSharedPreferences(VideosFragment2.class.getName(), Context.MODE_PRIVATE);
                // The "position" and "offset" keys are this fragment's own, so this reads where
                // this grid was paused.
                int position = settings.getInt("position", DEFAULT_POSITION);
                RecyclerView recyclerView = getView().findViewById(R.id.recylerWcRv);
                recyclerView.scrollToPosition(position);

                // The zero delay still defers the offset task until this callback completes.
                new Handler().postDelayed(new ScrollOffsetTask(VideosFragment2.this,settings), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.recylerWcRv)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }
    }

    /**
     * Loads video files from the specified path.
     */
    public final void loadFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        // A missing or unreadable folder returns null and adds nothing.
        if (entries != null) {
            for (File file : entries) {
                // Only the top level is read, with no recursion, so a directory that passes the
                // filter is added as an entry itself.
                if (file.exists()) {
                    files.add(file);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wc_rv, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(VideosFragment2.class.getName(), Context.MODE_PRIVATE);

        try {
            RecyclerView recyclerView = getView().findViewById(R.id.recylerWcRv);
            // No attached child means nothing is saved, and the previous position and offset
            // remain.
            if (recyclerView.getChildAt(0) != null) {
                RecyclerView recyclerForChild = getView().findViewById(R.id.recylerWcRv);
                View topView = recyclerForChild.getChildAt(0);
                int position = ((RecyclerView) getView().findViewById(R.id.recylerWcRv)).getChildAdapterPosition(topView);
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
        new VideosLoadTask().execute();
    }
}
