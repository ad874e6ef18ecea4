/*
 * Lists the files of a folder the user grants through the system folder picker and shows them in a
 * grid. The access button opens the picker aimed at the .Statuses media folder. The returned tree
 * URI is persisted as a grant and stored under "wa_tree_uri", which every later load reads back.
 * loadStatuses runs a LoadStatusesTask that rebuilds mediaItems off the UI thread. A
 * PostLoadRunnable posted one second later then installs a fresh RecentAdapter and chooses which
 * of the grid, the no-data text and the access panel to show. The view fields and mediaItems are
 * public so that runnable can reach them through the task.
 */
package com.torlera.whatswebforwa.whatsweb.Acts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.RecentAdapter;

import com.torlera.whatswebforwa.whatsweb.R;

import storage.MediaFiles;
import data.MediaItem;
import data.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class RecentStoriesAct extends AppCompatActivity {
    public RecentAdapter adapter;
    public TextView accessButton;
    public LinearLayout permissionLayout;
    public TextView noDataView;
    public GridView imageGrid;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Request code for the folder picker; onActivityResult matches it to know the result carries a
     * tree URI.
     */
    public int treeRequestCode = 101;
    public ArrayList<MediaItem> statusItems = new ArrayList<>();
    /**
     * Reassigned to a new list at the start of every load, so an adapter keeps the list it was
     * built with; entries hold document URI strings.
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.adapter != null) {
            Log.d("MyAdapter", "onActivityResult");
        }
        // Request code 10 with result code 10 rebuilds the list right here on the UI thread, using
        // the same .nomedia filter as the background task. It sets a new adapter without changing
        // the visibility of the other views.
        if (requestCode == 10 && resultCode == 10) {
            this.mediaItems = new ArrayList<>();
            DocumentFile[] documents = listDocuments();
            for (int i = 0; documents != null && i < documents.length; i++) {
                if (!documents[i].getUri().toString().contains(".nomedia")) {
                    this.mediaItems.add(new MediaItem(documents[i].getUri().toString()));
                }
            }
            this.adapter = new RecentAdapter(this, this.mediaItems);
            this.imageGrid.setAdapter(this.adapter);
        }
        // A cancelled picker leaves the stored URI as it was.
        if (requestCode == this.treeRequestCode && resultCode == RESULT_OK) {
            Uri data = intent.getData();
            Log.e("onActivityResult: ", "" + intent.getData());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Read plus write. Persisting keeps the grant across restarts so the
                    // stored URI stays usable. A failure is only logged, and the URI is still
                    // saved.
                    getContentResolver().takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // loadStatuses runs right after, and listDocuments reads the new URI back from this
            // key, so the grid reflects the tree just picked.
            PrefsHelper.getPrefs(this).edit().putString("wa_tree_uri", data.toString()).apply();
            loadStatuses();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recent_stories);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarRs));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.permissionLayout = (LinearLayout) findViewById(R.id.permission_dlg);
        this.imageGrid = (GridView) findViewById(R.id.WorkImageGrid);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public final void onRefresh() {
                // With no stored URI there is nothing to list, so the spinner is simply stopped;
                // otherwise the load's PostLoadRunnable stops it.
                if (PrefsHelper.getPrefs(RecentStoriesAct.this).getString("wa_tree_uri", "").equals("")) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    loadStatuses();
                }
            }
        });
        TextView textView = (TextView) findViewById(R.id.sAccessBtn);
        this.noDataView = (TextView) findViewById(R.id.noData);
        this.accessButton = textView;
        this.accessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent;
                String statusesDir;
                String uriString;
                Context context = RecentStoriesAct.this;
                try {
                    context.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException unused) {
                    // The lookup result is not used; a missing package is ignored.
                }
                StorageManager storageManager = (StorageManager) RecentStoriesAct.this.getSystemService("storage");
                Objects.requireNonNull(RecentStoriesAct.this);
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                String separator = File.separator;
                sb.append(separator);
                sb.append("Android/media/com.whatsapp/WhatsApp");
                sb.append(separator);
                sb.append("Media");
                sb.append(separator);
                sb.append(".Statuses");
                // Whether that absolute directory exists decides which relative path goes into the
                // picker's initial URI; both values are that path with each separator
                // percent-encoded as %2F.
                if (new File(sb.toString()).isDirectory()) {
                    statusesDir = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                } else {
                    statusesDir = "WhatsApp%2FMedia%2F.Statuses";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The volume's picker URI is turned into a document URI for a folder on it.
                    // "/root/" becomes "/document/", and %3A, an encoded colon, joins the volume
                    // id to the relative path. For example, .../root/primary would become
                    // .../document/primary%3AWhatsApp%2FMedia%2F.Statuses.
                    uriString = ((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString()
                            .replace("/root/", "/document/") + "%3A" + statusesDir;
                } else {
                    intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    uriString = "content://com.android.externalstorage.documents/document/primary%3A" + statusesDir;
                }
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(uriString));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                RecentStoriesAct.this.startActivityForResult(intent, RecentStoriesAct.this.treeRequestCode);
            }
        });
        // Only a stored URI triggers a load at start; without one the screen stays as the layout
        // defines it until a folder is granted.
        if (!PrefsHelper.getPrefs(this).getString("wa_tree_uri", "").equals("")) {
            loadStatuses();
        }
    }

    /**
     * Returns null, not an empty array, when the stored URI yields no existing directory that is
     * both readable and writable. The task keeps that null so PostLoadRunnable shows the access
     * panel again, while an empty array only shows the no-data text.
     */
    public DocumentFile[] listDocuments() {
        Context applicationContext = getApplicationContext();
        Uri treeUri = Uri.parse(PrefsHelper.getPrefs(this).getString("wa_tree_uri", ""));
        DocumentFile treeDocument = DocumentFile.fromTreeUri(applicationContext, treeUri);
        if (treeDocument == null || !treeDocument.exists() || !treeDocument.isDirectory() || !treeDocument.canRead() || !treeDocument.canWrite()) {
            return null;
        }
        return treeDocument.listFiles();
    }

    public void loadStatuses() {
        // Each call starts a new task, which replaces mediaItems with its own list when it begins
        // running.
        new LoadStatusesTask().execute(new Void[0]);
    }

    public class LoadStatusesTask extends AsyncTask {
        /**
         * Left null when the folder could not be listed; PostLoadRunnable reads it to decide
         * whether to show the access panel.
         */
        public DocumentFile[] documents = null;
        // Gives PostLoadRunnable access to the enclosing activity.
        public final RecentStoriesAct outer = RecentStoriesAct.this;

        @Override
        public Object doInBackground(Object[] params) {
            this.documents = null;
            // Runs on the background thread. The new list is assigned before filling, so entries
            // are added one by one to the list the activity field already points at.
            RecentStoriesAct.this.mediaItems = new ArrayList<>();
            this.documents = RecentStoriesAct.this.listDocuments();
            int i = 0;
            while (true) {
                DocumentFile[] documentFiles = this.documents;
                if (documentFiles == null || i >= documentFiles.length) {
                    break;
                }
                // Entries whose URI contains .nomedia are skipped. Every other document becomes a
                // MediaItem built from its URI string, in listFiles order.
                if (!documentFiles[i].getUri().toString().contains(".nomedia")) {
                    RecentStoriesAct.this.mediaItems.add(new MediaItem(this.documents[i].getUri().toString()));
                }
                i++;
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute((Void) result);

            Handler handler = new Handler();
            // onPostExecute runs on the UI thread, so this Handler posts to the main looper; the
            // grid appears one second later, not at once.
            handler.postDelayed(new PostLoadRunnable(this), 1000L);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Everything is hidden while loading; PostLoadRunnable shows the grid
            // again, the no-data text when nothing was found, and the access panel when the
            // folder could not be listed.
            RecentStoriesAct.this.imageGrid.setVisibility(View.GONE);
            RecentStoriesAct.this.accessButton.setVisibility(View.GONE);
            RecentStoriesAct.this.permissionLayout.setVisibility(View.GONE);
            RecentStoriesAct.this.noDataView.setVisibility(View.GONE);
        }
    }
}
