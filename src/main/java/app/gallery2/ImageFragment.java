/*
 * Shows the images found in two storage folders in a three-column grid and rebuilds the list each
 * time the fragment resumes. onResume runs an ImageScanTask. onPreExecute stores that task in
 * loadTask, detaches the adapter and shows a progress dialog, doInBackground clears imageFiles and
 * refills it through loadFiles, and onPostExecute shows the grid or the tv_WcIrec placeholder,
 * then restores the saved scroll place. onPause cancels the task, dismisses its dialog and records
 * the first visible cell's adapter position and top offset in preferences named after this class.
 * Only the top level of each folder is read, through a MediaFileFilter built on this fragment.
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

import adapters.FadedVideoAdapter;
import app.listeners.ScrollOffsetTask;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFragment extends Fragment {
    public static final int initialIndex = 0;
    public View layoutView;
    public final String androidMediaImagePath = StoragePaths.getStoragePath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/");
    public final String imagePath = StoragePaths.getStoragePath("/WhatsApp/Media/WhatsApp Images/");
    public final String jpgExtension = ".jpg";

    /**
     * Made anew per resume because an AsyncTask runs once only. The dialog takes the fragment's
     * context when the task is constructed, so the fragment must be attached at that moment.
     */
    public final class ImageScanTask extends AsyncTask<Object, Object, Object> {
        public final ProgressDialog progressDialog;

        public ImageScanTask() {
            this.progressDialog = new ProgressDialog(getContext());

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ImageFragment.this.loadTask = this;
            // The grid lets go of the list, which the scan refills off the main thread.
            ((RecyclerView) layoutView.findViewById(R.id.recyclerVwcimageR)).setAdapter(null);
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... params) {
            // This runs on the worker thread before the scans. Without it, every resume would add
            // the same images again.
            // Scans run one at a time, so a cancelled scan still running is done with the list
            // before this one clears it.
            ImageFragment.this.imageFiles.clear();
            // The Android media folder is scanned before imagePath, so its images take the lowest
            // indexes in the grid.
            ImageFragment.this.loadFiles(ImageFragment.this.androidMediaImagePath);
            ImageFragment.this.loadFiles(ImageFragment.this.imagePath);
            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Any exception thrown while showing the results or restoring the position is printed
            // and ends this callback. The dialog has already been dismissed by then.
            try {
                if (imageFiles.size() > 0) {
                    RecyclerView recyclerView = layoutView.findViewById(R.id.recyclerVwcimageR);
                    layoutView.findViewById(R.id.tv_WcIrec).setVisibility(View.GONE);
                    // The adapter is handed the shared imageFiles list together with the
                    // application context. A new one is created on every scan that finds images.
                    RecyclerView.Adapter adapter = new FadedVideoAdapter(imageFiles, ImageFragment.this.requireActivity().getApplicationContext());
                    // With three columns, restoring a saved position of 7 brings the row holding
                    // indexes 6, 7 and 8 into view.
                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();


                } else {

                    getView().findViewById(R.id.tv_WcIrec).setVisibility(View.VISIBLE);
                }

            /*
                 *
                 * Restoring last seen position of recycler view
                 *
                 */
                final SharedPreferences settings = getContext().getSharedPreferences(ImageFragment.class.getName(), Context.MODE_PRIVATE);

                ((RecyclerView)getView().findViewById(R.id.recyclerVwcimageR)).scrollToPosition(settings.getInt("position",initialIndex));

                // Runs the ScrollOffsetTask in a later main-thread message, after the
                // scrollToPosition request above. It is given the same preferences that hold the
                // saved offset.
                new Handler().postDelayed(new ScrollOffsetTask(ImageFragment.this,settings),0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * The scan the last resume started. onPause cancels it and dismisses its dialog.
     */
    public ImageScanTask loadTask;

    /**
     * Each entry the filter passes and that exists is added as it is, so a folder among them
     * becomes a grid item rather than being scanned. A null listing from a missing or unreadable
     * folder adds nothing.
     */
    public final void loadFiles(String path) {
        File[] entries = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
        if (entries != null) {
            for (File file : entries) {
                if (file.exists()) {
                    ImageFragment.this.imageFiles.add(file);
                }
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView=inflater.inflate(R.layout.fragment_wc_image_r, container, false);

        return layoutView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A scan that has not finished is dropped with its dialog; the next resume scans again.
        loadTask.cancel(false);
        loadTask.progressDialog.dismiss();
        final SharedPreferences settings= getContext().getSharedPreferences(ImageFragment.class.getName(), Context.MODE_PRIVATE);
        try {
            // This is the first child the grid currently holds, which is the top-left visible
            // cell. It is null when nothing is laid out.
            View topView =((RecyclerView) getView().findViewById(R.id.recyclerVwcimageR)).getChildAt(0);
            if (topView != null) {
                topView = ((RecyclerView) getView().findViewById(R.id.recyclerVwcimageR)).getChildAt(0);
                Intrinsics.checkNotNullExpressionValue(topView, "recyclerVwcimageR.getChildAt(0)");

                // The adapter index of that cell, not its child index, is stored, so it still
                // matches after the list is rebuilt in the same order.
                int position = ((RecyclerView) getView().findViewById(R.id.recyclerVwcimageR)).getChildAdapterPosition(topView);
                int offset = topView.getTop();
                Log.d("TAG", Intrinsics.stringPlus("Postition: ",position));
                Log.d("TAG", Intrinsics.stringPlus("Offset: ",offset));
                // These keys live in this fragment's own preferences, so no other fragment's pause
                // wins. apply() writes in the background.
                settings.edit().putInt("position", position).putInt("offset", offset).apply();

            } else {
                // Nothing is laid out, so the position and offset saved on an earlier pause are
                // kept as they were.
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
        new ImageScanTask().execute();
    }
}
