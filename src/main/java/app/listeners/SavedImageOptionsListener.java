/*
 * One click listener serves two buttons of the saved-image viewer. Set-as mode turns filePath into
 * a FileProvider content URI and offers it to other apps through an ATTACH_DATA chooser. Delete
 * mode shows a confirmation dialog whose Yes button hands the path and screen to
 * DeleteMediaListener. Mode, screen and path are set once in the constructor, so an instance
 * always does the same thing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.torlera.whatswebforwa.whatsweb.ImageViewrSaved;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Serves either the set-as or the delete button of the saved-image viewer; the constructor used
 * fixes which one.
 */
public final class SavedImageOptionsListener implements View.OnClickListener {
    /**
     * The constructors set only 0 or 1; the switch runs delete for every value but 0.
     */
    public final int mode;
    public final ImageViewrSaved screen;
    public final String filePath;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Activity screen = this.screen;
                // Throws NullPointerException if the listener was built with a null screen.
                Intrinsics.checkNotNullParameter(screen, "this$0");
                File file = new File(filePath);
                // The action string is the value of Intent.ACTION_ATTACH_DATA, which asks the
                // receiver to use the data, e.g. as a wallpaper or contact photo.
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                // The authority is the package name plus ".provider", e.g. "com.example.app" gives
                // "com.example.app.provider". getUriForFile throws if the file lies outside the
                // paths configured for that provider.
                intent.setDataAndType(FileProvider.getUriForFile(screen, Intrinsics.stringPlus(screen.getApplicationContext().getPackageName(), ".provider" ), file), "image/*");
                intent.putExtra("mimeType", "image/jpg");
                // The grant gives the receiving app read access to the content URI for this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                screen.startActivity(Intent.createChooser(intent, "Set Image"));
                break;
            default:
                ImageViewrSaved deleteScreen = this.screen;
                Intrinsics.checkNotNullParameter(deleteScreen, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(deleteScreen);
                builder.setMessage("Do You Want to Delete:");
                // Back closes the dialog without deleting.
                builder.setCancelable(true);
                // "Yes" is paired with a delete listener for this file and "No" with the shared
                // cancel listener.
                DeleteMediaListener deleteListener = new DeleteMediaListener(filePath, deleteScreen);
                builder.setPositiveButton("Yes", deleteListener);
                builder.setNegativeButton("No", CancelDialogListener.INSTANCE);
                builder.create().show();
                break;
        }
    }

    /**
     * Argument order selects the mode. Path first gives set-as (0) and screen first gives delete
     * (1), so swapping the arguments silently switches behaviour.
     */
    public SavedImageOptionsListener(String filePath, ImageViewrSaved screen) {
        this.mode = 0;
        this.filePath = filePath;
        this.screen = screen;
    }

    /**
     * Delete mode; the note above covers the argument order.
     */
    public SavedImageOptionsListener(ImageViewrSaved screen, String filePath) {
        this.mode = 1;
        this.screen = screen;
        this.filePath = filePath;
    }
}
