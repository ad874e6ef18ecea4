package app.folders;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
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

import adapters.VideoThumbAdapter;
import app.gallery2.MediaFileFilter;
import app.gallery2.StoragePaths;
import app.listeners.ScrollOffsetTask;

/**
 * Business status videos from the two folders BusinessActivity scans, in a three-column grid.
 * The folders are rescanned on every resume, and the first visible row is saved on pause and
 * restored after each load through the "position" and "offset" preference keys.
 */
public final class OtherMediaFolder extends Fragment {
    public RecyclerView recyclerView;
    public TextView emptyText;
    public final String businessStatusesPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
    public final String statusesPath = StoragePaths.getStoragePath("/WhatsApp Business/Media/.Statuses/");
    public final String videoExtension = ".mp4";
    public final ArrayList<File> files = new ArrayList<>();

    /**
     * Only regular files that MediaFileFilter accepts are kept. A missing folder adds nothing.
     */
    public final void scanDirectory(String path) {
        File[] list = new File(path).listFiles(new MediaFileFilter(this));
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
    }

    public final class LoadTask extends AsyncTask<Object, Object, Object> {
        public static final int DEFAULT_INDEX = 0;
        public final ProgressDialog progressDialog = new ProgressDialog(getContext());

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            files.clear();
            progressDialog.setTitle("Processing...");
            progressDialog.setMessage("Please Wait!!");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... params) {
            scanDirectory(businessStatusesPath);
            scanDirectory(statusesPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {
                if (files.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = new VideoThumbAdapter(files, requireActivity().getApplicationContext());
                    recyclerView.setLayoutManager(new GridLayoutManager(requireActivity().getApplicationContext(), 3));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                recyclerView.scrollToPosition(prefs.getInt("position", DEFAULT_INDEX));
                new Handler().postDelayed(new ScrollOffsetTask(OtherMediaFolder.this, prefs), 0L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        recyclerView = view.findViewById(R.id.recylerRsv);
        emptyText = view.findViewById(R.id.tv_rsv);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        new LoadTask().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        try {
            View first = recyclerView.getChildAt(0);
            if (first != null) {
                prefs.edit().putInt("position", recyclerView.getChildAdapterPosition(first)).putInt("offset", first.getTop()).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
