/*
 * Starts one of the owner screen's cleaner activities when a view is clicked, and the kind fixed
 * at construction chooses which. The owner serves both as the Context of the explicit Intent and
 * as the activity that starts it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.torlera.whatswebforwa.whatsweb.AudioWc;
import com.torlera.whatswebforwa.whatsweb.DatabaseWc;
import com.torlera.whatswebforwa.whatsweb.DocumentWc;
import com.torlera.whatswebforwa.whatsweb.GifWc;
import com.torlera.whatswebforwa.whatsweb.ImageWc;
import com.torlera.whatswebforwa.whatsweb.ProfileWc;
import com.torlera.whatswebforwa.whatsweb.VideoWc;
import com.torlera.whatswebforwa.whatsweb.VoiceWc;
import com.torlera.whatswebforwa.whatsweb.WhatsCleaner;

import kotlin.jvm.internal.Intrinsics;

// Handles clicks on the cleaner home categories and launches the matching WhatsApp media cleaner.
public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Picks the target activity: 0 ImageWc, 1 VideoWc, 2 AudioWc, 3 VoiceWc, 4 DocumentWc, 5
     * DatabaseWc, 6 GifWc, and any other value ProfileWc.
     */
    public final int kind;
    public final WhatsCleaner owner;

    /**
     * Any int is accepted because the switch below has only a default arm, so a kind outside 0 to
     * 7 is not rejected and ends up opening ProfileWc on click.
     */
    public CategoryClickListener(WhatsCleaner owner, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored and only kind decides the target, so each category button
        // needs its own instance.
        switch (kind) {
            case 0:
                WhatsCleaner imagesOwner = this.owner;
                // checkNotNullParameter throws if the owner is null, so a listener built with a
                // null owner fails at the first click rather than inside startActivity.
                Intrinsics.checkNotNullParameter(imagesOwner, "this$0");
                imagesOwner.startActivity(new Intent(imagesOwner, ImageWc.class));
                return;
            case 1:
                WhatsCleaner videosOwner = this.owner;
                Intrinsics.checkNotNullParameter(videosOwner, "this$0");
                videosOwner.startActivity(new Intent(videosOwner, VideoWc.class));
                return;
            case 2:
                WhatsCleaner audioOwner = this.owner;
                Intrinsics.checkNotNullParameter(audioOwner, "this$0");
                audioOwner.startActivity(new Intent(audioOwner, AudioWc.class));
                return;
            case 3:
                WhatsCleaner voiceNotesOwner = this.owner;
                Intrinsics.checkNotNullParameter(voiceNotesOwner, "this$0");
                voiceNotesOwner.startActivity(new Intent(voiceNotesOwner, VoiceWc.class));
                return;
            case 4:
                WhatsCleaner documentsOwner = this.owner;
                Intrinsics.checkNotNullParameter(documentsOwner, "this$0");
                documentsOwner.startActivity(new Intent(documentsOwner, DocumentWc.class));
                return;
            case 5:
                WhatsCleaner databaseOwner = this.owner;
                Intrinsics.checkNotNullParameter(databaseOwner, "this$0");
                databaseOwner.startActivity(new Intent(databaseOwner, DatabaseWc.class));
                return;
            case 6:
                WhatsCleaner gifsOwner = this.owner;
                Intrinsics.checkNotNullParameter(gifsOwner, "this$0");
                gifsOwner.startActivity(new Intent(gifsOwner, GifWc.class));
                return;
            // Reached for 7 and for every value outside 0 to 6.
            default:
                WhatsCleaner profilePhotosOwner = this.owner;
                Intrinsics.checkNotNullParameter(profilePhotosOwner, "this$0");
                profilePhotosOwner.startActivity(new Intent(profilePhotosOwner, ProfileWc.class));
                return;
        }
    }
}
