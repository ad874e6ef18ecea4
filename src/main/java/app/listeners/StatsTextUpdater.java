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
     * Picks the target view: 0 voice, 1 video, 2 audio, 3 GIFs, 4 stickers, 5 profile, 6 file
     * count, 7 documents, 8 images, anything else total size. This numbering differs from
     * MediaScanTask's kinds, which translate into it.
     */
    public final int prevent;
    public final WhatsCleaner owner;
    /**
     * Written by MediaScanTask off the UI thread before this runnable is posted. It is read here
     * on the UI thread.
     */
    public final ObjectRef restHolder;

    /**
     * All kinds store the same fields, and the kind is not range-checked, so any unlisted value
     * updates the total-size view.
     */
    public StatsTextUpdater(WhatsCleaner whatsCleaner, ObjectRef mediaFile, int kind) {
        this.prevent = kind;
        switch (prevent) {
            default:
                this.owner = whatsCleaner;
                this.restHolder = mediaFile;
                return;
        }
    }

    @Override
    public final void run() {
        // This touches views, so it must run on the UI thread. MediaScanTask posts it through
        // runOnUiThread.
        switch (prevent) {
            case 0:
                AppCompatActivity chatActivityBase = this.owner;
                ObjectRef mediaFile = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile, "$restVoice");
                // The lookup result is not null-checked, so the owner's layout must contain this
                // id or setText throws.
                TextView textView = (TextView) chatActivityBase.findViewById(R.id.wcVoiceTv);
                Object text = mediaFile.element;
                // A holder the scan never filled throws here instead of leaving the view blank.
                if (text == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restVoice");
                    throw null;
                }
                // The cast requires the holder to carry a String at this point. A File left in it
                // would throw ClassCastException.
                textView.setText((String) text);
                return;
            case 1:
                AppCompatActivity chatActivityBase2 = this.owner;
                ObjectRef mediaFile2 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase2, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile2, "$restVideo");
                TextView textView2 = (TextView) chatActivityBase2.findViewById(R.id.wcVideoTv);
                Object text2 = mediaFile2.element;
                if (text2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restVideo");
                    throw null;
                }
                textView2.setText((String) text2);
                return;
            case 2:
                AppCompatActivity chatActivityBase3 = this.owner;
                ObjectRef mediaFile3 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase3, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile3, "$restAudio");
                TextView textView3 = (TextView) chatActivityBase3.findViewById(R.id.wcAudioTv);
                Object text3 = mediaFile3.element;
                if (text3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restAudio");
                    throw null;
                }
                textView3.setText((String) text3);
                return;
            case 3:
                AppCompatActivity chatActivityBase4 = this.owner;
                ObjectRef mediaFile4 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase4, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile4, "$restGif");
                TextView textView4 = (TextView) chatActivityBase4.findViewById(R.id.wcGifsTv);
                Object text4 = mediaFile4.element;
                if (text4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restGif");
                    throw null;
                }
                textView4.setText((String) text4);
                return;
            case 4:
                AppCompatActivity chatActivityBase5 = this.owner;
                ObjectRef mediaFile5 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase5, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile5, "$restStickers");
                TextView textView5 = (TextView) chatActivityBase5.findViewById(R.id.wcStickerTv);
                Object text5 = mediaFile5.element;
                if (text5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restStickers");
                    throw null;
                }
                textView5.setText((String) text5);
                return;
            case 5:
                AppCompatActivity chatActivityBase6 = this.owner;
                ObjectRef mediaFile6 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase6, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile6, "$restprof");
                TextView textView6 = (TextView) chatActivityBase6.findViewById(R.id.wcProfileTv);
                Object text6 = mediaFile6.element;
                if (text6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restprof");
                    throw null;
                }
                textView6.setText((String) text6);
                return;
            case 6:
                AppCompatActivity chatActivityBase7 = this.owner;
                ObjectRef mediaFile7 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase7, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile7, "$restmedia");
                // This view shows a file count, such as "120 files found ", not a size.
                TextView textView7 = (TextView) chatActivityBase7.findViewById(R.id.file_found);
                Object text7 = mediaFile7.element;
                if (text7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restmedia");
                    throw null;
                }
                textView7.setText((String) text7);
                return;
            case 7:
                AppCompatActivity chatActivityBase8 = this.owner;
                ObjectRef mediaFile8 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase8, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile8, "$restDoc");
                TextView textView8 = (TextView) chatActivityBase8.findViewById(R.id.wcDocumentTv);
                Object text8 = mediaFile8.element;
                if (text8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restDoc");
                    throw null;
                }
                textView8.setText((String) text8);
                return;
            case 8:
                AppCompatActivity chatActivityBase9 = this.owner;
                ObjectRef mediaFile9 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase9, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile9, "$restImage");
                TextView textView9 = (TextView) chatActivityBase9.findViewById(R.id.WcImageTv);
                Object text9 = mediaFile9.element;
                if (text9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("restImage");
                    throw null;
                }
                textView9.setText((String) text9);
                return;
            default:
                AppCompatActivity chatActivityBase10 = this.owner;
                ObjectRef mediaFile10 = this.restHolder;
                Intrinsics.checkNotNullParameter(chatActivityBase10, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile10, "$resttotle");
                // The total-size view receives only a formatted size, with no count.
                TextView textView10 = (TextView) chatActivityBase10.findViewById(R.id.text_size);
                Object text10 = mediaFile10.element;
                // The scan leaves the value untouched when formatSize returns null. If nothing set
                // it earlier, this throws.
                if (text10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resttotle");
                    throw null;
                }
                textView10.setText((String) text10);
                return;
        }
    }
}
