package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public class FabRotationWatcher implements ViewTreeObserver.OnPreDrawListener {

    public final d_2 fab;

    public FabRotationWatcher(d_2 fab) {
        this.fab = fab;
    }

    /**
     * Runs before every frame. It calls t() only when the rotation differs from the value cached
     * in fab.k, and returns true so drawing goes ahead.
     */
    @Override
    public boolean onPreDraw() {
        float rotation = fab.r.getRotation();
        if (fab.k != rotation) {
            fab.k = rotation;
            fab.t();
        }
        return true;
    }
}
