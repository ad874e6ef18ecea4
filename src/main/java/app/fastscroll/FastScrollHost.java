/*
 * Lazily builds one DefaultBubbleBehavior that animates the anchor view's showing and hiding, and
 * exposes the fast scroller's Context.
 */
package app.fastscroll;

import android.content.Context;
import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.futuremind.recyclerviewfastscroll.viewprovider.VisibilityAnimationManager;
import com.torlera.whatswebforwa.whatsweb.R;

import com.futuremind.recyclerviewfastscroll.viewprovider.DefaultBubbleBehavior;

public abstract class FastScrollHost {

    public FastScroller fastScroller;
    public DefaultBubbleBehavior visibilityHelper;

    public DefaultBubbleBehavior getVisibilityHelper() {
        if (visibilityHelper == null) {
            // This object must be a FastScrollTarget; any other subclass makes this cast throw
            // ClassCastException.
            FastScrollTarget target = (FastScrollTarget) this;

            VisibilityAnimationManager fastscrollVisibilityAnimator = new VisibilityAnimationManager(
                    target.anchorView, R.animator.fastscroll__default_show,
                    R.animator.fastscroll__default_hide, 1f, 1f, 1000) {};

            visibilityHelper = new DefaultBubbleBehavior(fastscrollVisibilityAnimator);
        }
        return visibilityHelper;
    }

    /**
     * fastScroller must be assigned first, or this throws NullPointerException.
     */
    public Context getContext() {
        return fastScroller.getContext();
    }
}
