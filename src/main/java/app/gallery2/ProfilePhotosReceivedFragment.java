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
 * Fragment displaying profile photos received from others.
 */
public final class ProfilePhotosReceivedFragment extends Fragment {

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
    public ProfilePhotosReceivedLoadTask loadTask;

    /**
     * Background task for loading all profile photos.
     */
    public final class ProfilePhotosReceivedLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT_POSITION = 0;

        /**
         * Created when the task is constructed, so the task must be built while the fragment is
         * attached, as onResume ensures.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        @Override
        public Object doInBackground(Object... params) {
            // Cleared before the scan; otherwise each resume would append a
            // second copy.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            // Load from both scoped and regular paths
            loadFiles(scopedPhotosPath);
            // Runs after the scoped root, so these photos follow the scoped ones in the grid.
            loadFiles(photosPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Closed ahead of the try so the dialog goes away even if the view work throws.
            progressDialog.dismiss();

            try {
                // With no photos, only the empty-state text appears; the scroll restore still runs
                // afterwards.
                if (files.size() > 0) {
                    rootView.findViewById(R.id.tv_pprec).setVisibility(View.GONE);
                    RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcPPr);
                    RecyclerView.Adapter adapter = new VideoGridAdapter(files, requireActivity().getApplicationContext());

                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    TextView textView = getView().findViewById(R.id.tv_pprec);
                    textView.setVisibility(View.VISIBLE);
                }

                // Restore scroll position
                SharedPreferences settings = getContext().getSharedPreferences(ProfilePhotosReceivedFragment.class.getName(), Context.MODE_PRIVATE);
                // This grid's own key, saved by its onPause.
                int position = settings.getInt("position", DEFAULT_POSITION);
                RecyclerView recyclerView = getView().findViewById(R.id.RecyclerWcPPr);
                recyclerView.scrollToPosition(position);

                // The zero delay defers the offset task until this callback has finished.
                new Handler().postDelayed(new ScrollOffsetTask(ProfilePhotosReceivedFragment.this,settings), 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.RecyclerWcPPr)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }
    }

    /**
     * Loads profile photo files from the given path.
     */
    public final void loadFiles(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] entries = directory.listFiles(new MediaFileFilter(this));
        // A missing or unreadable folder gives null and adds nothing.
        if (entries != null) {
            for (File file : entries) {
                // There is no recursion here. Only the top level is listed, and an entry that
                // passed the filter is added even if it is a directory.
                if(file.exists()) {
                    files.add(file);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wc_p_p_rec, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        SharedPreferences settings = getContext().getSharedPreferences(ProfilePhotosReceivedFragment.class.getName(), Context.MODE_PRIVATE);

        try {
            RecyclerView recyclerView = getView().findViewById(R.id.RecyclerWcPPr);
            // Without an attached child nothing is written, and the last saved values stay in
            // place.
            if (recyclerView.getChildAt(0) != null) {
                RecyclerView recyclerForChild = getView().findViewById(R.id.RecyclerWcPPr);
                View topView = recyclerForChild.getChildAt(0);
                int position = ((RecyclerView) getView().findViewById(R.id.RecyclerWcPPr)).getChildAdapterPosition(topView);
                int offset = topView.getTop();

                Log.d("TAG", "Postition: " + position);
                Log.d("TAG", "Offset: " + offset);

                settings.edit().putInt("position", position).putInt("offset", offset).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        new ProfilePhotosReceivedLoadTask().execute();
    }
}
