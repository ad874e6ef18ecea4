/*
 * Acts as the Yes handler of a delete confirmation dialog for the audio, image or video screen.
 * Each constructor fixes kind and stores the path source and the owning activity as plain Objects.
 * onClick casts them back by kind, deletes the file, reports the result in a Toast and schedules
 * the owner's finish.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.torlera.whatswebforwa.whatsweb.AudioPlay;
import com.torlera.whatswebforwa.whatsweb.ImageViewrSaved;
import com.torlera.whatswebforwa.whatsweb.VideoPlaysaved;

import java.io.File;

/**
 * Confirms deletion of one saved audio, image or video file, then closes the owning screen after
 * a delay.
 */
public final class DeleteMediaListener implements DialogInterface.OnClickListener {
    /**
     * The type depends on kind: an ObjectRef holding the path for 0, a String path for 1 and 2. The casts in onClick
     * rely on this pairing.
     */
    public final Object source;
    /**
     * Holds the AudioPlay, ImageViewrSaved or VideoPlaysaved activity that matches kind; it is the
     * Toast context and the screen finished afterwards.
     */
    public final Object owner;
    // 0: audio, 1: image, 2: video
    public final int kind;

    public DeleteMediaListener(ObjectRef audioPath, AudioPlay audioPlay) {
        this.kind = 0;
        this.source = audioPath;
        this.owner = audioPlay;
    }

    /**
     * Image constructor: the path is kept as a plain String, unlike the audio form.
     */
    public DeleteMediaListener(String path, ImageViewrSaved imageViewrSaved) {
        this.kind = 1;
        this.source = path;
        this.owner = imageViewrSaved;
    }

    public DeleteMediaListener(String path, VideoPlaysaved videoPlaysaved) {
        this.kind = 2;
        this.source = path;
        this.owner = videoPlaysaved;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 2, and any code other than 0 or 1, takes the video branch.
        switch (this.kind) {
            default: {
                String path = (String) this.source;
                VideoPlaysaved videoPlaysaved = (VideoPlaysaved) this.owner;
                // cancel() closes the dialog and notifies any cancel listener before the file is
                // touched.
                dialogInterface.cancel();
                // The toast tells whether the file was removed.
                if (new File(path).delete()) {
                    Toast.makeText(videoPlaysaved, "Video is deleted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(videoPlaysaved, "Sorry we can't delete this file.", Toast.LENGTH_LONG).show();
                }
                dialogInterface.dismiss();
                // The screen closes one second (1000 ms) after the dialog.
                new Handler().postDelayed(videoPlaysaved::finish, 1000L);
                return;
            }
            case 1: {
                String path = (String) this.source;
                ImageViewrSaved imageViewrSaved = (ImageViewrSaved) this.owner;
                dialogInterface.cancel();
                if (new File(path).delete()) {
                    Toast.makeText(imageViewrSaved, "Image is deleted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(imageViewrSaved, "Sorry we can't delete this file.", Toast.LENGTH_LONG).show();
                }
                dialogInterface.dismiss();
                // new Handler() uses the calling thread's Looper; dialog clicks arrive on the main
                // thread, so finish also runs there.
                new Handler().postDelayed(imageViewrSaved::finish, 1000L);
                return;
            }
            // Kind 0 leaves the switch and runs the audio branch below.
            case 0:
        }
        ObjectRef audioPath = (ObjectRef) this.source;
        AudioPlay audioPlay = (AudioPlay) this.owner;
        dialogInterface.cancel();
        // The path is read from the ObjectRef at confirmation, not at construction, so it reflects
        // the holder's value at that moment.
        if (new File((String) audioPath.element).delete()) {
            Toast.makeText(audioPlay, "Voice is deleted", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(audioPlay, "Sorry we can't delete this file.", Toast.LENGTH_LONG).show();
        }
        dialogInterface.dismiss();
        new Handler().postDelayed(audioPlay::finish, 1000L);
    }
}
