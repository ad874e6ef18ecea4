package app.gallery2;

import android.os.Environment;

import h2.p_2;

/**
 * Prefixes a relative path with the external storage directory.
 */
public final class StoragePaths {

    /**
     * Queries Environment afresh on each call; nothing is cached here.
     */
    public static String getStoragePath(String relativePath) {
        return p_2.i(Environment.getExternalStorageDirectory().getAbsolutePath(), relativePath);
    }
}
