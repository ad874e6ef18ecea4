/*
 * Shows files saved under one download folder as VideoCardAdapter cards in a grid, rebuilding the
 * list on every resume. LoadSavedImagesTask clears files and lists the folder's top level through
 * MediaFileFilter. It walks each accepted subfolder with scanSubdirectory, then on the main thread
 * binds the list or shows the empty label. onPause cancels the scan and saves the first attached
 * child's adapter position and offset in this class's own preferences, and onPostExecute reads
 * them back to restore the scroll. rootView from onCreateView must exist before the first scan,
 * since onPreExecute detaches the grid's adapter through it.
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

import adapters.VideoCardAdapter;
import app.listeners.ScrollOffsetTask;

public final class SavedImagesFragment extends Fragment {
    public View rootView;
    /**
     * Read only by the background scan. If the folder is missing, listFiles returns null and the
     * grid stays empty.
     */
    public final String imagesPath= StoragePaths.getStoragePath("/Download/Whats Web/Images/");
    public final String imageExtension = ".jpg";
    /**
     * Written on the background thread during a scan and read by the adapter after onPostExecute
     * binds it.
     */
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public LoadSavedImagesTask loadTask;

    /**
     * Walks depth-first and adds every plain file below the given folder. No filter applies at
     * this level, so a subfolder holding B/y.jpg and notes.txt adds both files, y.jpg once B is
     * walked.
     */
    public final void scanSubdirectory(File directory) {
        File[] entries=directory.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if(entries==null) return;
        if (!(entries.length == 0)) {
            for (File file : entries) {
                if(file.isDirectory())
                   scanSubdirectory(file);
                else
                    files.add(file);
            }
        }
    }

    public final class LoadSavedImagesTask extends AsyncTask<Object, Object, Object> {
        /**
         * Created together with the task in onResume, using the fragment's context at that moment.
         */
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        public LoadSavedImagesTask() {
        }

        @Override  // android.os.AsyncTask
        public void onPreExecute() {
            super.onPreExecute();
            // onPause relies on this field to reach the running scan and its dialog.
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.ssp_recycler)).setAdapter(null);
            this.progressDialog.setTitle("Processing...");
            this.progressDialog.setMessage("Please Wait!!");
            this.progressDialog.show();
        }

        public Object doInBackground(Object ... params) {
            // Cleared before each scan so that repeated resumes do not duplicate entries.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            File directory = new File(SavedImagesFragment.this.imagesPath);
            FileFilter filter = new MediaFileFilter(SavedImagesFragment.this);
            // Only entries that the filter accepts are seen here. Accepted directories go to
            // scanSubdirectory, and every other accepted entry is added as it is.
            File[] entries = directory.listFiles(filter);
            if(entries!=null) {
                for (File file : entries) {
                    if(file.isDirectory())
                        SavedImagesFragment.this.scanSubdirectory(file);
                    else
                        files.add(file);
                }
            }


            return null;
        }

        @Override  // android.os.AsyncTask
        public void onPostExecute(Object result) {
            // Runs only for a scan that was not cancelled; a scan cancelled in onPause ends in
            // onCancelled instead.
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            try {
                if(SavedImagesFragment.this.files.size()>0){
                    RecyclerView recyclerView = SavedImagesFragment.this.rootView.findViewById(R.id.ssp_recycler);
                    SavedImagesFragment.this.rootView.findViewById(R.id.tv_ssp).setVisibility(View.GONE);
                    // The adapter is given the fragment's own list, the same one the next scan
                    // clears and refills.
                    RecyclerView.Adapter adapter = new VideoCardAdapter(SavedImagesFragment.this.files, SavedImagesFragment.this.requireActivity().getApplicationContext());
                    Context gridContext=SavedImagesFragment.this.requireActivity().getApplicationContext();
                    // Three spans per row, so adapter position 4 sits in row 1, column 1.
                    recyclerView.setLayoutManager(new GridLayoutManager(gridContext, 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }else{
                    SavedImagesFragment.this.getView().findViewById(R.id.tv_ssp).setVisibility(View.VISIBLE);
                }
                // The "position" and "offset" keys are the ones onPause writes to this fragment's
                // own preferences.
                SharedPreferences settings=SavedImagesFragment.this.getContext().getSharedPreferences(SavedImagesFragment.class.getName(), Context.MODE_PRIVATE);
                ((RecyclerView)SavedImagesFragment.this.getView().findViewById(R.id.ssp_recycler)).scrollToPosition(settings.getInt("position",0));
                // Posting with zero delay runs ScrollOffsetTask on a later turn of the main-thread
                // queue, after the grid has its adapter and has scrolled to the position.
                new Handler().postDelayed(new ScrollOffsetTask(SavedImagesFragment.this,settings),0);

            } catch (Exception e) {
                // Errors here are printed and swallowed, so the fragment stays up with whatever
                // the grid last showed.
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       View view= inflater.inflate(R.layout.fragment_ssp,container,false);
       this.rootView=view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume needs a fresh task because an AsyncTask instance cannot be executed twice.
        new LoadSavedImagesTask().execute();
    }

    @Override
    public void onPause(){
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();

        // The preferences are named after this class, keeping these keys apart from the other
        // fragments' keys.
        SharedPreferences settings=getContext().getSharedPreferences(SavedImagesFragment.class.getName(), Context.MODE_PRIVATE);

        try {

            RecyclerView recyclerView=(RecyclerView)getView().findViewById(R.id.ssp_recycler);
            // No attached child means nothing to record, and the previously saved position and
            // offset are kept.
            if(recyclerView.getChildAt(0)!=null) {
                View topView = ((RecyclerView) getView().findViewById(R.id.ssp_recycler)).getChildAt(0);

                int position = ((RecyclerView) getView().findViewById(R.id.ssp_recycler)).getChildAdapterPosition(topView);


                // getTop is the child's top edge relative to the grid. For example, a child
                // scrolled 25 px out of view gives -25.
                int offset = topView.getTop();
                Log.d("TAG", "Postition: " + position);

                Log.d("TAG", "Offset: " + offset);


                SharedPreferences.Editor editor = settings.edit();
                // Both keys go in one edit; apply() commits to memory at once and saves to disk
                // asynchronously.
                editor.putInt("position", position).putInt("offset", offset).apply();
                Log.d("mmm", "positions");
            }
            else {
                Log.d("Status Images: ", "No Status Images Available");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
