/*
 * Appends the given subpath to the external storage root path without adding a separator.
 */
package app.listeners;

import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePaths {
    public static String joinExternalPath(String path) {
        return Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), path);
    }
}
