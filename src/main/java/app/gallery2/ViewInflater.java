/*
 * Inflates layoutRes under parent with the given attachToRoot and returns the view, throwing if
 * the inflater or the result is null; the two name strings only appear in those exception
 * messages.
 */
package app.gallery2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null-checks the inflater, inflates the layout and null-checks the result.
 */
public final class ViewInflater {

    public static View inflateView(LayoutInflater inflater, String inflaterName, int layoutRes, ViewGroup parent,
                                   boolean attachToRoot, String viewName) {
        Intrinsics.checkNotNullParameter(inflater, inflaterName);
        View view = inflater.inflate(layoutRes, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, viewName);
        return view;
    }
}
