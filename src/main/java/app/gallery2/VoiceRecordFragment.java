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

import adapters.VoiceNoteAdapter;
import app.listeners.ScrollOffsetTask;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows voice note files from two media folders in a three-column grid and keeps the scroll
 * position across pause and resume.
 */
public final class VoiceRecordFragment extends Fragment {
    public View rootView;
    public final String externalPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/");

    public final String legacyPath =StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Voice Notes/");
    public final String extension = ".opus";
    /**
     * Filled on the background thread and read on the main thread. AsyncTask orders onPreExecute,
     * doInBackground and onPostExecute, so within one task the clear, the fill and the read never
     * overlap.
     * Across tasks they do not overlap either: scans run one at a time, each clears the list in
     * doInBackground, and the grid lets go of the list when a scan starts.
     */
    public final ArrayList<File> files = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public VoiceRecordLoadTask loadTask;

    public final class VoiceRecordLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int initialIndex = 0;
        public final ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // Cleared before each scan so a repeated resume does not append to earlier results.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            // External folder first, then legacy. Entries from both are kept in that order and
            // duplicates are not removed.
            scanPath(externalPath);
            scanPath(legacyPath);

            return null;
        }

        /**
         * getContext() is read here, so the task must be built while the fragment is attached, as
         * in onResume.
         */
        public VoiceRecordLoadTask() {
            progressDialog = new ProgressDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.recylerWcVoiceRec)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            try {
                if (files.size() > 0) {
                    View view = rootView;
                    if (view != null) {
                        view.findViewById(R.id.tv_voicerec).setVisibility(View.GONE);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recylerWcVoiceRec);
                        VoiceNoteAdapter adapter = new VoiceNoteAdapter(files, requireActivity().getApplicationContext());
                        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Throws an unchecked exception that the catch below swallows, which also
                        // skips restoring the scroll position.
                        Intrinsics.throwUninitializedPropertyAccessException("layout");
                    }
                } else {
                    // With nothing found, only the empty-state text is shown. The position restore
                    // below still runs.
                    View view = getView();
                    ((TextView) view.findViewById(R.id.tv_voicerec)).setVisibility(View.VISIBLE);
                }

                // These keys are this fragment's own, so the value
                // read is the last one it saved in onPause.
                final SharedPreferences settings = getContext().getSharedPreferences(VoiceRecordFragment.class.getName(), Context.MODE_PRIVATE);
                View view = getView();
                ((RecyclerView) view.findViewById(R.id.recylerWcVoiceRec)).scrollToPosition(settings.getInt("position", 0));
                // A zero delay still defers this until after this method returns.
                new Handler().postDelayed(new ScrollOffsetTask(VoiceRecordFragment.this, settings), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int initialIndex = 0;


    /**
     * The filter's matches are added, and each subfolder (the week folders the notes are kept in)
     * is scanned the same way. A missing or unreadable folder makes listFiles return null and adds
     * nothing.
     */
    public final void scanPath(String path) {
        File parentDirectory = new File(path);
        MediaFileFilter filter = new MediaFileFilter(this);
        File[] matches = parentDirectory.listFiles(file -> file.isDirectory() || filter.accept(file));
        if (matches != null) {
            for (File currentFile : matches) {
                if (currentFile.isDirectory()) {
                    scanPath(currentFile.getPath());
                } else if (currentFile.exists()) {
                    this.files.add(currentFile);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewInflater.inflateView(inflater, "inflater", R.layout.fragment_wc_voice_rec, container, false,
                "inflater.inflate(R.layou…ce_rec, container, false)");

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        final SharedPreferences settings = getContext().getSharedPreferences(VoiceRecordFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            // The first attached child is the topmost laid-out row. Without one, nothing is
            // written and the earlier values stay.
            if (((RecyclerView) view.findViewById(R.id.recylerWcVoiceRec)).getChildAt(0) != null) {
                View child = ((RecyclerView) view.findViewById(R.id.recylerWcVoiceRec)).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(child, "recylerWcVoiceRec.getChildAt(0)");
                int position = ((RecyclerView) view.findViewById(R.id.recylerWcVoiceRec)).getChildAdapterPosition(child);
                int offset = child.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ", Integer.valueOf(position)));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ", Integer.valueOf(offset)));
                // apply() writes in the background and does not block the pause.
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
        // Every resume rescans both folders from scratch.
        new VoiceRecordLoadTask().execute();
    }
}
