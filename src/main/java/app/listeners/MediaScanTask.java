package app.listeners;

import android.os.Environment;
import android.util.Log;

import com.torlera.whatswebforwa.whatsweb.WhatsCleaner;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

// Builds a human-readable media size/count summary in the background, then updates the matching category UI.
// Each instance handles one WhatsApp media category.
public final class MediaScanTask implements Runnable {
    /**
     * Selects the category: 0 images, 1 video, 2 stickers, 3 audio, 4 documents, 5 GIFs, 6 voice
     * notes, 7 profile photos, 8 count only, anything else total size.
     */
    public final int prevent;
    /**
     * file holds the primary folder as a File, and fallbackFile holds the alternative folder under
     * Android/Media. Both values must be File instances or the casts in run throw.
     */
    public final ObjectRef file;
    public final WhatsCleaner owner;
    /**
     * Receives the result String. The same holder goes to the StatsTextUpdater posted at the end,
     * which reads what this writes.
     */
    public final ObjectRef restHolder;
    public final ObjectRef fallbackFile;

    public MediaScanTask(ObjectRef mediaFile, WhatsCleaner whatsCleaner, ObjectRef mediaFile2, ObjectRef mediaFile3, int kind) {
        this.prevent = kind;
        switch (prevent) {
            default:
                this.file = mediaFile;
                this.owner = whatsCleaner;
                this.restHolder = mediaFile2;
                this.fallbackFile = mediaFile3;
                return;
        }
    }

    @Override
    public final void run() {
        // Each case checks the primary folder first and uses the fallback only if the primary is
        // missing. It reports no files only when both are absent. If both exist, the primary wins.
        switch (prevent) {
            case 0:
                ObjectRef mediaFile = this.file;
                WhatsCleaner whatsCleaner = this.owner;
                ObjectRef mediaFile2 = this.restHolder;
                ObjectRef mediaFile3 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile, "$file0");
                Intrinsics.checkNotNullParameter(whatsCleaner, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile2, "$restImage");
                Intrinsics.checkNotNullParameter(mediaFile3, "$file01");
                // The count comes from the holder's File, but the size is computed from a path
                // rebuilt from the storage root. They describe the same folder only if the File
                // points there. A result looks like "42 files " followed by formatSize's text.
                mediaFile2.element = ((File) mediaFile.element).exists() ? whatsCleaner.countFiles((File) mediaFile.element) + " files " + whatsCleaner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Images/")) : ((File) mediaFile3.element).exists() ? whatsCleaner.countFiles((File) mediaFile3.element) + " files " + whatsCleaner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/")) : "No files available!!";
                // Image results go to updater kind 8. They are posted because this runs off the UI
                // thread and views may only be touched on it.
                whatsCleaner.runOnUiThread(new StatsTextUpdater(whatsCleaner, mediaFile2, 8));
                return;
            case 1:
                ObjectRef mediaFile4 = this.file;
                WhatsCleaner whatsCleaner2 = this.owner;
                ObjectRef mediaFile5 = this.restHolder;
                ObjectRef mediaFile6 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile4, "$file1");
                Intrinsics.checkNotNullParameter(whatsCleaner2, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile5, "$restVideo");
                Intrinsics.checkNotNullParameter(mediaFile6, "$file11");
                if (((File) mediaFile4.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(whatsCleaner2.countFiles((File) mediaFile4.element));
                    sb.append(" files ");
                    sb.append(whatsCleaner2.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Video/")));
                    mediaFile5.element = sb.toString();
                    // Tag "MM" with a per-kind number, logged whichever of the two folders was
                    // used.
                    Log.d("MM", "Success1");
                } else if (!((File) mediaFile6.element).exists()) {
                    mediaFile5.element = "No files availavle!!";
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(whatsCleaner2.countFiles((File) mediaFile6.element));
                    sb2.append(" files ");
                    sb2.append(whatsCleaner2.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video/")));
                    mediaFile5.element = sb2.toString();
                    Log.d("MM", "Success1");
                }
                // Video results go to updater kind 1.
                whatsCleaner2.runOnUiThread(new StatsTextUpdater(whatsCleaner2, mediaFile5, 1));
                return;
            case 2:
                ObjectRef mediaFile7 = this.file;
                WhatsCleaner whatsCleaner3 = this.owner;
                ObjectRef mediaFile8 = this.restHolder;
                ObjectRef mediaFile9 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile7, "$file2");
                Intrinsics.checkNotNullParameter(whatsCleaner3, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile8, "$restStickers");
                Intrinsics.checkNotNullParameter(mediaFile9, "$file21");
                if (((File) mediaFile7.element).exists()) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(whatsCleaner3.countFiles((File) mediaFile7.element));
                    sb3.append(" files ");
                    sb3.append(whatsCleaner3.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Stickers/")));
                    mediaFile8.element = sb3.toString();
                    Log.d("MM", "Success2");
                } else if (!((File) mediaFile9.element).exists()) {
                    mediaFile8.element = "No files availavle!!";
                } else {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(whatsCleaner3.countFiles((File) mediaFile9.element));
                    sb4.append(" files ");
                    sb4.append(whatsCleaner3.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/")));
                    mediaFile8.element = sb4.toString();
                    Log.d("MM", "Success2");
                }
                // Sticker results go to updater kind 4.
                whatsCleaner3.runOnUiThread(new StatsTextUpdater(whatsCleaner3, mediaFile8, 4));
                return;
            case 3:
                ObjectRef mediaFile10 = this.file;
                WhatsCleaner whatsCleaner4 = this.owner;
                ObjectRef mediaFile11 = this.restHolder;
                ObjectRef mediaFile12 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile10, "$file3");
                Intrinsics.checkNotNullParameter(whatsCleaner4, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile11, "$restAudio");
                Intrinsics.checkNotNullParameter(mediaFile12, "$file31");
                if (((File) mediaFile10.element).exists()) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(whatsCleaner4.countFiles((File) mediaFile10.element));
                    sb5.append(" files ");
                    sb5.append(whatsCleaner4.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Audio/")));
                    mediaFile11.element = sb5.toString();
                    Log.d("MM", "Success3");
                } else if (!((File) mediaFile12.element).exists()) {
                    mediaFile11.element = "No files availavle!!";
                } else {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(whatsCleaner4.countFiles((File) mediaFile12.element));
                    sb6.append(" files ");
                    sb6.append(whatsCleaner4.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/")));
                    mediaFile11.element = sb6.toString();
                    Log.d("MM", "Success3");
                }
                // Audio results go to updater kind 2.
                whatsCleaner4.runOnUiThread(new StatsTextUpdater(whatsCleaner4, mediaFile11, 2));
                return;
            case 4:
                ObjectRef mediaFile13 = this.file;
                WhatsCleaner whatsCleaner5 = this.owner;
                ObjectRef mediaFile14 = this.restHolder;
                ObjectRef mediaFile15 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile13, "$file4");
                Intrinsics.checkNotNullParameter(whatsCleaner5, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile14, "$restDoc");
                Intrinsics.checkNotNullParameter(mediaFile15, "$file41");
                if (((File) mediaFile13.element).exists()) {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(whatsCleaner5.countFiles((File) mediaFile13.element));
                    sb7.append(" files ");
                    sb7.append(whatsCleaner5.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Documents/")));
                    mediaFile14.element = sb7.toString();
                    Log.d("MM", "Success4");
                } else if (!((File) mediaFile15.element).exists()) {
                    mediaFile14.element = "No files availavle!!";
                } else {
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(whatsCleaner5.countFiles((File) mediaFile15.element));
                    sb8.append(" files ");
                    sb8.append(whatsCleaner5.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/")));
                    mediaFile14.element = sb8.toString();
                    Log.d("MM", "Success4");
                }
                // Document results go to updater kind 7.
                whatsCleaner5.runOnUiThread(new StatsTextUpdater(whatsCleaner5, mediaFile14, 7));
                return;
            case 5:
                ObjectRef mediaFile16 = this.file;
                WhatsCleaner whatsCleaner6 = this.owner;
                ObjectRef mediaFile17 = this.restHolder;
                ObjectRef mediaFile18 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile16, "$file5");
                Intrinsics.checkNotNullParameter(whatsCleaner6, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile17, "$restGif");
                Intrinsics.checkNotNullParameter(mediaFile18, "$file51");
                if (((File) mediaFile16.element).exists()) {
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append(whatsCleaner6.countFiles((File) mediaFile16.element));
                    sb9.append(" files ");
                    sb9.append(whatsCleaner6.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Animated Gifs/")));
                    mediaFile17.element = sb9.toString();
                    Log.d("MM", "Success5");
                } else if (!((File) mediaFile18.element).exists()) {
                    mediaFile17.element = "No files availavle!!";
                } else {
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append(whatsCleaner6.countFiles((File) mediaFile18.element));
                    sb10.append(" files ");
                    sb10.append(whatsCleaner6.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/")));
                    mediaFile17.element = sb10.toString();
                    Log.d("MM", "Success5");
                }
                // GIF results go to updater kind 3.
                whatsCleaner6.runOnUiThread(new StatsTextUpdater(whatsCleaner6, mediaFile17, 3));
                return;
            case 6:
                ObjectRef mediaFile19 = this.file;
                WhatsCleaner whatsCleaner7 = this.owner;
                ObjectRef mediaFile20 = this.restHolder;
                ObjectRef mediaFile21 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile19, "$file6");
                Intrinsics.checkNotNullParameter(whatsCleaner7, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile20, "$restVoice");
                Intrinsics.checkNotNullParameter(mediaFile21, "$file61");
                if (((File) mediaFile19.element).exists()) {
                    StringBuilder sb11 = new StringBuilder();
                    sb11.append(whatsCleaner7.countFiles((File) mediaFile19.element));
                    sb11.append(" files ");
                    sb11.append(whatsCleaner7.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Voice Notes/")));
                    mediaFile20.element = sb11.toString();
                    Log.d("MM", "Success6");
                } else if (!((File) mediaFile21.element).exists()) {
                    mediaFile20.element = "No files availavle!!";
                } else {
                    StringBuilder sb12 = new StringBuilder();
                    sb12.append(whatsCleaner7.countFiles((File) mediaFile21.element));
                    sb12.append(" files ");
                    sb12.append(whatsCleaner7.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/")));
                    mediaFile20.element = sb12.toString();
                    Log.d("MM", "Success6");
                }
                // Voice-note results go to updater kind 0.
                whatsCleaner7.runOnUiThread(new StatsTextUpdater(whatsCleaner7, mediaFile20, 0));
                return;
            case 7:
                ObjectRef mediaFile22 = this.file;
                WhatsCleaner whatsCleaner8 = this.owner;
                ObjectRef mediaFile23 = this.restHolder;
                ObjectRef mediaFile24 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile22, "$file7");
                Intrinsics.checkNotNullParameter(whatsCleaner8, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile23, "$restprof");
                Intrinsics.checkNotNullParameter(mediaFile24, "$file71");
                if (((File) mediaFile22.element).exists()) {
                    StringBuilder sb13 = new StringBuilder();
                    sb13.append(whatsCleaner8.countFiles((File) mediaFile22.element));
                    sb13.append(" files ");
                    sb13.append(whatsCleaner8.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Profile Photos/")));
                    mediaFile23.element = sb13.toString();
                    Log.d("MM", "Success7");
                } else if (!((File) mediaFile24.element).exists()) {
                    mediaFile23.element = "No files availavle!!";
                } else {
                    StringBuilder sb14 = new StringBuilder();
                    sb14.append(whatsCleaner8.countFiles((File) mediaFile24.element));
                    sb14.append(" files ");
                    sb14.append(whatsCleaner8.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/")));
                    mediaFile23.element = sb14.toString();
                    Log.d("MM", "Success7");
                }
                // Profile-photo results go to updater kind 5.
                whatsCleaner8.runOnUiThread(new StatsTextUpdater(whatsCleaner8, mediaFile23, 5));
                return;
            case 8:
                ObjectRef mediaFile25 = this.file;
                WhatsCleaner whatsCleaner9 = this.owner;
                ObjectRef mediaFile26 = this.restHolder;
                ObjectRef mediaFile27 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile25, "$file8");
                Intrinsics.checkNotNullParameter(whatsCleaner9, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile26, "$restmedia");
                Intrinsics.checkNotNullParameter(mediaFile27, "$file81");
                // Kind 8 reports only a count with no size, for example "120 files found ".
                if (((File) mediaFile25.element).exists()) {
                    StringBuilder sb15 = new StringBuilder();
                    sb15.append(whatsCleaner9.countFiles((File) mediaFile25.element));
                    sb15.append(" files found ");
                    mediaFile26.element = sb15.toString();
                    Log.d("MM", "Success8");
                } else if (!((File) mediaFile27.element).exists()) {
                    mediaFile26.element = "No files availavle!!";
                } else {
                    StringBuilder sb16 = new StringBuilder();
                    sb16.append(whatsCleaner9.countFiles((File) mediaFile27.element));
                    sb16.append(" files found ");
                    mediaFile26.element = sb16.toString();
                    Log.d("MM", "Success8");
                }
                // Count results go to updater kind 6, the file-found view.
                whatsCleaner9.runOnUiThread(new StatsTextUpdater(whatsCleaner9, mediaFile26, 6));
                return;
            default:
                ObjectRef mediaFile28 = this.file;
                WhatsCleaner whatsCleaner10 = this.owner;
                ObjectRef mediaFile29 = this.restHolder;
                ObjectRef mediaFile30 = this.fallbackFile;
                Intrinsics.checkNotNullParameter(mediaFile28, "$file9");
                Intrinsics.checkNotNullParameter(whatsCleaner10, "this$0");
                Intrinsics.checkNotNullParameter(mediaFile29, "$resttotle");
                Intrinsics.checkNotNullParameter(mediaFile30, "$file91");
                if (((File) mediaFile28.element).exists()) {
                    // This sizes the whole media root instead of one subfolder, and no file count
                    // is added.
                    String formatSize = whatsCleaner10.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/"));
                    // A null size leaves the holder's previous value in place. The updater throws
                    // if that value was never set.
                    if (formatSize != null) {
                        mediaFile29.element = formatSize;
                    }
                    Log.d("MM", "Success9");
                } else if (!((File) mediaFile30.element).exists()) {
                    mediaFile29.element = "No files availavle!!";
                } else {
                    String formatSize2 = whatsCleaner10.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp"));
                    if (formatSize2 != null) {
                        mediaFile29.element = formatSize2;
                    }
                    Log.d("MM", "Success9");
                }
                // Kind 9 falls into the updater's default case, which is the total-size view.
                whatsCleaner10.runOnUiThread(new StatsTextUpdater(whatsCleaner10, mediaFile29, 9));
                return;
        }
    }
}
