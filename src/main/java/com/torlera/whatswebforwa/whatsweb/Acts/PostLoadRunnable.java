package com.torlera.whatswebforwa.whatsweb.Acts;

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
            task.outer.imageGrid.setVisibility(0);
            task.outer.swipeRefresh.setRefreshing(false);
        }

        // A folder that could not be listed (its grant revoked or the folder gone) brings the
        // access panel back, so the user can grant it again.
        if (task.documents == null) {
            task.outer.permissionLayout.setVisibility(0);
            task.outer.accessButton.setVisibility(0);
        }
        // 0 (VISIBLE) shows the no-data text when the list is empty; 8 (GONE) hides it otherwise.
        task.outer.noDataView.setVisibility(task.outer.mediaItems == null || task.outer.mediaItems.size() == 0 ? 0 : 8);

    }
}
