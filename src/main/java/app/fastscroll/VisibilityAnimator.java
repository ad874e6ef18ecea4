/*
 * Pairs an inflated show AnimatorSet and hide AnimatorSet on one view, and hides the view only
 * after a hide finishes uncancelled. It also sets the view's pivot from fractions of its measured
 * size.
 */
package app.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public class VisibilityAnimator {

    public float pivotXFraction;
    public float pivotYFraction;
    public final View view;

    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    public VisibilityAnimator(final View view, int showAnimationRes, int hideAnimationRes,
                              float pivotXFraction, float pivotYFraction, int hideDelay) {
        this.view = view;
        this.pivotXFraction = pivotXFraction;
        this.pivotYFraction = pivotYFraction;

        // Both resources must inflate to AnimatorSet, or these casts throw ClassCastException.
        hideAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimationRes);
        // The hide begins hideDelay milliseconds after it is started, for example 1000.
        hideAnimator.setStartDelay(hideDelay);
        hideAnimator.setTarget(view);
        showAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimationRes);
        showAnimator.setTarget(view);
        hideAnimator.addListener(new AnimatorListenerAdapter() {

            // onAnimationEnd also runs after a cancel, so this flag tells a finished hide from an
            // interrupted one.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only hide the view when the hide animation ran to completion
                if (!cancelled) {
                    view.setVisibility(View.INVISIBLE);
                }
                // The flag is cleared on every end, so the next hide starts uncancelled.
                cancelled = false;
            }
        });

        updatePivot();
    }

    /**
     * Before layout the measured size is 0, so the pivot stays at (0, 0) until this is called
     * again. With fractions 1 and 1, a 200×50 view pivots at (200, 50).
     */
    public void updatePivot() {
        view.setPivotX(view.getMeasuredWidth() * pivotXFraction);
        view.setPivotY(view.getMeasuredHeight() * pivotYFraction);
    }

}
