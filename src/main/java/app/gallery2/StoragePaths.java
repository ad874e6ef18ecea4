package app.gallery2;

import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Prefixes a relative path with the external storage directory.
 */
public final class StoragePaths {

    /**
     * Queries Environment afresh on each call; nothing is cached here.
     */
    public static String getStoragePath(String relativePath) {
        return Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getAbsolutePath(), relativePath);
    }
}
