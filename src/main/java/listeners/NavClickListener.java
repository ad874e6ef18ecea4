/*
 * Click handler for the two rows of BusinessActivity. The action is fixed at construction, and
 * each click starts the chosen screen with an explicit intent without finishing BusinessActivity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.torlera.whatswebforwa.whatsweb.bussiness.BusinessActivity;
import com.torlera.whatswebforwa.whatsweb.bussiness.RecentstoriesBusiness;
import com.torlera.whatswebforwa.whatsweb.bussiness.SavedStoriesBussiness;

/**
 * Opens one of the two business story screens. 0: recent stories, any other: saved stories.
 */
public final class NavClickListener implements View.OnClickListener {
    public final BusinessActivity activity;
    public final int action;

    public NavClickListener(BusinessActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any value but 0, e.g. 1 or -1, opens saved stories.
        Class<?> screen = action == 0 ? RecentstoriesBusiness.class : SavedStoriesBussiness.class;
        activity.startActivity(new Intent(activity, screen));
    }
}
