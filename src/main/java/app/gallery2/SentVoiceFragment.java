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
public final class SentVoiceFragment extends Fragment {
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
    public SentVoiceLoadTask loadTask;

    public final class SentVoiceLoadTask extends AsyncTask<Object, Object, Object> {
        public static final int initialIndex = 0;
        public final ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // Cleared before each scan so a repeated resume does not append to the previous
            // results.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            files.clear();
            // External folder first, then legacy. When both exist, entries from both are kept in
            // that order and duplicates are not removed.
            scanPath(externalPath);
            scanPath(legacyPath);

            return null;
        }

        /**
         * getContext() is read here, so the task must be built while the fragment is attached, as
         * it is in onResume.
         */
        public SentVoiceLoadTask() {
            progressDialog = new ProgressDialog(getContext());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) rootView.findViewById(R.id.recylerWcVoiceSent)).setAdapter(null);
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
                        view.findViewById(R.id.tv_voicesent).setVisibility(View.GONE);
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recylerWcVoiceSent);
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
                    // With nothing found, only the empty-state text is made visible and no adapter
                    // is set. The position restore below still runs.
                    View view = getView();
                    ((TextView) view.findViewById(R.id.tv_voicesent)).setVisibility(View.VISIBLE);
                }

                // The position and offset keys are this fragment's own, so the
                // value read here is the last one it saved in onPause.
                final SharedPreferences settings = getContext().getSharedPreferences(SentVoiceFragment.class.getName(), Context.MODE_PRIVATE);
                View view = getView();
                ((RecyclerView) view.findViewById(R.id.recylerWcVoiceSent)).scrollToPosition(settings.getInt("position", 0));
                // Even with a zero delay, this runs only after the current main-thread message
                // finishes.
                new Handler().postDelayed(new ScrollOffsetTask(SentVoiceFragment.this, settings), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int initialIndex = 0;


    /**
     * listFiles returns null when the folder is missing or unreadable, and then nothing is added.
     * Subfolders (the week folders the notes are kept in) are walked by scanDirectory.
     */
    public final void scanPath(String path) {
        File parentDirectory = new File(path);
        MediaFileFilter filter = new MediaFileFilter(this);
        File[] matches = parentDirectory.listFiles(file -> file.isDirectory() || filter.accept(file));
        if (matches != null) {
            for (File currentFile : matches) {
                if (currentFile.isDirectory()) {
                    scanDirectory(currentFile);
                } else {
                    this.files.add(currentFile);
                }
            }
        }
    }

    /**
     * Recurses with the same filter as scanPath. initialIndex is 0, so empty folders are skipped.
     */
    public final void scanDirectory(final File directory) {
        MediaFileFilter filter = new MediaFileFilter(this);
        final File subFiles[] = directory.listFiles(file -> file.isDirectory() || filter.accept(file));
        if (subFiles == null) return;
        if (!(subFiles.length == initialIndex)) {
            for (final File file : subFiles) {
                if (file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    this.files.add(file);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewInflater.inflateView(inflater, "inflater", R.layout.fragment_wc_voice_sent, container, false,
                "inflater.inflate(R.layou…e_sent, container, false)");

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        final SharedPreferences settings = getContext().getSharedPreferences(SentVoiceFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View view = getView();
            // The first attached child is the topmost laid-out row. With no child, nothing is
            // written and the earlier saved values stay.
            if (((RecyclerView) view.findViewById(R.id.recylerWcVoiceSent)).getChildAt(0) != null) {
                View child = ((RecyclerView) view.findViewById(R.id.recylerWcVoiceSent)).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(child, "recylerWcVoiceSent.getChildAt(0)");
                int position = ((RecyclerView) view.findViewById(R.id.recylerWcVoiceSent)).getChildAdapterPosition(child);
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
        new SentVoiceLoadTask().execute();
    }
}
