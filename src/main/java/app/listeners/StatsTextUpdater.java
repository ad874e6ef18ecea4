/*
 * Copies a finished status String from a shared ObjectRef into one TextView of the cleaner screen;
 * MediaScanTask posts it with runOnUiThread after filling the holder. The kind picks the view by
 * resource id, so the poster and this class must agree on the numbering. Each run reads element
 * when it executes, not when the updater was built.
 */
package app.listeners;

import android.widget.TextView;

import com.torlera.whatswebforwa.whatsweb.R;
import com.torlera.whatswebforwa.whatsweb.WhatsCleaner;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

// Updates the cleaner screen's text views after a background media-size scan completes.
// The kind selects which text view receives the held text.
public final class StatsTextUpdater implements Runnable {
    /**
     * Target view: 0 wcVoiceTv, 1 wcVideoTv, 2 wcAudioTv, 3 wcGifsTv, 4 wcStickerTv, 5
     * wcProfileTv, 6 file_found, 7 wcDocumentTv, 8 WcImageTv, and 9 or any other value text_size.
     */
    public final int kind;
    /**
     * Activity whose current layout is searched for the target view.
     */
    public final WhatsCleaner owner;
    /**
     * Shared with the task that posted this updater; element must hold a String by the time run
     * executes.
     */
    public final ObjectRef result;

    /**
     * Stores both references unchecked for every kind, since the switch has only a default arm;
     * the null checks happen in run.
     */
    public StatsTextUpdater(WhatsCleaner owner, ObjectRef result, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.owner = owner;
                this.result = result;
                return;
        }
    }

    /**
     * Must run on the UI thread because it calls setText on a view, which is why the scan task
     * posts it with runOnUiThread.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Each case checks owner and holder for null, looks up its view, throws
                // UninitializedPropertyAccessException on a null element, and casts element to
                // String, which throws ClassCastException for any other type.
                AppCompatActivity voiceNotesOwner = this.owner;
                ObjectRef voiceNotesResult = this.result;
                Intrinsics.checkNotNullParameter(voiceNotesOwner, "this$0");
                Intrinsics.checkNotNullParameter(voiceNotesResult, "$restVoice");
                // findViewById is not checked for null, so the owner's layout must contain this id
                // when the update runs.
                TextView voiceNotesView = (TextView) voiceNotesOwner.findViewById(R.id.wcVoiceTv);
                Object voiceNotesText = voiceNotesResult.element;
                if (voiceNotesText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restVoice");
                    throw null;
                }
                // Example: holder text "5 files 2 MB" replaces whatever the voice notes view
                // showed before.
                voiceNotesView.setText((String) voiceNotesText);
                return;
            case 1:
                AppCompatActivity videosOwner = this.owner;
                ObjectRef videosResult = this.result;
                Intrinsics.checkNotNullParameter(videosOwner, "this$0");
                Intrinsics.checkNotNullParameter(videosResult, "$restVideo");
                // Fed by the scan task's kind 1 branch, which reads the video folders.
                TextView videosView = (TextView) videosOwner.findViewById(R.id.wcVideoTv);
                Object videosText = videosResult.element;
                if (videosText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restVideo");
                    throw null;
                }
                videosView.setText((String) videosText);
                return;
            case 2:
                AppCompatActivity audioOwner = this.owner;
                ObjectRef audioResult = this.result;
                Intrinsics.checkNotNullParameter(audioOwner, "this$0");
                Intrinsics.checkNotNullParameter(audioResult, "$restAudio");
                // Fed by the scan task's kind 3 branch, which reads the audio folders.
                TextView audioView = (TextView) audioOwner.findViewById(R.id.wcAudioTv);
                Object audioText = audioResult.element;
                if (audioText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restAudio");
                    throw null;
                }
                audioView.setText((String) audioText);
                return;
            case 3:
                AppCompatActivity gifsOwner = this.owner;
                ObjectRef gifsResult = this.result;
                Intrinsics.checkNotNullParameter(gifsOwner, "this$0");
                Intrinsics.checkNotNullParameter(gifsResult, "$restGif");
                // Fed by the scan task's kind 5 branch, which reads the animated gifs folders.
                TextView gifsView = (TextView) gifsOwner.findViewById(R.id.wcGifsTv);
                Object gifsText = gifsResult.element;
                if (gifsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restGif");
                    throw null;
                }
                gifsView.setText((String) gifsText);
                return;
            case 4:
                AppCompatActivity stickersOwner = this.owner;
                ObjectRef stickersResult = this.result;
                Intrinsics.checkNotNullParameter(stickersOwner, "this$0");
                Intrinsics.checkNotNullParameter(stickersResult, "$restStickers");
                // Fed by the scan task's kind 2 branch, which reads the stickers folders.
                TextView stickersView = (TextView) stickersOwner.findViewById(R.id.wcStickerTv);
                Object stickersText = stickersResult.element;
                if (stickersText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restStickers");
                    throw null;
                }
                stickersView.setText((String) stickersText);
                return;
            case 5:
                AppCompatActivity profilePhotosOwner = this.owner;
                ObjectRef profilePhotosResult = this.result;
                Intrinsics.checkNotNullParameter(profilePhotosOwner, "this$0");
                Intrinsics.checkNotNullParameter(profilePhotosResult, "$restprof");
                // Fed by the scan task's kind 7 branch, which reads the profile photos folders.
                TextView profilePhotosView = (TextView) profilePhotosOwner.findViewById(R.id.wcProfileTv);
                Object profilePhotosText = profilePhotosResult.element;
                if (profilePhotosText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restprof");
                    throw null;
                }
                profilePhotosView.setText((String) profilePhotosText);
                return;
            case 6:
                AppCompatActivity fileCountOwner = this.owner;
                ObjectRef fileCountResult = this.result;
                Intrinsics.checkNotNullParameter(fileCountOwner, "this$0");
                Intrinsics.checkNotNullParameter(fileCountResult, "$restmedia");
                // Fed by the scan task's kind 8 branch, whose text is a count only, such as "40
                // files found ".
                TextView fileCountView = (TextView) fileCountOwner.findViewById(R.id.file_found);
                Object fileCountText = fileCountResult.element;
                if (fileCountText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restmedia");
                    throw null;
                }
                fileCountView.setText((String) fileCountText);
                return;
            case 7:
                AppCompatActivity documentsOwner = this.owner;
                ObjectRef documentsResult = this.result;
                Intrinsics.checkNotNullParameter(documentsOwner, "this$0");
                Intrinsics.checkNotNullParameter(documentsResult, "$restDoc");
                // Fed by the scan task's kind 4 branch, which reads the documents folders.
                TextView documentsView = (TextView) documentsOwner.findViewById(R.id.wcDocumentTv);
                Object documentsText = documentsResult.element;
                if (documentsText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restDoc");
                    throw null;
                }
                documentsView.setText((String) documentsText);
                return;
            case 8:
                AppCompatActivity imagesOwner = this.owner;
                ObjectRef imagesResult = this.result;
                Intrinsics.checkNotNullParameter(imagesOwner, "this$0");
                Intrinsics.checkNotNullParameter(imagesResult, "$restImage");
                // Fed by the scan task's kind 0 branch, which reads the images folders.
                TextView imagesView = (TextView) imagesOwner.findViewById(R.id.WcImageTv);
                Object imagesText = imagesResult.element;
                if (imagesText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restImage");
                    throw null;
                }
                imagesView.setText((String) imagesText);
                return;
            // Taken for kind 9 and for any value outside 0 to 8, so an unknown kind still writes
            // into text_size rather than being ignored.
            default:
                AppCompatActivity totalSizeOwner = this.owner;
                ObjectRef totalSizeResult = this.result;
                Intrinsics.checkNotNullParameter(totalSizeOwner, "this$0");
                Intrinsics.checkNotNullParameter(totalSizeResult, "$resttotle");
                TextView totalSizeView = (TextView) totalSizeOwner.findViewById(R.id.text_size);
                Object totalSizeText = totalSizeResult.element;
                // The scan task's total-size branch leaves the holder untouched when formatSize
                // returns null, so this check throws if nothing had been stored before.
                if (totalSizeText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resttotle");
                    throw null;
                }
                totalSizeView.setText((String) totalSizeText);
                return;
        }
    }
}
