package app.listeners;

import android.os.Environment;

import app.util.Preconditions;

public final class StoragePaths {
    /**
     * Joins path onto the external storage root, the same way the scan builds its paths inline.
     */
    public static String joinExternalPath(String path) {
        return Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), path);
    }
}
