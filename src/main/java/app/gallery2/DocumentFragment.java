/*
 * Lists the documents found in two storage folders in a vertical list and rescans them each time
 * the fragment resumes. onResume starts a DocumentScanTask. Its onPreExecute records the task in
 * loadTask, detaches the adapter and shows a progress dialog. Its doInBackground empties
 * documentFiles and refills it through loadFiles, first from androidMediaDocPath and then from
 * docPath. Its onPostExecute shows either the list or the tv_docr placeholder, then scrolls back
 * to the saved place. onPause cancels and dismisses that task and stores the first visible row's
 * adapter position and top offset in preferences named after this class, which the next scan reads
 * back.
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

public final class DocumentFragment extends Fragment {
    public static final int initialIndex = 0;
    public final String androidMediaDocPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/");
    public final String docPath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Documents/");
    /**
     * Written only by loadFiles on the scan's worker thread and read by the adapter built in
     * onPostExecute. The instance initializer at the end of the class creates it once, so every
     * scan reuses the same list object.
     */
    public final ArrayList<File> documentFiles;
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public DocumentScanTask loadTask;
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
     * A new task is built on every resume because an AsyncTask can execute only once. Its dialog
     * is made from the fragment's context at construction, so the fragment must still be attached
     * when onResume creates it.
     */
    public final class DocumentScanTask extends AsyncTask<Object, Object, Object> {
        public final ProgressDialog progressDialog;

        public DocumentScanTask() {
            this.progressDialog = new ProgressDialog(getContext());

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) layoutView.findViewById(R.id.RecyclerWcDocR)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... params) {
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it. Clearing stops each resume from
            // duplicating the previous results.
            DocumentFragment.this.documentFiles.clear();
            // The Android media folder is read first, so its files lead the list. For example, two
            // files there and one in docPath get indexes 0 and 1, then 2.
            DocumentFragment.this.loadFiles(DocumentFragment.this.androidMediaDocPath);
            DocumentFragment.this.loadFiles(DocumentFragment.this.docPath);
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // When both folders yield nothing, the adapter stays detached from onPreExecute and
            // only the placeholder shows.
            if (documentFiles.size() > 0) {
                layoutView.findViewById(R.id.tv_docr).setVisibility(View.GONE);
                RecyclerView recyclerView = layoutView.findViewById(R.id.RecyclerWcDocR);
                // A fresh adapter wraps the same documentFiles list on each scan and is given the
                // application context, not the fragment's.
                RecyclerView.Adapter adapter = new DocumentAdapter(documentFiles, DocumentFragment.this.requireActivity().getApplicationContext());

                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            } else {

                getView().findViewById(R.id.tv_docr).setVisibility(View.VISIBLE);
            }

            /**
             *
             * Restoring last seen position of recycler view
             *
             */
            final SharedPreferences settings = getContext().getSharedPreferences(DocumentFragment.class.getName(), Context.MODE_PRIVATE);
            ((RecyclerView)getView().findViewById(R.id.RecyclerWcDocR)).scrollToPosition(settings.getInt("position",initialIndex));

            // The saved position is applied first. Posting ScrollOffsetTask with a delay of 0 runs
            // it in a later main-thread message, after this callback and its scroll request.
            Handler handler=new Handler();
            handler.postDelayed(new ScrollOffsetTask(DocumentFragment.this,settings),0);
        }
    }

    /**
     * Reads only the top level of path, through a MediaFileFilter built on this fragment, and
     * never descends into subfolders. Any entry that the filter passes and that exists is added, a
     * folder included. A null listing, which File.listFiles returns for a missing or unreadable
     * folder, adds nothing.
     */
    public final void loadFiles(String path) {
        File[] filesArray = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
        if (filesArray != null) {
            for (File file : filesArray) {
                if (file.exists()) {
                    documentFiles.add(file);
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView= inflater.inflate(R.layout.fragment_wc_doc_r, container, false);

        return layoutView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        final SharedPreferences settings= getContext().getSharedPreferences(DocumentFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            // getChildAt(0) is the topmost row currently laid out. With an empty or detached list
            // it is null, nothing is written, and the previously saved values stay.
            View child =((RecyclerView)getView().findViewById(R.id.RecyclerWcDocR)).getChildAt(0);
            if (child != null) {
                child = ((RecyclerView) getView().findViewById(R.id.RecyclerWcDocR)).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(child, "RecyclerWcDocR.getChildAt(0)");

                int position = ((RecyclerView) getView().findViewById(R.id.RecyclerWcDocR)).getChildAdapterPosition(child);
                // The top is measured from the list's edge and is negative when the row is partly
                // scrolled off. For example, -40 means 40 pixels of it are hidden above.
                int offset = child.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ",position));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ",offset));
                // These keys are this fragment's own, so no other gallery fragment's pause
                // decides what is restored. apply() commits asynchronously.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();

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
        new DocumentScanTask().execute();
    }

    {
        // Runs on every instance before any constructor body, so documentFiles is non-null before
        // onResume can start a scan.
        this.documentFiles = new ArrayList<>();
    }

}
