package app.gallery2;

import h2.p_2;

import java.io.File;

/**
 * Null-checks {@code value} under {@code name}, then returns a File for {@code path}.
 */
public final class FileHelper {

    /**
     * scanPath passes one string as both value and path.
     */
    public static File newFile(String value, String name, String path) {
        p_2.f(value, name);
        return new File(path);
    }
}
