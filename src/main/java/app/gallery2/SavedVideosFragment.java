/*
 * Lists saved videos from one download folder as VideoPreviewAdapter previews in a grid, rescanned
 * on every resume. LoadSavedVideosTask empties files and filters the folder's top level with
 * MediaFileFilter. It descends into accepted subfolders through scanSubdirectory, then in
 * onPostExecute binds the list or reveals the empty label. onPause cancels any running scan and
 * stores the first attached child's adapter position and pixel offset under this class's
 * preferences, which the next onPostExecute uses to restore the scroll. onCreateView must run
 * first so that rootView is available to the task.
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
import java.io.FileFilter;
import java.util.ArrayList;

import adapters.VideoPreviewAdapter;
import app.listeners.ScrollOffsetTask;

public final class SavedVideosFragment extends Fragment {
    public View rootView;
    /**
     * The only folder scanned. A missing or unreadable folder leaves the list empty and shows the
     * empty label.
     */
    public final String videosPath=StoragePaths.getStoragePath("/Download/Whats Web/Videos/");
    public final String videoExtension = ".mp4";
    /**
     * The background scan fills this list and the adapter built in onPostExecute displays it.
     */
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public LoadSavedVideosTask loadTask;

    /**
     * Recursive walk that appends every non-directory entry at any depth. Nested entries are not
     * filtered, so every file found inside an accepted subfolder is listed.
     */
    public final void scanSubdirectory(File directory) {
        File[] entries=directory.listFiles();
        // listFiles yields null for a path that is not a readable directory, which ends this
        // branch of the walk.
        if (entries == null) return;
        if (!(entries.length == 0)) {
            for (File file : entries) {
                if(file.isDirectory())
                    scanSubdirectory(file);
                else
                    files.add(file);
            }
        }
    }

    public final class LoadSavedVideosTask extends AsyncTask<Object, Object, Object> {
        /**
         * The dialog is tied to the context the fragment has when onResume creates the task.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        public LoadSavedVideosTask() {
        }

        @Override  // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // Stored before the scan starts, so onPause always reaches the most recently started
            // task.
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.recylerSsv)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }

        public Object doInBackground(Object ... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it, and each resume starts from an empty list.
            files.clear();
            File directory = new File(SavedVideosFragment.this.videosPath);
            FileFilter filter = new MediaFileFilter(SavedVideosFragment.this);
            // Top-level entries must pass the filter. Directories among them are walked by
            // scanSubdirectory and other entries are added directly.
            File[] entries = directory.listFiles(filter);
            if(entries!=null) {
                for (File file : entries) {
                    // Prints each top-level path to standard output before deciding whether to
                    // recurse.
                    System.out.println(file.getAbsolutePath());
                    if(file.isDirectory())
                        SavedVideosFragment.this.scanSubdirectory(file);
                    else
                        files.add(file);
                }
            }


            return null;
        }

        @Override  // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // A task cancelled by onPause never reaches this point; AsyncTask calls onCancelled
            // for it.
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            try {
                if(SavedVideosFragment.this.files.size()>0){
                    SavedVideosFragment.this.rootView.findViewById(R.id.tv_ssv).setVisibility(View.GONE);
                    RecyclerView recyclerView = SavedVideosFragment.this.rootView.findViewById(R.id.recylerSsv);
                    // The adapter receives the fragment's list itself, which the next resume
                    // clears and refills.
                    RecyclerView.Adapter adapter = new VideoPreviewAdapter(SavedVideosFragment.this.files, SavedVideosFragment.this.requireActivity().getApplicationContext());
                    Context gridContext=SavedVideosFragment.this.requireActivity().getApplicationContext();
                    // With three columns, adapter position 10 falls in row 3, column 1.
                    recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else{
                    SavedVideosFragment.this.getView().findViewById(R.id.tv_ssv).setVisibility(View.VISIBLE);
                }
                // The saved position defaults to 0 when no value was ever stored. These keys are
                // kept in this fragment's own preferences.
                SharedPreferences settings=SavedVideosFragment.this.getContext().getSharedPreferences(SavedVideosFragment.class.getName(), Context.MODE_PRIVATE);
                ((RecyclerView)SavedVideosFragment.this.getView().findViewById(R.id.recylerSsv)).scrollToPosition(settings.getInt("position",0));
                // The zero delay queues ScrollOffsetTask on the main thread to run after this
                // method returns and the grid has scrolled to the stored position.
                new Handler().postDelayed(new ScrollOffsetTask(SavedVideosFragment.this,settings),0);

            } catch (Exception e) {
                // Failures are only printed; the dialog has already been dismissed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ssv, container, false);
        this.rootView=view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task is needed each time since an AsyncTask runs at most once.
        new LoadSavedVideosTask().execute();
    }

    @Override
    public void onPause(){
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();

        // These are the preferences and keys that onPostExecute reads when it restores the scroll.
        SharedPreferences settings=getContext().getSharedPreferences(SavedVideosFragment.class.getName(), Context.MODE_PRIVATE);

        try {
            RecyclerView recyclerView=(RecyclerView)getView().findViewById(R.id.recylerSsv);
            // When no child is attached, the values from an earlier pause remain in place.
            if(recyclerView.getChildAt(0)!=null) {
                View topView = ((RecyclerView) getView().findViewById(R.id.recylerSsv)).getChildAt(0);

                int position = ((RecyclerView) getView().findViewById(R.id.recylerSsv)).getChildAdapterPosition(topView);


                // The offset is the child's top relative to the grid. For example, a row half
                // hidden by 60 px gives -60.
                int offset = topView.getTop();
                Log.d("TAG", "Postition: " + position);

                Log.d("TAG", "Offset: " + offset);


                SharedPreferences.Editor editor = settings.edit();
                // apply() makes both values visible at once and writes the file in the background.
                editor.putInt("position", position).putInt("offset", offset).apply();
            }
            else {
                Log.d("Status Images: ", "No Status Images Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
