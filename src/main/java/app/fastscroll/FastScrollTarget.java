/*
 * Holds the views FastScrollHost animates; getVisibilityHelper reads anchorView.
 */
package app.fastscroll;

import android.view.View;

public class FastScrollTarget extends FastScrollHost {

    public View anchorView;
    public View overlayView;

}
