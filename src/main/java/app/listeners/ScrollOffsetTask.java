/*
 * Packs one deferred action into a Runnable: the constructor overload chosen by the target's type
 * stores a kind code, and run() switches on that code to cast target and argument back and act.
 * Most kinds restore a list's scroll position by reading the "offset" int from the given
 * SharedPreferences and scrolling the target's RecyclerView up by that many pixels. Two kinds
 * handle a QR scan on QRscannerAct, either opening ResultQR with the decoded text or toasting a
 * camera error. Kind 0 streams AudioPlay's playback position to a handler until its thread is
 * interrupted.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.whatswebforwa.whatsweb.AudioPlay;
import com.torlera.whatswebforwa.whatsweb.QRscannerAct;
import com.torlera.whatswebforwa.whatsweb.R;
import com.torlera.whatswebforwa.whatsweb.ResultQR;

import app.gallery2.AudioRecordingsFragment;
import app.gallery2.AudioSentFragment;
import app.gallery2.DocumentFragment;
import app.gallery2.GalleryFragment;
import app.gallery2.GifsFragment;
import app.gallery2.ImageFragment;
import app.gallery2.ProfilePhotosReceivedFragment;
import app.gallery2.ProfilePhotosSentFragment;
import app.gallery2.SavedImagesFragment;
import app.gallery2.SavedVideosFragment;
import app.gallery2.SentDocumentFragment;
import app.gallery2.SentGifsFragment;
import app.gallery2.SentImagesFragment;
import app.gallery2.SentVideoFragment;
import app.gallery2.SentVoiceFragment;
import app.gallery2.StatusImagesFragment;
import app.gallery2.StatusVideosFragment;
import app.gallery2.StickerFragment;
import app.gallery2.StickerSentFragment;
import app.gallery2.VideosFragment;
import app.gallery2.VideosFragment2;
import app.gallery2.VoiceRecordFragment;
import app.folders.BackupMediaFolder;
import app.folders.ChatMediaFolder;
import app.folders.OtherMediaFolder;
import app.folders.StatusMediaFolder;
import com.google.zxing.Result;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollOffsetTask implements Runnable {
    /**
     * Set once by the constructor that matches the target's type, which keeps it paired with the
     * types run() casts target and argument to.
     */
    public final int kind;
    /**
     * The activity or fragment run() acts on; typed Object so one class can serve every kind, and
     * cast back in each branch.
     */
    public final Object target;
    /**
     * Extra input for the branch: SharedPreferences for the scroll kinds, a zxing Result for 24,
     * an Exception for 23 and an AudioPlay.PositionHandler for 0.
     */
    public final Object argument;

    @Override
    public final void run() {
        // The switch matches by value, so the default branch listed first still runs only for
        // codes without a case; of the codes the constructors set, only 28 (OtherMediaFolder)
        // lands there.
        switch (this.kind) {
            default: {
                OtherMediaFolder fragment = (OtherMediaFolder)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                // Fails fast with a Kotlin null-check error naming the captured outer instance if
                // the task was built with a null target.
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Folder kinds read the fragment's own recyclerView field instead of looking a
                // view up by id; checkNotNull throws at once if that field is still null, before
                // prefs are read.
                RecyclerView recyclerView = fragment.recyclerView;
                Intrinsics.checkNotNull(recyclerView);

                // A missing key yields 0, and scrollBy(0, 0) leaves the list where it is. With a
                // stored 480 the list moves 480 pixels toward its start; a negative stored value
                // would move it the other way.
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 27: {
                // Same restore as the default branch, for BackupMediaFolder, whose recyclerView
                // field must already be set when the task runs.
                BackupMediaFolder fragment = (BackupMediaFolder)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                RecyclerView recyclerView = fragment.recyclerView;
                Intrinsics.checkNotNull(recyclerView);

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 26: {
                StatusMediaFolder fragment = (StatusMediaFolder)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                RecyclerView recyclerView = fragment.recyclerView;
                Intrinsics.checkNotNull(recyclerView);

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 25: {
                // The four folder kinds 25 to 28 differ only in the cast; all read the same
                // "offset" key, so they share one stored value unless each is handed different
                // SharedPreferences.
                ChatMediaFolder fragment = (ChatMediaFolder)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                RecyclerView recyclerView = fragment.recyclerView;
                Intrinsics.checkNotNull(recyclerView);

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 24: {
                // Kind 24 forwards a scan result: the Result's text becomes the "result" string
                // extra of the ResultQR intent.
                QRscannerAct screen = (QRscannerAct)this.target;
                Result result = (Result)this.argument;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                Intrinsics.checkNotNullParameter(result, "$it");

                Intent openResultQR = new Intent(screen, ResultQR.class);
                // String.valueOf turns a null text into the string "null" rather than leaving the
                // extra out, so ResultQR always gets a non-null string here.
                openResultQR.putExtra("result", String.valueOf(result.getText()));
                openResultQR.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                screen.startActivity(openResultQR);
                return;
            }
            case 23: {
                QRscannerAct screen = (QRscannerAct)this.target;
                Exception exception = (Exception)this.argument;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                Intrinsics.checkNotNullParameter(exception, "$it");

                // stringPlus joins with string conversion, so an exception that has no message
                // shows "Camera initialization error: null".
                Toast.makeText(screen, Intrinsics.stringPlus("Camera initialization error: ", exception.getMessage()), Toast.LENGTH_LONG).show();
                return;
            }
            case 22: {
                StickerSentFragment fragment = (StickerSentFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Gallery kinds 2 to 22 find their list through the fragment's root view, so the
                // task must run while that view exists; getView() is null before the view is
                // created or after it is destroyed, and the lookup would then throw.
                View rootView = fragment.getView();
                // If R.id.recyclerstickerssent is not in this fragment's layout, findViewById
                // returns null and scrollBy throws.
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerstickerssent);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 21: {
                // Kind 21 restores StickerFragment's list, found by R.id.recyclerstickersRec.
                StickerFragment fragment = (StickerFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerstickersRec);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 20: {
                // Kind 20, the sent-voice counterpart of kind 19, looks up
                // R.id.recylerWcVoiceSent.
                SentVoiceFragment fragment = (SentVoiceFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recylerWcVoiceSent);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 19: {
                // Kind 19 restores VoiceRecordFragment's list, found by R.id.recylerWcVoiceRec.
                VoiceRecordFragment fragment = (VoiceRecordFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recylerWcVoiceRec);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 18: {
                // Kind 18 restores SentVideoFragment's list, found by R.id.recylerWcSv.
                SentVideoFragment fragment = (SentVideoFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recylerWcSv);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 17: {
                // Kind 17 restores VideosFragment2's list, found by R.id.recylerWcRv; kind 2
                // serves the other videos fragment with a different id.
                VideosFragment2 fragment = (VideosFragment2)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recylerWcRv);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 16: {
                // Kind 16, the sent counterpart of kind 15, looks up R.id.RecyclerWcPPs.
                ProfilePhotosSentFragment fragment = (ProfilePhotosSentFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcPPs);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 15: {
                // Kind 15 restores ProfilePhotosReceivedFragment's list, found by
                // R.id.RecyclerWcPPr.
                ProfilePhotosReceivedFragment fragment = (ProfilePhotosReceivedFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcPPr);;

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 14: {
                // Kind 14, the sent counterpart of kind 13, looks up R.id.recyclerVwcimage.
                SentImagesFragment fragment = (SentImagesFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerVwcimage);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 13: {
                // Kind 13 restores ImageFragment's list, found by R.id.recyclerVwcimageR.
                ImageFragment fragment = (ImageFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerVwcimageR);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 12: {
                // Kind 12, the sent counterpart of kind 11, looks up R.id.RecyclerWcDocS.
                SentDocumentFragment fragment = (SentDocumentFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcDocS);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 11: {
                // Kind 11 restores DocumentFragment's list, found by R.id.RecyclerWcDocR.
                DocumentFragment fragment = (DocumentFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcDocR);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 10: {
                // Kind 10, the sent counterpart of kind 9, looks up R.id.recyclerwcaudiosSent.
                AudioSentFragment fragment = (AudioSentFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerwcaudiosSent);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 9: {
                // Kind 9 restores AudioRecordingsFragment's list, found by
                // R.id.recyclerWCaudiorec.
                AudioRecordingsFragment fragment = (AudioRecordingsFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerWCaudiorec);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 8: {
                // Kind 8 restores SavedVideosFragment's list, found by R.id.recylerSsv.
                SavedVideosFragment fragment = (SavedVideosFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recylerSsv);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 7: {
                // Kind 7 restores SavedImagesFragment's list, found by R.id.ssp_recycler.
                SavedImagesFragment fragment = (SavedImagesFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.ssp_recycler);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 6: {
                // Kind 6 restores StatusImagesFragment's list, found by R.id.image_recycler.
                StatusImagesFragment fragment = (StatusImagesFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.image_recycler);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 5: {
                // Kind 5 restores StatusVideosFragment's list, found by R.id.recylerRsv.
                StatusVideosFragment fragment = (StatusVideosFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.recylerRsv);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 4: {
                // Kind 4, the sent counterpart of kind 3, looks up R.id.RecyclerWcGifsent.
                SentGifsFragment fragment = (SentGifsFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcGifsent);

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 3: {
                // Kind 3 restores GifsFragment's list, found by R.id.RecyclerWcGifRec.
                GifsFragment fragment = (GifsFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerWcGifRec);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 2: {
                // Kind 2 restores VideosFragment's list, found by R.id.galleryV_recycler.
                VideosFragment fragment = (VideosFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View rootView = fragment.getView();
                RecyclerView recyclerView = rootView.findViewById(R.id.galleryV_recycler);
                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            case 1: {
                // Kind 1 is the one gallery fragment branch that, like the folder kinds, uses a
                // recyclerView field and its null check instead of a view lookup.
                GalleryFragment fragment = (GalleryFragment)this.target;
                SharedPreferences prefs = (SharedPreferences)this.argument;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RecyclerView recyclerView = fragment.recyclerView;
                Intrinsics.checkNotNull(recyclerView);

                int verticalScrollOffset = prefs.getInt("offset", 0);
                recyclerView.scrollBy(0, -verticalScrollOffset);
                return;
            }
            // Kind 0 loops until its thread is interrupted. It must run on a worker thread, never
            // on the main thread, or it blocks that thread for good.
            case 0: {
                AudioPlay screen = (AudioPlay)this.target;
                // Held as a plain Handler, but the kind 0 constructor accepts only
                // AudioPlay.PositionHandler, so this cast cannot fail.
                Handler handler = (AudioPlay.PositionHandler)this.argument;

                Intrinsics.checkNotNullParameter(screen, "this$0");
                Intrinsics.checkNotNullParameter(handler, "$handler");

                // Posts the current playback position to the handler once a second
                while (true) {
                    try {
                        // A fresh Message each tick, since a message passed to sendMessage belongs
                        // to the queue until it is delivered and must not be reused.
                        Message msg = new Message();
                        MediaPlayer mediaPlayer = screen.mediaPlayer;

                        // An unset player raises UninitializedPropertyAccessException; the catch
                        // below takes only InterruptedException, so that exception ends the loop
                        // and the thread.
                        if (mediaPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mp");
                        }

                        // getCurrentPosition reports milliseconds, so at 1 min 5 s what is 65000;
                        // the handler gets one such value about every second, on its own looper's
                        // thread.
                        msg.what = mediaPlayer.getCurrentPosition();
                        handler.sendMessage(msg);
                        // An interrupt, which AudioPlay sends when it goes away, ends the loop.
                        Thread.sleep(1000);
                    } catch(InterruptedException ex) {
                        // If the interrupt arrives while the position is read or sent, the flag
                        // stays set and the next sleep throws at once, so at most one more
                        // position is posted before this return.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Overloads are resolved by the compile-time types of both arguments, so each target type maps
     * to exactly one kind.
     */
    public ScrollOffsetTask(AudioPlay target, AudioPlay.PositionHandler argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 24 and 23 share QRscannerAct as target and differ only in the second argument's static
     * type: a Result selects 24, an Exception selects 23.
     */
    public ScrollOffsetTask(QRscannerAct target, Result argument) {
        kind = 24;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(QRscannerAct target, Exception argument) {
        kind = 23;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 1 to 22 and 25 to 28 all take the prefs holding the "offset" int that run() reads.
     */
    public ScrollOffsetTask(GalleryFragment target, SharedPreferences argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(VideosFragment target, SharedPreferences argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(GifsFragment target, SharedPreferences argument) {
        kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SentGifsFragment target, SharedPreferences argument) {
        kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(StatusVideosFragment target, SharedPreferences argument) {
        kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(StatusImagesFragment target, SharedPreferences argument) {
        kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SavedImagesFragment target, SharedPreferences argument) {
        kind = 7;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SavedVideosFragment target, SharedPreferences argument) {
        kind = 8;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(AudioRecordingsFragment target, SharedPreferences argument) {
        kind = 9;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(AudioSentFragment target, SharedPreferences argument) {
        kind = 10;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(DocumentFragment target, SharedPreferences argument) {
        kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SentDocumentFragment target, SharedPreferences argument) {
        kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(ImageFragment target, SharedPreferences argument) {
        kind = 13;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SentImagesFragment target, SharedPreferences argument) {
        kind = 14;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(ProfilePhotosReceivedFragment target, SharedPreferences argument) {
        kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(ProfilePhotosSentFragment target, SharedPreferences argument) {
        kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(VideosFragment2 target, SharedPreferences argument) {
        kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SentVideoFragment target, SharedPreferences argument) {
        kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(VoiceRecordFragment target, SharedPreferences argument) {
        kind = 19;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(SentVoiceFragment target, SharedPreferences argument) {
        kind = 20;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(StickerFragment target, SharedPreferences argument) {
        kind = 21;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(StickerSentFragment target, SharedPreferences argument) {
        kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(ChatMediaFolder target, SharedPreferences argument) {
        kind = 25;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(StatusMediaFolder target, SharedPreferences argument) {
        kind = 26;
        this.target = target;
        this.argument = argument;
    }

    public ScrollOffsetTask(BackupMediaFolder target, SharedPreferences argument) {
        kind = 27;
        this.target = target;
        this.argument = argument;
    }

    /**
     * No case label is 28, so this kind runs through the switch's default branch.
     */
    public ScrollOffsetTask(OtherMediaFolder target, SharedPreferences argument) {
        kind = 28;
        this.target = target;
        this.argument = argument;
    }
}
