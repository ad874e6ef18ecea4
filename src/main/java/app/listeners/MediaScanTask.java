package app.listeners;

import android.os.Environment;
import android.util.Log;

import com.torlera.whatswebforwa.whatsweb.WhatsCleaner;

import java.io.File;

import app.util.Preconditions;
import refs.MediaFile;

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
    public final MediaFile file;
    public final WhatsCleaner owner;
    /**
     * Receives the result String. The same holder goes to the StatsTextUpdater posted at the end,
     * which reads what this writes.
     */
    public final MediaFile restHolder;
    public final MediaFile fallbackFile;

    public MediaScanTask(MediaFile mediaFile, WhatsCleaner whatsCleaner, MediaFile mediaFile2, MediaFile mediaFile3, int kind) {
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
                MediaFile mediaFile = this.file;
                WhatsCleaner whatsCleaner = this.owner;
                MediaFile mediaFile2 = this.restHolder;
                MediaFile mediaFile3 = this.fallbackFile;
                int i6 = whatsCleaner.ZERO;
                Preconditions.checkNotNullParameter(mediaFile, "$file0");
                Preconditions.checkNotNullParameter(whatsCleaner, "this$0");
                Preconditions.checkNotNullParameter(mediaFile2, "$restImage");
                Preconditions.checkNotNullParameter(mediaFile3, "$file01");
                // The count comes from the holder's File, but the size is computed from a path
                // rebuilt from the storage root. They describe the same folder only if the File
                // points there. A result looks like "42 files " followed by formatSize's text.
                mediaFile2.value = ((File) mediaFile.value).exists() ? whatsCleaner.countFiles((File) mediaFile.value) + " files " + whatsCleaner.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Images/")) : ((File) mediaFile3.value).exists() ? whatsCleaner.countFiles((File) mediaFile3.value) + " files " + whatsCleaner.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/")) : "No files available!!";
                // Image results go to updater kind 8. They are posted because this runs off the UI
                // thread and views may only be touched on it.
                whatsCleaner.runOnUiThread(new StatsTextUpdater(whatsCleaner, mediaFile2, 8));
                return;
            case 1:
                MediaFile mediaFile4 = this.file;
                WhatsCleaner whatsCleaner2 = this.owner;
                MediaFile mediaFile5 = this.restHolder;
                MediaFile mediaFile6 = this.fallbackFile;
                int i7 = whatsCleaner2.ZERO;
                Preconditions.checkNotNullParameter(mediaFile4, "$file1");
                Preconditions.checkNotNullParameter(whatsCleaner2, "this$0");
                Preconditions.checkNotNullParameter(mediaFile5, "$restVideo");
                Preconditions.checkNotNullParameter(mediaFile6, "$file11");
                if (((File) mediaFile4.value).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(whatsCleaner2.countFiles((File) mediaFile4.value));
                    sb.append(" files ");
                    sb.append(whatsCleaner2.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Video/")));
                    mediaFile5.value = sb.toString();
                    // Tag "MM" with a per-kind number, logged whichever of the two folders was
                    // used.
                    Log.d("MM", "Success1");
                } else if (!((File) mediaFile6.value).exists()) {
                    mediaFile5.value = "No files availavle!!";
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(whatsCleaner2.countFiles((File) mediaFile6.value));
                    sb2.append(" files ");
                    sb2.append(whatsCleaner2.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video/")));
                    mediaFile5.value = sb2.toString();
                    Log.d("MM", "Success1");
                }
                // Video results go to updater kind 1.
                whatsCleaner2.runOnUiThread(new StatsTextUpdater(whatsCleaner2, mediaFile5, 1));
                return;
            case 2:
                MediaFile mediaFile7 = this.file;
                WhatsCleaner whatsCleaner3 = this.owner;
                MediaFile mediaFile8 = this.restHolder;
                MediaFile mediaFile9 = this.fallbackFile;
                int i8 = whatsCleaner3.ZERO;
                Preconditions.checkNotNullParameter(mediaFile7, "$file2");
                Preconditions.checkNotNullParameter(whatsCleaner3, "this$0");
                Preconditions.checkNotNullParameter(mediaFile8, "$restStickers");
                Preconditions.checkNotNullParameter(mediaFile9, "$file21");
                if (((File) mediaFile7.value).exists()) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(whatsCleaner3.countFiles((File) mediaFile7.value));
                    sb3.append(" files ");
                    sb3.append(whatsCleaner3.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Stickers/")));
                    mediaFile8.value = sb3.toString();
                    Log.d("MM", "Success2");
                } else if (!((File) mediaFile9.value).exists()) {
                    mediaFile8.value = "No files availavle!!";
                } else {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(whatsCleaner3.countFiles((File) mediaFile9.value));
                    sb4.append(" files ");
                    sb4.append(whatsCleaner3.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/")));
                    mediaFile8.value = sb4.toString();
                    Log.d("MM", "Success2");
                }
                // Sticker results go to updater kind 4.
                whatsCleaner3.runOnUiThread(new StatsTextUpdater(whatsCleaner3, mediaFile8, 4));
                return;
            case 3:
                MediaFile mediaFile10 = this.file;
                WhatsCleaner whatsCleaner4 = this.owner;
                MediaFile mediaFile11 = this.restHolder;
                MediaFile mediaFile12 = this.fallbackFile;
                int i9 = whatsCleaner4.ZERO;
                Preconditions.checkNotNullParameter(mediaFile10, "$file3");
                Preconditions.checkNotNullParameter(whatsCleaner4, "this$0");
                Preconditions.checkNotNullParameter(mediaFile11, "$restAudio");
                Preconditions.checkNotNullParameter(mediaFile12, "$file31");
                if (((File) mediaFile10.value).exists()) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(whatsCleaner4.countFiles((File) mediaFile10.value));
                    sb5.append(" files ");
                    sb5.append(whatsCleaner4.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Audio/")));
                    mediaFile11.value = sb5.toString();
                    Log.d("MM", "Success3");
                } else if (!((File) mediaFile12.value).exists()) {
                    mediaFile11.value = "No files availavle!!";
                } else {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(whatsCleaner4.countFiles((File) mediaFile12.value));
                    sb6.append(" files ");
                    sb6.append(whatsCleaner4.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/")));
                    mediaFile11.value = sb6.toString();
                    Log.d("MM", "Success3");
                }
                // Audio results go to updater kind 2.
                whatsCleaner4.runOnUiThread(new StatsTextUpdater(whatsCleaner4, mediaFile11, 2));
                return;
            case 4:
                MediaFile mediaFile13 = this.file;
                WhatsCleaner whatsCleaner5 = this.owner;
                MediaFile mediaFile14 = this.restHolder;
                MediaFile mediaFile15 = this.fallbackFile;
                int i10 = whatsCleaner5.ZERO;
                Preconditions.checkNotNullParameter(mediaFile13, "$file4");
                Preconditions.checkNotNullParameter(whatsCleaner5, "this$0");
                Preconditions.checkNotNullParameter(mediaFile14, "$restDoc");
                Preconditions.checkNotNullParameter(mediaFile15, "$file41");
                if (((File) mediaFile13.value).exists()) {
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append(whatsCleaner5.countFiles((File) mediaFile13.value));
                    sb7.append(" files ");
                    sb7.append(whatsCleaner5.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Documents/")));
                    mediaFile14.value = sb7.toString();
                    Log.d("MM", "Success4");
                } else if (!((File) mediaFile15.value).exists()) {
                    mediaFile14.value = "No files availavle!!";
                } else {
                    StringBuilder sb8 = new StringBuilder();
                    sb8.append(whatsCleaner5.countFiles((File) mediaFile15.value));
                    sb8.append(" files ");
                    sb8.append(whatsCleaner5.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/")));
                    mediaFile14.value = sb8.toString();
                    Log.d("MM", "Success4");
                }
                // Document results go to updater kind 7.
                whatsCleaner5.runOnUiThread(new StatsTextUpdater(whatsCleaner5, mediaFile14, 7));
                return;
            case 5:
                MediaFile mediaFile16 = this.file;
                WhatsCleaner whatsCleaner6 = this.owner;
                MediaFile mediaFile17 = this.restHolder;
                MediaFile mediaFile18 = this.fallbackFile;
                int i11 = whatsCleaner6.ZERO;
                Preconditions.checkNotNullParameter(mediaFile16, "$file5");
                Preconditions.checkNotNullParameter(whatsCleaner6, "this$0");
                Preconditions.checkNotNullParameter(mediaFile17, "$restGif");
                Preconditions.checkNotNullParameter(mediaFile18, "$file51");
                if (((File) mediaFile16.value).exists()) {
                    StringBuilder sb9 = new StringBuilder();
                    sb9.append(whatsCleaner6.countFiles((File) mediaFile16.value));
                    sb9.append(" files ");
                    sb9.append(whatsCleaner6.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Animated Gifs/")));
                    mediaFile17.value = sb9.toString();
                    Log.d("MM", "Success5");
                } else if (!((File) mediaFile18.value).exists()) {
                    mediaFile17.value = "No files availavle!!";
                } else {
                    StringBuilder sb10 = new StringBuilder();
                    sb10.append(whatsCleaner6.countFiles((File) mediaFile18.value));
                    sb10.append(" files ");
                    sb10.append(whatsCleaner6.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/")));
                    mediaFile17.value = sb10.toString();
                    Log.d("MM", "Success5");
                }
                // GIF results go to updater kind 3.
                whatsCleaner6.runOnUiThread(new StatsTextUpdater(whatsCleaner6, mediaFile17, 3));
                return;
            case 6:
                MediaFile mediaFile19 = this.file;
                WhatsCleaner whatsCleaner7 = this.owner;
                MediaFile mediaFile20 = this.restHolder;
                MediaFile mediaFile21 = this.fallbackFile;
                int i12 = whatsCleaner7.ZERO;
                Preconditions.checkNotNullParameter(mediaFile19, "$file6");
                Preconditions.checkNotNullParameter(whatsCleaner7, "this$0");
                Preconditions.checkNotNullParameter(mediaFile20, "$restVoice");
                Preconditions.checkNotNullParameter(mediaFile21, "$file61");
                if (((File) mediaFile19.value).exists()) {
                    StringBuilder sb11 = new StringBuilder();
                    sb11.append(whatsCleaner7.countFiles((File) mediaFile19.value));
                    sb11.append(" files ");
                    sb11.append(whatsCleaner7.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Voice Notes/")));
                    mediaFile20.value = sb11.toString();
                    Log.d("MM", "Success6");
                } else if (!((File) mediaFile21.value).exists()) {
                    mediaFile20.value = "No files availavle!!";
                } else {
                    StringBuilder sb12 = new StringBuilder();
                    sb12.append(whatsCleaner7.countFiles((File) mediaFile21.value));
                    sb12.append(" files ");
                    sb12.append(whatsCleaner7.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/")));
                    mediaFile20.value = sb12.toString();
                    Log.d("MM", "Success6");
                }
                // Voice-note results go to updater kind 0.
                whatsCleaner7.runOnUiThread(new StatsTextUpdater(whatsCleaner7, mediaFile20, 0));
                return;
            case 7:
                MediaFile mediaFile22 = this.file;
                WhatsCleaner whatsCleaner8 = this.owner;
                MediaFile mediaFile23 = this.restHolder;
                MediaFile mediaFile24 = this.fallbackFile;
                int i13 = whatsCleaner8.ZERO;
                Preconditions.checkNotNullParameter(mediaFile22, "$file7");
                Preconditions.checkNotNullParameter(whatsCleaner8, "this$0");
                Preconditions.checkNotNullParameter(mediaFile23, "$restprof");
                Preconditions.checkNotNullParameter(mediaFile24, "$file71");
                if (((File) mediaFile22.value).exists()) {
                    StringBuilder sb13 = new StringBuilder();
                    sb13.append(whatsCleaner8.countFiles((File) mediaFile22.value));
                    sb13.append(" files ");
                    sb13.append(whatsCleaner8.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Profile Photos/")));
                    mediaFile23.value = sb13.toString();
                    Log.d("MM", "Success7");
                } else if (!((File) mediaFile24.value).exists()) {
                    mediaFile23.value = "No files availavle!!";
                } else {
                    StringBuilder sb14 = new StringBuilder();
                    sb14.append(whatsCleaner8.countFiles((File) mediaFile24.value));
                    sb14.append(" files ");
                    sb14.append(whatsCleaner8.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/")));
                    mediaFile23.value = sb14.toString();
                    Log.d("MM", "Success7");
                }
                // Profile-photo results go to updater kind 5.
                whatsCleaner8.runOnUiThread(new StatsTextUpdater(whatsCleaner8, mediaFile23, 5));
                return;
            case 8:
                MediaFile mediaFile25 = this.file;
                WhatsCleaner whatsCleaner9 = this.owner;
                MediaFile mediaFile26 = this.restHolder;
                MediaFile mediaFile27 = this.fallbackFile;
                int i14 = whatsCleaner9.ZERO;
                Preconditions.checkNotNullParameter(mediaFile25, "$file8");
                Preconditions.checkNotNullParameter(whatsCleaner9, "this$0");
                Preconditions.checkNotNullParameter(mediaFile26, "$restmedia");
                Preconditions.checkNotNullParameter(mediaFile27, "$file81");
                // Kind 8 reports only a count with no size, for example "120 files found ".
                if (((File) mediaFile25.value).exists()) {
                    StringBuilder sb15 = new StringBuilder();
                    sb15.append(whatsCleaner9.countFiles((File) mediaFile25.value));
                    sb15.append(" files found ");
                    mediaFile26.value = sb15.toString();
                    Log.d("MM", "Success8");
                } else if (!((File) mediaFile27.value).exists()) {
                    mediaFile26.value = "No files availavle!!";
                } else {
                    StringBuilder sb16 = new StringBuilder();
                    sb16.append(whatsCleaner9.countFiles((File) mediaFile27.value));
                    sb16.append(" files found ");
                    mediaFile26.value = sb16.toString();
                    Log.d("MM", "Success8");
                }
                // Count results go to updater kind 6, the file-found view.
                whatsCleaner9.runOnUiThread(new StatsTextUpdater(whatsCleaner9, mediaFile26, 6));
                return;
            default:
                MediaFile mediaFile28 = this.file;
                WhatsCleaner whatsCleaner10 = this.owner;
                MediaFile mediaFile29 = this.restHolder;
                MediaFile mediaFile30 = this.fallbackFile;
                int i15 = whatsCleaner10.ZERO;
                Preconditions.checkNotNullParameter(mediaFile28, "$file9");
                Preconditions.checkNotNullParameter(whatsCleaner10, "this$0");
                Preconditions.checkNotNullParameter(mediaFile29, "$resttotle");
                Preconditions.checkNotNullParameter(mediaFile30, "$file91");
                if (((File) mediaFile28.value).exists()) {
                    // This sizes the whole media root instead of one subfolder, and no file count
                    // is added.
                    String formatSize = whatsCleaner10.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/"));
                    // A null size leaves the holder's previous value in place. The updater throws
                    // if that value was never set.
                    if (formatSize != null) {
                        mediaFile29.value = formatSize;
                    }
                    Log.d("MM", "Success9");
                } else if (!((File) mediaFile30.value).exists()) {
                    mediaFile29.value = "No files availavle!!";
                } else {
                    String formatSize2 = whatsCleaner10.formatSize(Preconditions.joinPaths(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp"));
                    if (formatSize2 != null) {
                        mediaFile29.value = formatSize2;
                    }
                    Log.d("MM", "Success9");
                }
                // Kind 9 falls into the updater's default case, which is the total-size view.
                whatsCleaner10.runOnUiThread(new StatsTextUpdater(whatsCleaner10, mediaFile29, 9));
                return;
        }
    }
}
