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
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists sent audio files from two storage roots in a three-column grid, and saves and restores the
 * scroll position across pause and resume.
 */
public final class  AudioSentFragment extends Fragment {
    public static final int initialIndex = 0;
    public View layoutView;
    public final String androidMediaAudioPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/Sent/");
    public final String audioPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Audio/Sent/");
    public final String opusExtension = ".opus";
    public final String mp3Extension = ".mp3";

    public final class AudioScanTask extends AsyncTask<Object, Object, Object> {
        public final ProgressDialog progressDialog;

        public AudioScanTask() {
            this.progressDialog = new ProgressDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) layoutView.findViewById(R.id.recyclerwcaudiosSent)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object ... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it. Without the clear, every resume
            // would append the same files to the list again.
            audioFiles.clear();
            // Both roots feed one list, so files from the first path come before those of the
            // second. A root that cannot be listed adds nothing.
            AudioSentFragment.this.loadFiles(AudioSentFragment.this.androidMediaAudioPath);
            AudioSentFragment.this.loadFiles(AudioSentFragment.this.audioPath);
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A view that is already gone when the scan ends (getView() returning null) throws
            // here and is only logged, so the app does not crash.
            try {
                // When nothing was found, the grid gets no adapter and the empty-state text is
                // shown instead.
                if (audioFiles.size() > 0) {
                    layoutView.findViewById(R.id.tv_audio).setVisibility(View.GONE);
                    RecyclerView recyclerView = layoutView.findViewById(R.id.recyclerwcaudiosSent);
                    RecyclerView.Adapter adapter=new AudioAdapter(audioFiles,AudioSentFragment.this.requireActivity().getApplicationContext());
                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {

                    getView().findViewById(R.id.tv_audio).setVisibility(View.VISIBLE);
                }
                /**
                 *
                 * Restoring last seen position of recycler view
                 *
                 */
                final SharedPreferences settings = getContext().getSharedPreferences(AudioSentFragment.class.getName(), Context.MODE_PRIVATE);
                ((RecyclerView)getView().findViewById(R.id.recyclerwcaudiosSent)).scrollToPosition(settings.getInt("position", AudioSentFragment.initialIndex));

                // The Handler binds to this thread's looper, which is the UI thread in
                // onPostExecute. A zero delay still defers the task until after the current
                // message.
                Handler handler=new Handler();
                handler.postDelayed(new ScrollOffsetTask(AudioSentFragment.this,settings),0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final ArrayList<File> audioFiles = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public AudioScanTask loadTask;

    public final void loadFiles(String path) {
        // listFiles returns null when the path is not a listable directory, and that root is then
        // skipped. Only this top level goes through the filter. Directories returned here are
        // walked in full by scanDirectory.
        File[] filesArray = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
        if (filesArray != null) {
            for (File file : filesArray) {
                if (file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    audioFiles.add(file);
                }
            }
        }
    }

    // Recursively collects every file below the given directory.
    public final void scanDirectory(File directory) {
        // Entries below the top level pass no filter, so every file at any depth is added. A null
        // listing is skipped as in loadFiles.
        File[] subFiles = directory.listFiles();
        if (subFiles == null) return;
        if (!(subFiles.length == 0)) {
            for (File file : subFiles) {
                if (file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    audioFiles.add(file);
                }
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.fragment_wc_audios, container, false);

        return layoutView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        final SharedPreferences settings= getContext().getSharedPreferences(AudioSentFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            // getChildAt(0) is null when no row is laid out, for example on an empty list. Then
            // nothing is written and the earlier saved values stay.
            View child =((RecyclerView)getView().findViewById(R.id.recyclerwcaudiosSent)).getChildAt(0);
            if (child != null) {
                child = ((RecyclerView) getView().findViewById(R.id.recyclerwcaudiosSent)).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(child, "recyclerwcaudiosSent.getChildAt(0)");

                int position = ((RecyclerView) getView().findViewById(R.id.recyclerwcaudiosSent)).getChildAdapterPosition(child);
                // This is the pixel offset of the first visible row from the list's top edge. A
                // row scrolled 40 px out of view gives -40.
                int offset = child.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ",position));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ",offset));
                // The keys "position" and "offset" are this fragment's own, so another gallery
                // fragment's pause does not change what is restored here. apply()
                // writes in the background.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();

            } else {
                Log.d("Status Images: ", "No Status Images Available");

            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The folders are rescanned on every resume, so files added while the fragment was hidden
        // show up.
        new AudioScanTask().execute();
    }

}
