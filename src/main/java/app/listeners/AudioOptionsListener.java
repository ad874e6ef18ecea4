/*
 * Serves the delete and share buttons of the audio screen for one recorded file whose path sits in
 * a shared ObjectRef. Delete opens a Yes/No dialog: Yes is handled by DeleteMediaListener, and No
 * uses the shared cancelAndDismiss listener. Share wraps the file in a content Uri and hands it to
 * the system chooser.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.torlera.whatswebforwa.whatsweb.AudioPlay;

import java.io.File;

public final class AudioOptionsListener implements View.OnClickListener {
    /**
     * Its element holds the file path as a String and is read at click time, so the value current
     * at that moment is used.
     */
    public final ObjectRef audio;
    public final AudioPlay player;
    // 0: confirm and delete, 1: share
    public final int action;

    /**
     * The two constructors take the same types in swapped order. Argument order alone selects
     * delete (AudioPlay first) or share (ObjectRef first).
     */
    public AudioOptionsListener(AudioPlay audioPlay, ObjectRef audioPath) {
        this.action = 0;
        this.player = audioPlay;
        this.audio = audioPath;
    }

    public AudioOptionsListener(ObjectRef audioPath, AudioPlay audioPlay) {
        this.action = 1;
        this.audio = audioPath;
        this.player = audioPlay;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                Activity activity = this.player;
                // The authority is the package name plus ".provider", so app.pkg gives
                // app.pkg.provider. It must match a FileProvider declared for the app, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File((String) audio.element));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("audio/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Lets the app picked in the chooser read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "Share with: "));
                return;
            }
            case 0:
        }
        AudioPlay audioPlay = this.player;
        AlertDialog.Builder builder = new AlertDialog.Builder(audioPlay);
        builder.setTitle("Do You Want to Delete:");
        builder.setCancelable(true);
        DeleteMediaListener deleteMediaListener = new DeleteMediaListener(audio, audioPlay);
        builder.setPositiveButton("Yes", deleteMediaListener);
        builder.setNegativeButton("No", DialogDismissListener.cancelAndDismiss);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
