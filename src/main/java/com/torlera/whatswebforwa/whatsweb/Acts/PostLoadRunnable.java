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

        // 0 (VISIBLE) shows the no-data text when the list is empty; 8 (GONE) hides it otherwise.
        task.outer.noDataView.setVisibility(task.outer.mediaItems == null || task.outer.mediaItems.size() == 0 ? 0 : 8);

    }
}
