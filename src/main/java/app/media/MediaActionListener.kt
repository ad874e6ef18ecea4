/*
 * Serves as one View.OnClickListener for many media screens and list adapters. A click opens a
 * viewer or player screen for a file, opens a document in another app, sets a shown image as
 * wallpaper, copies a file into the app's save folder, or asks before deleting a saved video. The
 * constructor overload chosen at the call site stores an integer type and two untyped values,
 * target and argument, which onClick later casts back. Viewer screens receive the file path as the
 * "data" extra, and adapters supply the Context that starts them.
 */
package app.media

import adapters.AudioAdapter
import adapters.VoiceNoteAdapter
import adapters.DocumentAdapter
import adapters.FadedVideoAdapter
import adapters.ImageAdapter
import adapters.PathAdapter
import adapters.VideoCardAdapter
import adapters.VideoClipAdapter
import adapters.VideoGridAdapter
import adapters.VideoListAdapter
import adapters.VideoPreviewAdapter
import adapters.VideoStatusAdapter
import adapters.VideoThumbAdapter
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import app.listeners.DeleteMediaListener
import app.listeners.DismissDialogListener

import com.torlera.whatswebforwa.whatsweb.Acts.ImageViewer11Act
import com.torlera.whatswebforwa.whatsweb.Acts.VidoeAct11
import com.torlera.whatswebforwa.whatsweb.AudioPlay
import com.torlera.whatswebforwa.whatsweb.ImageViewr
import com.torlera.whatswebforwa.whatsweb.ImageViewrSaved
import com.torlera.whatswebforwa.whatsweb.VideoPlay
import com.torlera.whatswebforwa.whatsweb.VideoPlaysaved

import storage.MediaFiles

import kotlin.jvm.internal.Ref

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random

/**
 * Click listener for media screens and adapters; the action is chosen by the constructor used.
 */
class MediaActionListener private constructor(
    val type: Int,
    val target: Any,
    val argument: Any
): View.OnClickListener {

    /**
     * Each constructor fixes the type, and each onClick branch casts target and argument back to
     * the types that constructor took. A new constructor needs a matching branch with the same
     * casts.
     */
    constructor(context: Context, data: String) : this(TYPE_MOVE_FILE, context, data)

    /**
     * The ImageView is kept rather than its bitmap, so the wallpaper uses whatever drawable the
     * view shows at click time, not when the listener was built.
     */
    constructor(activity: ImageViewer11Act, imageView: ImageView) : this(TYPE_SET_WALLPAPER_STATUS, activity, imageView)

    constructor(activity: ImageViewr, imageView: ImageView) : this(TYPE_SET_WALLPAPER, activity, imageView)

    /**
     * Saves the viewed image through MediaFiles.moveFile, and the toast shows whatever that call
     * returns.
     */
    constructor(activity: ImageViewr, data: String) : this(TYPE_MOVE_FILE_IMAGE, activity, data)

    /**
     * This type has no branch of its own, so the else branch handles it by opening the delete
     * dialog for this path.
     */
    constructor(activity: VideoPlaysaved, data: String) : this(TYPE_DELETE_SAVED_VIDEO, activity, data)

    constructor(adapter: AudioAdapter, data: File) : this(TYPE_PLAY_AUDIO, adapter, data)

    constructor(adapter: DocumentAdapter, data: File) : this(TYPE_VIEW_DOCUMENT, adapter, data)

    /**
     * ImageAdapter items open in VideoPlay, as the TYPE_PLAY_VIDEO branch shows.
     */
    constructor(adapter: ImageAdapter, data: File) : this(TYPE_PLAY_VIDEO, adapter, data)

    /**
     * VideoGridAdapter items open in ImageViewrSaved.
     */
    constructor(adapter: VideoGridAdapter, data: File) : this(TYPE_VIEW_SAVED_IMAGE_GRID, adapter, data)

    constructor(adapter: VoiceNoteAdapter, data: File) : this(TYPE_PLAY_VOICE_NOTE, adapter, data)

    constructor(adapter: VideoListAdapter, data: File) : this(TYPE_PLAY_SAVED_VIDEO_LIST, adapter, data)

    /**
     * The holder is read only when clicked, so the path sent is whatever element holds at that
     * moment, not at construction.
     */
    constructor(adapter: PathAdapter, data: Ref.ObjectRef<*>) : this(TYPE_VIEW_IMAGE, adapter, data)

    constructor(adapter: VideoThumbAdapter, data: File) : this(TYPE_PLAY_VIDEO_THUMB, adapter, data)

    constructor(adapter: VideoCardAdapter, data: File) : this(TYPE_VIEW_SAVED_IMAGE_CARD, adapter, data)

    constructor(adapter: VideoPreviewAdapter, data: File) : this(TYPE_PLAY_SAVED_VIDEO_PREVIEW, adapter, data)

    constructor(adapter: FadedVideoAdapter, data: File) : this(TYPE_VIEW_SAVED_IMAGE_FADED, adapter, data)

    constructor(adapter: VideoClipAdapter, data: File) : this(TYPE_VIEW_SAVED_IMAGE_CLIP, adapter, data)

    /**
     * The arguments are reversed here: target holds the File and argument holds the adapter. The
     * branch casts them in that order.
     */
    constructor(data: File, adapter: VideoStatusAdapter) : this(TYPE_PLAY_VIDEO_OR_IMAGE, data, adapter)

    /**
     * The path is kept in target and the VideoPlay screen in argument, the reverse of the other
     * constructors' order.
     */
    constructor(path: String, activity: VideoPlay) : this(TYPE_MOVE_FILE_VIDEO, path, activity)

    override fun onClick(v: View?) {
        // TYPE_DELETE_SAVED_VIDEO has no branch of its own and is handled by else, which casts
        // target to VideoPlaysaved. Any type value given no branch also ends up there.
        when(type){
            TYPE_SET_WALLPAPER_STATUS -> {
                (target as ImageViewer11Act).setWallPaper(argument as ImageView, "Wallpaper set successfully")
            }

            TYPE_MOVE_FILE -> {
                val context = target as Context
                val data = argument as String
                // The root folder is created before the move so that moveFile has somewhere to
                // write. Any exception from moveFile, not only an I/O one, leads to the failure
                // toast.
                if (!MediaFiles.ROOT_PATH.exists())
                    MediaFiles.makeRootDir()
                try {
                    MediaFiles.moveFile(context, data)
                    Toast.makeText(context, "Saved Successfully", Toast.LENGTH_SHORT).show()
                } catch (e: Exception){
                    Toast.makeText(context, "Sorry we can't move file.try with other file.", Toast.LENGTH_SHORT).show()
                }
            }

            TYPE_PLAY_VIDEO_OR_IMAGE -> {
                val file = target as File
                val videoStatusAdapter = argument as VideoStatusAdapter
                val intent: Intent
                // The player is picked by a substring test on the whole absolute path. For
                // example, with an extension of ".mp4", "/s/a.mp4" opens VideoPlay and "/s/a.jpg"
                // opens ImageViewr. A folder name that contains the extension also counts as a
                // match.
                if (file.absoluteFile.absolutePath.contains(videoStatusAdapter.videoExtension))
                    intent = Intent(videoStatusAdapter.context, VideoPlay::class.java)
                else
                    intent = Intent(videoStatusAdapter.context, ImageViewr::class.java)
                intent.putExtra("data", file.absoluteFile.absolutePath)
                // NEW_TASK is needed because an adapter's context may not be an Activity, and
                // starting an activity from a non-Activity context requires this flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                videoStatusAdapter.context.startActivity(intent)
            }

            TYPE_PLAY_AUDIO -> {
                // These bare casts smart-cast target and argument for the rest of the branch, and
                // they throw ClassCastException if the stored values don't match the type.
                target as AudioAdapter
                argument as File
                val intent = Intent(target.context, AudioPlay::class.java)
                intent.putExtra("data", argument.absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_VIEW_DOCUMENT -> {
                target as DocumentAdapter
                argument as File

                val intent = Intent(Intent.ACTION_VIEW)
                // CLEAR_TOP is combined with NEW_TASK, so a matching activity already in that task
                // is brought forward with the ones above it cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The authority is packageName + ".provider" and must equal the authority of the
                // app's FileProvider. getUriForFile throws IllegalArgumentException for a file
                // outside the provider's configured paths, and startActivity throws
                // ActivityNotFoundException when no app views the type; either is told to the user.
                try {
                    val documentUri = FileProvider.getUriForFile(
                        target.context,
                        target.context.applicationContext.packageName + ".provider",
                        argument
                            )
                    // The content resolver passes the type query to the FileProvider, which
                    // derives the MIME type from the file's extension.
                    intent.setDataAndType(documentUri, target.context.contentResolver.getType(documentUri))
                    // Grants the app that handles the intent temporary read access to this one
                    // URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    target.context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(target.context, "Sorry we can't open this file.", Toast.LENGTH_SHORT).show()
                }
            }

            TYPE_PLAY_VIDEO -> {
                target as ImageAdapter
                val intent = Intent(target.context, VideoPlay::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_VIEW_SAVED_IMAGE_GRID -> {
                target as VideoGridAdapter
                val intent = Intent(target.context, ImageViewrSaved::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_PLAY_VOICE_NOTE -> {
                target as VoiceNoteAdapter
                val intent = Intent(target.context, AudioPlay::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_PLAY_SAVED_VIDEO_LIST -> {
                target as VideoListAdapter
                // Saved videos open in VideoPlaysaved, whose path-based listener leads to the
                // delete dialog in the else branch.
                val intent = Intent(target.context, VideoPlaysaved::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_VIEW_IMAGE -> {
                target as PathAdapter
                val intent = Intent(target.context, ImageViewr::class.java)
                // The holder's value is cast to String and sent as the path. Any other type
                // throws ClassCastException.
                intent.putExtra("data", (argument as Ref.ObjectRef<*>).element as String)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_PLAY_VIDEO_THUMB -> {
                target as VideoThumbAdapter
                val intent = Intent(target.context, VideoPlay::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_VIEW_SAVED_IMAGE_CARD -> {
                target as VideoCardAdapter
                val intent = Intent(target.context, ImageViewrSaved::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_PLAY_SAVED_VIDEO_PREVIEW -> {
                target as VideoPreviewAdapter
                val intent = Intent(target.context, VideoPlaysaved::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_VIEW_SAVED_IMAGE_FADED -> {
                target as FadedVideoAdapter
                val intent = Intent(target.context, ImageViewrSaved::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_VIEW_SAVED_IMAGE_CLIP -> {
                target as VideoClipAdapter
                val intent = Intent(target.context, ImageViewrSaved::class.java)
                intent.putExtra("data", (argument as File).absoluteFile.absolutePath)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                target.context.startActivity(intent)
            }

            TYPE_SET_WALLPAPER -> {
                (target as ImageViewr).setWallPaper(argument as ImageView, "Wallpaper set succesfully")
            }

            TYPE_MOVE_FILE_IMAGE -> {
                val screen = target as ImageViewr
                val data = argument as String
                if (!MediaFiles.ROOT_PATH.exists())
                    MediaFiles.makeRootDir()
                try {
                    // The value moveFile returns is placed straight after "Saved Success". The
                    // toast shows only if moveFile returns without throwing.
                    Toast.makeText(screen, "Saved Success${MediaFiles.moveFile(screen, data)}", Toast.LENGTH_SHORT).show()
                } catch (e: Exception){
                    Toast.makeText(screen, "Sorry we can't move file.try with other file.", Toast.LENGTH_SHORT).show()
                }
            }

            TYPE_MOVE_FILE_VIDEO -> {
                // target is cast here so it can serve as the source path below. Inside apply, the
                // VideoPlay screen is the receiver for Toast and sendBroadcast.
                target as String
                (argument as VideoPlay).apply {
                    // The files land in the save folder's Videos folder, which Saved stories lists.
                    val videosDir = File(MediaFiles.ROOT_PATH, "Videos")
                    // mkdirs also creates ROOT_PATH when it is missing. Its result is ignored, and
                    // a folder that couldn't be made surfaces as a FileOutputStream failure caught
                    // below.
                    videosDir.mkdirs()
                    // The name uses a random number from 0 to 9999, for example "Status-42.mp4",
                    // counted up past the names of earlier saves so that none is overwritten.
                    var number = Random().nextInt(10000)
                    // For example, if the draw is 42 and Status-42.mp4 and Status-43.mp4 both
                    // exist, the loop stops at 44.
                    while (File(videosDir, "Status-$number.mp4").exists()) number++
                    val fileName = "Status-$number.mp4"
                    val destFile = File(videosDir, fileName)
                    // The source is opened only after the destination name is chosen, so a missing
                    // source still reaches the catch, which removes the empty destination file.
                    val sourceFile = File(target)
                    // Both streams are closed however the copy ends. A source that is gone or a
                    // folder that can't be written is told to the user, and a partial copy removed.
                    try {
                        val src = FileInputStream(sourceFile)
                        src.use {
                            val dst = FileOutputStream(destFile)
                            dst.use {
                                val srcChannel = src.channel
                                // Copies channel to channel from offset 0 for the source's full
                                // size, with no buffer of the app's own in between.
                                srcChannel.transferTo(0, srcChannel.size(), dst.channel)
                            }
                        }
                    } catch (e: Exception) {
                        destFile.delete()
                        Toast.makeText(this, "Sorry we can't move file.try with other file.", Toast.LENGTH_SHORT).show()
                        // Returning leaves onClick, so after a failure neither the success toast
                        // nor the media scan runs.
                        return
                    }
                    Toast.makeText(this, "Video Saved Successfully", Toast.LENGTH_SHORT).show()

                    // This broadcast asks the media scanner to index the new video by its file URI
                    // so that gallery apps can list it.
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(destFile)
                    mediaScanIntent.data = contentUri
                    sendBroadcast(mediaScanIntent)
                }
            }

            else -> {
                target as VideoPlaysaved
                target.apply {
                    // Choosing "Yes" runs DeleteMediaListener with the path held in argument.
                    // Choosing "No" runs the shared DismissDialogListener.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage("Do You Want to Delete:")
                    builder.setCancelable(true)
                    // argument is cast when the dialog is built, so a non-String path fails on
                    // this click, before the user chooses Yes.
                    val deleteListener = DeleteMediaListener(argument as String, this)
                    builder.setPositiveButton("Yes", deleteListener)
                    builder.setNegativeButton("No", DismissDialogListener.INSTANCE)
                    builder.create().show()
                }
            }
        }
    }

    // Scales the image shown in the view to the wallpaper size and sets it as wallpaper.
    private fun Activity.setWallPaper(imageView: ImageView, message: String) {
        // The display's width and height in pixels are suggested to WallpaperManager as the wanted
        // size.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        val wallpaperManager = WallpaperManager.getInstance(this)
        wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels)
        // These values are read back after the suggestion, and they set the size the bitmap is
        // scaled to.
        val desiredMinimumWidth = wallpaperManager.desiredMinimumWidth
        val desiredMinimumHeight = wallpaperManager.desiredMinimumHeight
        // The view's drawable must be a BitmapDrawable, and any other drawable or none throws at
        // the cast. Scaling applies filtering and ignores the aspect ratio: a 1000x500 image with
        // a desired size of 1080x2340 is stretched to 1080x2340.
        val bitmap = Bitmap.createScaledBitmap(
            (imageView.drawable as BitmapDrawable).bitmap,
            desiredMinimumWidth,
            desiredMinimumHeight,
            true
        )
        // The message is shown once setBitmap has succeeded. An IOException from it is only
        // printed.
        try {
            // setBitmap replaces the current system wallpaper with the scaled bitmap.
            wallpaperManager.setBitmap(bitmap)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only distinctness matters for these values. They are private and are set only by the
     * matching constructors, so callers can't pass one directly.
     */
    companion object {
        private const val TYPE_SET_WALLPAPER_STATUS = 0
        private const val TYPE_MOVE_FILE = 1
        private const val TYPE_PLAY_VIDEO_OR_IMAGE = 2
        private const val TYPE_PLAY_AUDIO = 3
        private const val TYPE_VIEW_DOCUMENT = 4
        private const val TYPE_PLAY_VIDEO = 5
        private const val TYPE_VIEW_SAVED_IMAGE_GRID = 6
        private const val TYPE_PLAY_VOICE_NOTE = 7
        private const val TYPE_PLAY_SAVED_VIDEO_LIST = 8
        private const val TYPE_VIEW_IMAGE = 9
        private const val TYPE_PLAY_VIDEO_THUMB = 10
        private const val TYPE_VIEW_SAVED_IMAGE_CARD = 11
        private const val TYPE_PLAY_SAVED_VIDEO_PREVIEW = 12
        private const val TYPE_VIEW_SAVED_IMAGE_FADED = 13
        private const val TYPE_VIEW_SAVED_IMAGE_CLIP = 14
        private const val TYPE_SET_WALLPAPER = 15
        private const val TYPE_MOVE_FILE_IMAGE = 16
        private const val TYPE_MOVE_FILE_VIDEO = 17
        private const val TYPE_DELETE_SAVED_VIDEO = 18
    }

}
