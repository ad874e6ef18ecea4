/*
 * Resolves the save folder under external storage on every access and copies media into it.
 * moveFile chooses Videos for .mp4 names and Images for everything else, creates that folder, and
 * streams the source into a file of the same name.
 */
package storage

import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileInputStream

/**
 * The app's save folder. Saved stories lists its Images and Videos folders, so a save goes to the
 * one that fits the file.
 */
object MediaFiles {
    @JvmStatic
    val ROOT_PATH: File
        get() = File(Environment.getExternalStorageDirectory(), "Download/Whats Web")

    @JvmStatic
    fun makeRootDir() = ROOT_PATH.mkdirs()

    /**
     * Copies a file path or a content:// URI into the save folder under its own name and returns
     * the copy. A source that can't be read throws.
     */
    @JvmStatic
    fun moveFile(context: Context, path: String): File {
        val uri = Uri.parse(path)
        val content = uri.scheme == "content"
        // For a content URI only the text after the last slash is kept, e.g. a last segment of
        // "primary:Media/x.mp4" gives "x.mp4".
        val name = if (content) uri.lastPathSegment!!.substringAfterLast('/') else File(path).name
        val folder = File(ROOT_PATH, if (name.endsWith(".mp4")) "Videos" else "Images")
        folder.mkdirs()
        val input = if (content) context.contentResolver.openInputStream(uri)!! else FileInputStream(path)
        // An existing file of that name is overwritten.
        val copy = File(folder, name)
        // use closes both streams even when the copy throws.
        input.use { source -> copy.outputStream().use { source.copyTo(it) } }
        return copy
    }
}
