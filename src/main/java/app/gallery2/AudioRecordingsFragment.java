/*
 * Rebuilds an audio grid on every resume. LoadAudioTask clears the shared files list, scans the
 * scoped folder and then the legacy folder on a background thread, and on the main thread either
 * hands the list to an AudioAdapter in a GridLayoutManager or shows the empty label. onPause
 * cancels the pending scan and stores the adapter position and pixel offset of the first attached
 * grid child in preferences named after this class. The next onPostExecute reads those values back
 * to scroll the grid. onCreateView must have set rootView before a scan starts, because
 * onPreExecute finds the grid through it.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import java.io.File;
import java.util.ArrayList;

import adapters.AudioAdapter;
import app.listeners.ScrollOffsetTask;

/**
 * Lists audio from two storage folders in a three-column grid and keeps its own saved scroll
 * position.
 */
public final class AudioRecordingsFragment extends Fragment {
    /**
     * Set in onCreateView; the task's main-thread steps find the grid and the empty label through
     * it.
     */
    public View rootView;
    /**
     * The scoped folder is scanned before the legacy one, so its files come first in the list and
     * in the grid.
     */
    public final String audioPathScoped = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/");
    public final String audioPathLegacy = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Audio/");
    public final String opusExtension = ".opus";
    public final String mp3Extension = ".mp3";
    /**
     * Cleared and filled by the background scan, then passed to the adapter that onPostExecute
     * builds.
     */
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public LoadAudioTask loadTask;

    /**
     * Adds the folder's entries that the MediaFileFilter accepts, without descending into
     * subfolders. listFiles returns null when the path is not a readable directory, and then
     * nothing is added.
     */
    public final void scanDirectory(String path) {
        File directory = FileHelper.newFile(path, "path", path);
        File[] filesArray = directory.listFiles(new MediaFileFilter(this));
        if (filesArray != null) {
            for (File file : filesArray) {
                // Drops an entry that disappeared between the listing and this check.
                if (file.exists()) {
                    files.add(file);
                }
            }
        }
    }

    public final class LoadAudioTask extends AsyncTask<Object, Object, Object> {
        /**
         * Built when onResume constructs the task, so the fragment needs a context at that point.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Set on the main thread before the scan begins, so onPause cancels this scan and not
            // an earlier one.
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.recyclerWCaudiorec)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear(); // Clear the list before adding new files
            scanDirectory(audioPathScoped);
            scanDirectory(audioPathLegacy);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // AsyncTask calls onCancelled instead of this method for a scan that onPause
            // cancelled, so a stale scan never rebuilds the grid.
            super.onPostExecute(result);
            this.progressDialog.dismiss();

            try {
                if (files.size() > 0) {
                    rootView.findViewById(R.id.tv_audiorec).setVisibility(View.GONE);
                    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerWCaudiorec);
                    RecyclerView.Adapter adapter = new AudioAdapter(files, requireActivity().getApplicationContext());
                    // With three spans, adapter position p lands in row p / 3 and column p % 3.
                    // For example, position 7 is row 2, column 1.
                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    getView().findViewById(R.id.tv_audiorec).setVisibility(View.VISIBLE);
                }

                // These are the keys that onPause writes. getInt falls back to 0, so the first
                // visit starts at the top.
                SharedPreferences settings = getContext().getSharedPreferences(AudioRecordingsFragment.class.getName(), Context.MODE_PRIVATE);
                ((RecyclerView) getView().findViewById(R.id.recyclerWCaudiorec)).scrollToPosition(settings.getInt("position", 0));
                // A zero delay still defers the task to a later pass of the main-thread queue,
                // after this method returns and the grid has its adapter.
                new Handler().postDelayed(new ScrollOffsetTask(AudioRecordingsFragment.this, settings), 0);
            } catch (Exception e) {
                // A failure while building the grid is only printed; the dialog is already gone
                // and the grid is left as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wc_audiorec, container, false);
        this.rootView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new task is created on each resume because an AsyncTask can be executed only once.
        new LoadAudioTask().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();

        SharedPreferences settings = getContext().getSharedPreferences(AudioRecordingsFragment.class.getName(), Context.MODE_PRIVATE);

        try {
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerWCaudiorec);
            // With no attached child, as when the grid has no adapter, nothing is written and the
            // earlier values stay.
            if (recyclerView.getChildAt(0) != null) {
                View presentView = ((RecyclerView) getView().findViewById(R.id.recyclerWCaudiorec)).getChildAt(0);

                int presentPosition = ((RecyclerView) getView().findViewById(R.id.recyclerWCaudiorec)).getChildAdapterPosition(presentView);

                // For example, if the first child is at adapter position 6 and its top sits 40 px
                // above the grid's top, position 6 and offset -40 are stored.
                int presentOffset = presentView.getTop();
                Log.d("TAG", "Postition: " + presentPosition);

                Log.d("TAG", "Offset: " + presentOffset);

                SharedPreferences.Editor editor = settings.edit();
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.putInt("position", presentPosition).putInt("offset", presentOffset).apply();
            } else {
                Log.d("Status Images: ", "No Status Images Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
