package com.torlera.whatswebforwa.whatsweb.Acts;

import android.view.View;

import app.gallery.RecentAdapter;

/**
 * Runs on the main thread after the load task and builds a fresh adapter over the loaded items.
 */
public class PostLoadRunnable implements Runnable {

    public final RecentStoriesAct.LoadStatusesTask task;

    public PostLoadRunnable(RecentStoriesAct.LoadStatusesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

        if (task.outer != null) {
            task.outer.adapter = new RecentAdapter(task.outer, task.outer.mediaItems);
            task.outer.imageGrid.setAdapter(task.outer.adapter);
            task.outer.imageGrid.setVisibility(View.VISIBLE);
            task.outer.swipeRefresh.setRefreshing(false);
        }

        // A folder that could not be listed (its grant revoked or the folder gone) brings the
        // access panel back, so the user can grant it again.
        if (task.documents == null) {
            task.outer.permissionLayout.setVisibility(View.VISIBLE);
            task.outer.accessButton.setVisibility(View.VISIBLE);
        }
        // The no-data text shows when the list is empty and is hidden otherwise.
        task.outer.noDataView.setVisibility(task.outer.mediaItems == null || task.outer.mediaItems.size() == 0 ? View.VISIBLE : View.GONE);

    }
}
