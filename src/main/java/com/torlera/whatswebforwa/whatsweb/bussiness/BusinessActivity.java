/*
 * Collects status media files from two storage folders on a background task, then lists them in a
 * horizontal RecyclerView. onCreate sets the layout, starts LoadStoriesTask and wires the two
 * navigation rows to NavClickListener with 0 and 1. doInBackground calls scanDirectory for each
 * folder, which appends to the shared statusFiles list. onPostExecute then hands that list to
 * VideoStatusAdapter on the main thread.
 */
package com.torlera.whatswebforwa.whatsweb.bussiness;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery2.FileHelper;
import app.gallery2.MediaFileFilter;
import app.gallery2.StoragePaths;

import adapters.VideoStatusAdapter;

import com.torlera.whatswebforwa.whatsweb.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import listeners.NavClickListener;

import java.io.File;
import java.util.ArrayList;

public final class BusinessActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public final String businessStatusesPath = StoragePaths.getStoragePath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
    public final String statusesPath = StoragePaths.getStoragePath("/WhatsApp Business/Media/.Statuses/");
    public final String videoExtension = ".mp4";
    public final String imageExtension = ".jpg";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        (new LoadStoriesTask()).execute();

        ((RelativeLayout) findViewById(R.id.recent_stories)).setOnClickListener(new NavClickListener(this, 0));
        ((RelativeLayout) findViewById(R.id.saved_stories)).setOnClickListener(new NavClickListener(this, 1));
    }

    public final class LoadStoriesTask extends AsyncTask<Object, Object, Object> {
        @Override
        public Object doInBackground(Object... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // The business-app folder is scanned first, so its files come before those of the
            // second folder in the list.
            scanDirectory(businessStatusesPath);
            scanDirectory(statusesPath);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            try {
                // Any exception while binding, such as a missing recycler view, is only printed,
                // which leaves the screen without a list.
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.status_saver_recycler);
                Context context = BusinessActivity.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                final RecyclerView.Adapter recyclerViewAdapter =  new VideoStatusAdapter(statusFiles, context);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BusinessActivity.this.getApplicationContext(), RecyclerView.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(recyclerViewAdapter);
                recyclerViewAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
    /**
     * Filled only by scanDirectory and never cleared, so each scan appends. The adapter reads it
     * after the background work finishes.
     */
    public ArrayList<File> statusFiles = new ArrayList<>();

    public final void scanDirectory(String path) {

        int i;
        // File.listFiles returns null when the path is not a readable directory, so the null check
        // covers a missing folder.
        File[] files = FileHelper.newFile(path, "path", path).listFiles(new MediaFileFilter(this));
        if (files != null) {
            for (i = 0; i < files.length; ++i) {
                File file = files[i];
                // Entries the filter passes that are not plain files, such as folders, are
                // skipped.
                if (file.isFile()) {
                    Intrinsics.checkNotNullParameter(file, "dataa");

                    statusFiles.add(file);
                }
            }
        }
    }
}
