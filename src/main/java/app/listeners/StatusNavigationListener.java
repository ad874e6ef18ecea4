/*
 * Opens one of two status screens from the Statussaver activity, chosen by the action code fixed
 * at construction.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torlera.whatswebforwa.whatsweb.Acts.RecentStoriesAct;
import com.torlera.whatswebforwa.whatsweb.SavedStories;
import com.torlera.whatswebforwa.whatsweb.Statussaver;

public final class StatusNavigationListener implements View.OnClickListener {
    /**
     * Serves as the Intent's source context and starts the chosen activity.
     */
    public final Statussaver statusSaver;
    // 0: recent stories, any other: saved stories
    public final int action;

    public StatusNavigationListener(Statussaver statussaver, int action) {
        this.action = action;
        this.statusSaver = statussaver;
    }

    @Override
    public final void onClick(View view) {
        Statussaver statussaver;
        Intent intent;
        // The default branch breaks out explicitly; case 0 comes last, so it reaches the start
        // call without a break.
        switch (this.action) {
            default: {
                statussaver = this.statusSaver;
                intent = new Intent(statussaver, SavedStories.class);
                break;
            }
            case 0: {
                statussaver = this.statusSaver;
                intent = new Intent(statussaver, RecentStoriesAct.class);
            }
        }
        // Both branches assign statussaver and intent, so both are set on every path that reaches
        // here.
        statussaver.startActivity(intent);
    }
}
