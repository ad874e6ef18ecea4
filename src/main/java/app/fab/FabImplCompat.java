package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Elevation handling built on StateListAnimator. On API 21 it falls back to setting the values
 * directly in k().
 */
public class FabImplCompat extends d_2 {

    public FabImplCompat(FloatingActionButton fab, k4.b_2 shadowViewDelegate) {
        super(fab, shadowViewDelegate);
    }

    @Override
    public float e() {
        return r.getElevation();
    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        // No animator is installed on API 21. k() applies elevation and translationZ on each state
        // change instead.
        if (sdk == 21) {
            r.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();

            // The first added state set that matches wins, so order matters. z is the only one
            // given the pressed translation.
            stateListAnimator.addState(d_2.z,
                    createElevationAnimator(elevation, pressedTranslationZ));

            stateListAnimator.addState(d_2.A,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            stateListAnimator.addState(d_2.B,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            stateListAnimator.addState(d_2.C,
                    createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            // Played in sequence: elevation snaps at once, API 22–24 re-animate translationZ from
            // its current value, then translationZ eases to 0 over 100 ms.
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(r, "elevation", elevation)
                    .setDuration(0));
            if (sdk >= 22 && sdk <= 24) {
                animators.add(
                        ObjectAnimator.ofFloat(r, View.TRANSLATION_Z,
                                r.getTranslationZ()).setDuration(100));
            }
            animators.add(
                    ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, 0).setDuration(100));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(d_2.y);
            stateListAnimator.addState(d_2.D, set);

            // E drops both elevation and translationZ to 0.
            stateListAnimator.addState(d_2.E, createElevationAnimator(0f, 0f));

            r.setStateListAnimator(stateListAnimator);
        }
        // Padding is refreshed only under the same conditions in which f() does not return an
        // empty rect.
        if (q()) {
            u();
        }
    }

    /**
     * Elevation jumps at once (duration 0) while translationZ eases over 100 ms, both using
     * interpolator y.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(r, "elevation", elevation).setDuration(0))
                .with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, translationZ)
                        .setDuration(100));
        set.setInterpolator(d_2.y);
        return set;
    }

    /**
     * Acts only on API 21, where no state list animator exists. Other levels leave state changes
     * to the animator built in l().
     */
    @Override
    public void k(int[] state) {
        if (android.os.Build.VERSION.SDK_INT == 21) {
            float translationZ;
            if (r.isEnabled()) {
                r.setElevation(d);

                if (r.isPressed()) {
                    translationZ = f;
                } else if (r.isFocused() || r.isHovered()) {
                    translationZ = e_4;
                } else {
                    translationZ = 0f;
                }
            } else {
                r.setElevation(0f);
                translationZ = 0f;
            }
            r.setTranslationZ(translationZ);
        }
    }

    @Override
    public void f(Rect rect) {
        // s must be a FloatingActionButton.b_2, or this cast throws.
        FloatingActionButton.b_2 buttonDriver = (FloatingActionButton.b_2) s;
        if (buttonDriver.this$0.k) {
            super.f(rect);
        }
        else if (!s()) {
            // Negative half the size. Example: 56 gives -28, and 57 also gives -28 because integer
            // division truncates.
            int minPadding = (0 - r.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        }
        else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void p(ColorStateList colorStateList) {}

    @Override
    public void t() {}

    @Override
    public void j() {
        u();
    }

    @Override
    public void i() {}

    /**
     * True when the owning button's k is set or s() is false, which matches the branches of f()
     * that do not zero the rect.
     */
    @Override
    public boolean q() {
        FloatingActionButton.b_2 buttonDriver = (FloatingActionButton.b_2) s;
        if (buttonDriver.this$0.k) {
            return true;
        } else {
            return !s();
        }
    }

}
