/*
 * Lists the documents in two Sent folders in a vertical list and re-reads them on every resume.
 * onResume starts a SentDocumentScanTask. Its onPreExecute records the task in loadTask, detaches
 * the adapter and shows a progress dialog. Its doInBackground clears sentDocumentFiles and calls
 * loadFiles for androidMediaSentDocPath and then sentDocPath. Its onPostExecute shows the list or
 * the tv_docs placeholder and scrolls back to the stored place. At the top level, entries pass a
 * MediaFileFilter built on this fragment. Any folder among them is walked by scanDirectory, which
 * appends every file beneath it unfiltered. onPause cancels the task, dismisses its dialog and
 * stores the first visible row's adapter position and top offset in preferences named after this
 * class.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.R;

import java.io.File;
import java.util.ArrayList;

import adapters.DocumentAdapter;
import app.listeners.ScrollOffsetTask;
import kotlin.jvm.internal.Intrinsics;

public final class SentDocumentFragment extends Fragment {
    public static final int initialIndex = 0;
    public final String androidMediaSentDocPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/Sent/");
    public final String sentDocPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Documents/Sent/");
    /**
     * Filled by loadFiles and scanDirectory on the worker thread and shown by the adapter built in
     * onPostExecute. The instance initializer creates it once, and every scan reuses it.
     */
    public final ArrayList<File> sentDocumentFiles;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public SentDocumentScanTask loadTask;
    public final String docxExtension = ".docx";
    public final String pdfExtension = ".pdf";
    public final String txtExtension = ".txt";
    public final String rtfExtension = ".rtf";
    public final String zipExtension = ".zip";
    public final String rarExtension = ".rar";
    public final String pptExtension = ".ppt";
    public final String xlsExtension = ".xls";
    public final String docExtension = ".doc";
    public View layoutView;


    /**
     * A new task is needed for each resume because an AsyncTask executes only once. Its dialog is
     * created from the fragment's context in the constructor, so the fragment must be attached
     * when onResume builds it.
     */
    public final class SentDocumentScanTask extends AsyncTask<Object, Object, Object> {
        public final ProgressDialog progressDialog;

        public SentDocumentScanTask() {
            this.progressDialog = new ProgressDialog(getContext());

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) layoutView.findViewById(R.id.RecyclerWcDocS)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it. Clearing keeps repeated resumes from stacking
            // duplicate entries.
            SentDocumentFragment.this.sentDocumentFiles.clear();
            // The Android media Sent folder goes first, so its files, including those found in its
            // subfolders, precede everything from sentDocPath.
            SentDocumentFragment.this.loadFiles(SentDocumentFragment.this.androidMediaSentDocPath);
            SentDocumentFragment.this.loadFiles(SentDocumentFragment.this.sentDocPath);
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
            // An empty result leaves the adapter detached from onPreExecute and shows the
            // placeholder instead. Any exception during display or restore is printed, and the
            // rest of this callback is skipped.
            if (sentDocumentFiles.size() > 0) {
                layoutView.findViewById(R.id.tv_docs).setVisibility(View.GONE);
                RecyclerView recyclerView = layoutView.findViewById(R.id.RecyclerWcDocS);
                // Every scan that finds files builds a new adapter over the same sentDocumentFiles
                // list, passing the application context.
                RecyclerView.Adapter adapter = new DocumentAdapter(sentDocumentFiles, SentDocumentFragment.this.requireActivity().getApplicationContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {

                getView().findViewById(R.id.tv_docs).setVisibility(View.VISIBLE);
            }

            /**
             *
             * Restoring last seen position of recycler view
             *
             */
            final SharedPreferences settings = getContext().getSharedPreferences(SentDocumentFragment.class.getName(), Context.MODE_PRIVATE);
            ((RecyclerView)getView().findViewById(R.id.RecyclerWcDocS)).scrollToPosition(settings.getInt("position",initialIndex));

            Handler handler=new Handler();
            // With a delay of 0, the ScrollOffsetTask runs in a later main-thread message, after
            // the scrollToPosition request made just above.
            handler.postDelayed(new ScrollOffsetTask(SentDocumentFragment.this,settings),0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * A null listing, which File.listFiles returns for a missing or unreadable folder, adds
     * nothing, so a device without one of the two folders still shows the other's files.
     */
    public final void loadFiles(String path) {
        File[] filesArray = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
        if (filesArray != null) {
            for (File file : filesArray) {
                // A folder the filter accepts is descended into rather than added. For example, a
                // top-level folder holding a.pdf and sub/b.txt contributes both files and no
                // folder entries.
                if (file.isDirectory()) {
                    scanDirectory(file);
                } else {
                    sentDocumentFiles.add(file);
                }
            }
        }
    }

    // Recursively collects every file below the given directory.
    public final void scanDirectory(File directory) {
        // Nothing below the top level is filtered: every file at every depth is added. A null
        // listing here is skipped, as in loadFiles.
        File[] subFiles = directory.listFiles();
        if (subFiles == null) return;
        // An empty folder adds nothing and ends the recursion on this branch.
        if (!(subFiles.length == 0)) {
            for (File file : subFiles) {
                if (file.isDirectory()) {
                    // Recursion goes as deep as the folders are nested. A file in x/y/ is reached
                    // through scanDirectory(x), then scanDirectory(y), and is appended in the
                    // order listFiles returns entries.
                    scanDirectory(file);
                } else {
                    sentDocumentFiles.add(file);
                }
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView= inflater.inflate(R.layout.fragment_wc_doc_s, container, false);

        return layoutView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        final SharedPreferences settings= getContext().getSharedPreferences(SentDocumentFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            View child =((RecyclerView)getView().findViewById(R.id.RecyclerWcDocS)).getChildAt(0);
            // getChildAt(0) is the topmost row laid out. It is null when the list is empty or
            // detached, and then the values saved earlier are left untouched.
            if (child != null) {
                child = ((RecyclerView) getView().findViewById(R.id.RecyclerWcDocS)).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(child, "RecyclerWcDocS.getChildAt(0)");

                // The stored value is an adapter index, and the stored offset is that row's top
                // edge, which is negative when it is partly scrolled above the list.
                int position = ((RecyclerView) getView().findViewById(R.id.RecyclerWcDocS)).getChildAdapterPosition(child);
                int offset = child.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ",position));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ",offset));
                // The keys "position" and "offset" are this fragment's own, so another gallery
                // fragment's pause does not overwrite them. apply() writes asynchronously.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();

            } else {
                // No row is laid out, so nothing is written and the next resume restores the
                // values saved before.
                Log.d("Status Images: ", "No Status Images Available");

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        new SentDocumentScanTask().execute();
    }

    {
        // Runs before any constructor body, so sentDocumentFiles exists before onResume starts the
        // first scan.
        this.sentDocumentFiles = new ArrayList<>();
    }

}
