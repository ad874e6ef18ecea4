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
     * The kind fixed at construction. onClick maps 0 to 6 to fixed cleaner screens, and any other
     * value opens the profile screen.
     */
    public final int prevent;
    public final WhatsCleaner owner;

    /**
     * Every kind takes the same branch here, so this switch only stores the owner. Out-of-range
     * kinds are accepted and reach onClick's default.
     */
    public CategoryClickListener(WhatsCleaner owner, int kind) {
        this.prevent = kind;
        switch (prevent) {
            default:
                this.owner = owner;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        // Callers must use this numbering: 0 images, 1 video, 2 audio, 3 voice, 4 documents, 5
        // database, 6 GIFs, anything else profile photos.
        switch (prevent) {
            case 0:
                WhatsCleaner whatsCleaner = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner, "this$0");
                // The owner activity is both the Intent's context and the launcher, so the cleaner
                // screen opens on top of it.
                whatsCleaner.startActivity(new Intent(whatsCleaner, ImageWc.class));
                return;
            case 1:
                WhatsCleaner whatsCleaner2 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner2, "this$0");
                whatsCleaner2.startActivity(new Intent(whatsCleaner2, VideoWc.class));
                return;
            case 2:
                WhatsCleaner whatsCleaner3 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner3, "this$0");
                whatsCleaner3.startActivity(new Intent(whatsCleaner3, AudioWc.class));
                return;
            case 3:
                WhatsCleaner whatsCleaner4 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner4, "this$0");
                whatsCleaner4.startActivity(new Intent(whatsCleaner4, VoiceWc.class));
                return;
            case 4:
                WhatsCleaner whatsCleaner5 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner5, "this$0");
                whatsCleaner5.startActivity(new Intent(whatsCleaner5, DocumentWc.class));
                return;
            case 5:
                WhatsCleaner whatsCleaner6 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner6, "this$0");
                whatsCleaner6.startActivity(new Intent(whatsCleaner6, DatabaseWc.class));
                return;
            case 6:
                WhatsCleaner whatsCleaner7 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner7, "this$0");
                whatsCleaner7.startActivity(new Intent(whatsCleaner7, GifWc.class));
                return;
            default:
                WhatsCleaner whatsCleaner8 = this.owner;
                Intrinsics.checkNotNullParameter(whatsCleaner8, "this$0");
                whatsCleaner8.startActivity(new Intent(whatsCleaner8, ProfileWc.class));
                return;
        }
    }
}
