package app.gallery2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Null-checks {@code value} under {@code name}, then returns a File for {@code path}.
 */
public final class FileHelper {

    /**
     * scanPath passes one string as both value and path.
     */
    public static File newFile(String value, String name, String path) {
        Intrinsics.checkNotNullParameter(value, name);
        return new File(path);
    }
}
