/*
 * Produces one status line for a WhatsApp media category and hands it to the cleaner screen. run
 * picks a branch by kind and checks the primary folder, then the fallback folder. It builds text
 * from the owner's countFiles and formatSize, or a no-files message when neither folder exists.
 * The text is written into the shared result ObjectRef, and only then is a StatsTextUpdater posted
 * with runOnUiThread, which reads that same ObjectRef and puts the text into a view. Scan kinds
 * and updater kinds use different numbers, so each branch passes its own updater kind; images, for
 * example, are 0 here and 8 there.
 */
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
     * Selects the branch of run by the folder paths it uses: 0 images, 1 video, 2 stickers, 3
     * audio, 4 documents, 5 animated gifs, 6 voice notes, 7 profile photos, 8 a file count only,
     * and any other value the whole-folder size.
     */
    public final int kind;
    /**
     * folder holds the primary folder as a File, and fallbackFolder holds the alternative folder under
     * Android/Media. Both values must be File instances or the casts in run throw.
     */
    public final ObjectRef folder;
    /**
     * Activity whose countFiles, formatSize and runOnUiThread every branch calls; it is also
     * passed to the StatsTextUpdater as the screen holding the target view.
     */
    public final WhatsCleaner owner;
    /**
     * Holder that the branch writes its String into; the same reference goes to the
     * StatsTextUpdater, which reads element later on the UI thread.
     */
    public final ObjectRef result;
    /**
     * Consulted only when the primary folder does not exist, so a primary folder that exists wins
     * even if it holds nothing.
     */
    public final ObjectRef fallbackFolder;

    /**
     * Stores the four references as given; nothing is read or checked here, so null checks and
     * File casts happen only when run executes.
     */
    public MediaScanTask(ObjectRef folder, WhatsCleaner owner, ObjectRef result, ObjectRef fallbackFolder, int kind) {
        this.kind = kind;
        // The switch has only a default arm, so every kind, in range or not, stores the same four
        // fields.
        switch (kind) {
            default:
                this.folder = folder;
                this.owner = owner;
                this.result = result;
                this.fallbackFolder = fallbackFolder;
                return;
        }
    }

    /**
     * Does the folder checks and the owner's counting and sizing on whichever thread calls it;
     * only the view update is moved to the UI thread.
     */
    @Override
    public final void run() {
        // Each case copies the fields into locals and checks them with checkNotNullParameter,
        // which throws when the owner or any holder is null.
        switch (kind) {
            // Images branch: the same primary-then-fallback choice as the other cases, written as
            // one nested conditional expression and without a log line.
            case 0:
                ObjectRef imagesFolder = this.folder;
                WhatsCleaner imagesOwner = this.owner;
                ObjectRef imagesResult = this.result;
                ObjectRef imagesFallbackFolder = this.fallbackFolder;
                // The quoted labels only appear in the exception message when a check fails; they
                // do not link the argument to anything else.
                Intrinsics.checkNotNullParameter(imagesFolder, "$file0");
                Intrinsics.checkNotNullParameter(imagesOwner, "this$0");
                Intrinsics.checkNotNullParameter(imagesResult, "$restImage");
                Intrinsics.checkNotNullParameter(imagesFallbackFolder, "$file01");
                // Worked case: if folder.element is missing but fallbackFolder.element exists,
                // countFiles returns 12 and formatSize returns 3 MB, the result becomes "12 files
                // 3 MB". The size is taken from a path string rebuilt from the storage root, not
                // from the counted File, so the two must name the same folder.
                imagesResult.element = ((File) imagesFolder.element).exists() ? imagesOwner.countFiles((File) imagesFolder.element) + " files " + imagesOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Images/")) : ((File) imagesFallbackFolder.element).exists() ? imagesOwner.countFiles((File) imagesFallbackFolder.element) + " files " + imagesOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Images/")) : "No files available!!";
                // Updater kind 8 puts this text into the WcImageTv view.
                imagesOwner.runOnUiThread(new StatsTextUpdater(imagesOwner, imagesResult, 8));
                return;
            // Video branch; from here on the choice is written as if, else-if and else, in the
            // same order: primary folder, then fallback, then the no-files text.
            case 1:
                ObjectRef videosFolder = this.folder;
                WhatsCleaner videosOwner = this.owner;
                ObjectRef videosResult = this.result;
                ObjectRef videosFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(videosFolder, "$file1");
                Intrinsics.checkNotNullParameter(videosOwner, "this$0");
                Intrinsics.checkNotNullParameter(videosResult, "$restVideo");
                Intrinsics.checkNotNullParameter(videosFallbackFolder, "$file11");
                // exists is tested on the primary folder first, so when both locations exist only
                // the primary one is counted and sized.
                if (((File) videosFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(videosOwner.countFiles((File) videosFolder.element));
                    sb.append(" files ");
                    // Intrinsics.stringPlus joins the storage root and the fixed subpath with no
                    // added separator; a root of /sdcard gives /sdcard/WhatsApp/Media/WhatsApp
                    // Video/.
                    sb.append(videosOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Video/")));
                    videosResult.element = sb.toString();
                    // Logged under tag MM only on the two success paths of this case, never on the
                    // no-files path.
                    Log.d("MM", "Success1");
                } else if (!((File) videosFallbackFolder.element).exists()) {
                    videosResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(videosOwner.countFiles((File) videosFallbackFolder.element));
                    sb.append(" files ");
                    // The fallback size path lies under Android/Media/com.whatsapp and must stay
                    // in step with the fallbackFolder File the caller built, because count and
                    // size come from different sources.
                    sb.append(videosOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Video/")));
                    videosResult.element = sb.toString();
                    Log.d("MM", "Success1");
                }
                // Posted after result.element is set, so the updater reads this run's text and not
                // an earlier value; updater kind 1 targets wcVideoTv.
                videosOwner.runOnUiThread(new StatsTextUpdater(videosOwner, videosResult, 1));
                return;
            // Stickers branch, same shape as video; its text goes to wcStickerTv through updater
            // kind 4.
            case 2:
                ObjectRef stickersFolder = this.folder;
                WhatsCleaner stickersOwner = this.owner;
                ObjectRef stickersResult = this.result;
                ObjectRef stickersFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(stickersFolder, "$file2");
                Intrinsics.checkNotNullParameter(stickersOwner, "this$0");
                Intrinsics.checkNotNullParameter(stickersResult, "$restStickers");
                Intrinsics.checkNotNullParameter(stickersFallbackFolder, "$file21");
                // Primary location is the WhatsApp folder directly under the storage root; the
                // fallback is used only if this one does not exist.
                if (((File) stickersFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(stickersOwner.countFiles((File) stickersFolder.element));
                    sb.append(" files ");
                    sb.append(stickersOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Stickers/")));
                    stickersResult.element = sb.toString();
                    Log.d("MM", "Success2");
                } else if (!((File) stickersFallbackFolder.element).exists()) {
                    stickersResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(stickersOwner.countFiles((File) stickersFallbackFolder.element));
                    sb.append(" files ");
                    sb.append(stickersOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/")));
                    stickersResult.element = sb.toString();
                    Log.d("MM", "Success2");
                }
                // Updater kind 4, not 2, is the stickers view; kind 2 in the updater is audio.
                stickersOwner.runOnUiThread(new StatsTextUpdater(stickersOwner, stickersResult, 4));
                return;
            // Audio branch; its text reaches wcAudioTv through updater kind 2.
            case 3:
                ObjectRef audioFolder = this.folder;
                WhatsCleaner audioOwner = this.owner;
                ObjectRef audioResult = this.result;
                ObjectRef audioFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(audioFolder, "$file3");
                Intrinsics.checkNotNullParameter(audioOwner, "this$0");
                Intrinsics.checkNotNullParameter(audioResult, "$restAudio");
                Intrinsics.checkNotNullParameter(audioFallbackFolder, "$file31");
                // Same order as the other branches: primary folder, then the Android/Media
                // fallback, then the no-files text.
                if (((File) audioFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(audioOwner.countFiles((File) audioFolder.element));
                    sb.append(" files ");
                    sb.append(audioOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Audio/")));
                    audioResult.element = sb.toString();
                    Log.d("MM", "Success3");
                } else if (!((File) audioFallbackFolder.element).exists()) {
                    audioResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(audioOwner.countFiles((File) audioFallbackFolder.element));
                    sb.append(" files ");
                    sb.append(audioOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/")));
                    audioResult.element = sb.toString();
                    Log.d("MM", "Success3");
                }
                // Updater kind 2 matches this audio branch, even though this branch is scan kind
                // 3.
                audioOwner.runOnUiThread(new StatsTextUpdater(audioOwner, audioResult, 2));
                return;
            // Documents branch; its text reaches wcDocumentTv through updater kind 7.
            case 4:
                ObjectRef documentsFolder = this.folder;
                WhatsCleaner documentsOwner = this.owner;
                ObjectRef documentsResult = this.result;
                ObjectRef documentsFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(documentsFolder, "$file4");
                Intrinsics.checkNotNullParameter(documentsOwner, "this$0");
                Intrinsics.checkNotNullParameter(documentsResult, "$restDoc");
                Intrinsics.checkNotNullParameter(documentsFallbackFolder, "$file41");
                // Only existence is tested here; a primary folder that exists but is empty still
                // yields a count and size instead of the no-files text.
                if (((File) documentsFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(documentsOwner.countFiles((File) documentsFolder.element));
                    sb.append(" files ");
                    sb.append(documentsOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Documents/")));
                    documentsResult.element = sb.toString();
                    Log.d("MM", "Success4");
                } else if (!((File) documentsFallbackFolder.element).exists()) {
                    documentsResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(documentsOwner.countFiles((File) documentsFallbackFolder.element));
                    sb.append(" files ");
                    sb.append(documentsOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/")));
                    documentsResult.element = sb.toString();
                    Log.d("MM", "Success4");
                }
                // Updater kind 7 is the documents view.
                documentsOwner.runOnUiThread(new StatsTextUpdater(documentsOwner, documentsResult, 7));
                return;
            // Animated gifs branch; its text reaches wcGifsTv through updater kind 3.
            case 5:
                ObjectRef gifsFolder = this.folder;
                WhatsCleaner gifsOwner = this.owner;
                ObjectRef gifsResult = this.result;
                ObjectRef gifsFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(gifsFolder, "$file5");
                Intrinsics.checkNotNullParameter(gifsOwner, "this$0");
                Intrinsics.checkNotNullParameter(gifsResult, "$restGif");
                Intrinsics.checkNotNullParameter(gifsFallbackFolder, "$file51");
                // The primary folder wins whenever it exists, whatever the fallback holds.
                if (((File) gifsFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(gifsOwner.countFiles((File) gifsFolder.element));
                    sb.append(" files ");
                    sb.append(gifsOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Animated Gifs/")));
                    gifsResult.element = sb.toString();
                    Log.d("MM", "Success5");
                } else if (!((File) gifsFallbackFolder.element).exists()) {
                    gifsResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(gifsOwner.countFiles((File) gifsFallbackFolder.element));
                    sb.append(" files ");
                    sb.append(gifsOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/")));
                    gifsResult.element = sb.toString();
                    Log.d("MM", "Success5");
                }
                // Updater kind 3 is the gifs view.
                gifsOwner.runOnUiThread(new StatsTextUpdater(gifsOwner, gifsResult, 3));
                return;
            // Voice notes branch; its text reaches wcVoiceTv through updater kind 0.
            case 6:
                ObjectRef voiceNotesFolder = this.folder;
                WhatsCleaner voiceNotesOwner = this.owner;
                ObjectRef voiceNotesResult = this.result;
                ObjectRef voiceNotesFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(voiceNotesFolder, "$file6");
                Intrinsics.checkNotNullParameter(voiceNotesOwner, "this$0");
                Intrinsics.checkNotNullParameter(voiceNotesResult, "$restVoice");
                Intrinsics.checkNotNullParameter(voiceNotesFallbackFolder, "$file61");
                // Same three-way choice as above; the count uses the File held in the ref, the
                // size uses the rebuilt path string.
                if (((File) voiceNotesFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(voiceNotesOwner.countFiles((File) voiceNotesFolder.element));
                    sb.append(" files ");
                    sb.append(voiceNotesOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Voice Notes/")));
                    voiceNotesResult.element = sb.toString();
                    Log.d("MM", "Success6");
                } else if (!((File) voiceNotesFallbackFolder.element).exists()) {
                    voiceNotesResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(voiceNotesOwner.countFiles((File) voiceNotesFallbackFolder.element));
                    sb.append(" files ");
                    sb.append(voiceNotesOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes/")));
                    voiceNotesResult.element = sb.toString();
                    Log.d("MM", "Success6");
                }
                // Updater kind 0 is the voice notes view.
                voiceNotesOwner.runOnUiThread(new StatsTextUpdater(voiceNotesOwner, voiceNotesResult, 0));
                return;
            // Profile photos branch; its text reaches wcProfileTv through updater kind 5.
            case 7:
                ObjectRef profilePhotosFolder = this.folder;
                WhatsCleaner profilePhotosOwner = this.owner;
                ObjectRef profilePhotosResult = this.result;
                ObjectRef profilePhotosFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(profilePhotosFolder, "$file7");
                Intrinsics.checkNotNullParameter(profilePhotosOwner, "this$0");
                Intrinsics.checkNotNullParameter(profilePhotosResult, "$restprof");
                Intrinsics.checkNotNullParameter(profilePhotosFallbackFolder, "$file71");
                // A missing primary falls through to the fallback check below.
                if (((File) profilePhotosFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(profilePhotosOwner.countFiles((File) profilePhotosFolder.element));
                    sb.append(" files ");
                    sb.append(profilePhotosOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/Media/WhatsApp Profile Photos/")));
                    profilePhotosResult.element = sb.toString();
                    Log.d("MM", "Success7");
                } else if (!((File) profilePhotosFallbackFolder.element).exists()) {
                    profilePhotosResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(profilePhotosOwner.countFiles((File) profilePhotosFallbackFolder.element));
                    sb.append(" files ");
                    sb.append(profilePhotosOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Profile Photos/")));
                    profilePhotosResult.element = sb.toString();
                    Log.d("MM", "Success7");
                }
                // Updater kind 5 is the profile photos view.
                profilePhotosOwner.runOnUiThread(new StatsTextUpdater(profilePhotosOwner, profilePhotosResult, 5));
                return;
            // File count branch: reports only how many files countFiles gives, with no size, and
            // updater kind 6 puts it into file_found.
            case 8:
                ObjectRef mediaFolder = this.folder;
                WhatsCleaner fileCountOwner = this.owner;
                ObjectRef fileCountResult = this.result;
                ObjectRef mediaFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(mediaFolder, "$file8");
                Intrinsics.checkNotNullParameter(fileCountOwner, "this$0");
                Intrinsics.checkNotNullParameter(fileCountResult, "$restmedia");
                Intrinsics.checkNotNullParameter(mediaFallbackFolder, "$file81");
                // Only countFiles is called in this branch, so formatSize is never invoked for it.
                if (((File) mediaFolder.element).exists()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(fileCountOwner.countFiles((File) mediaFolder.element));
                    // Example: a count of 40 gives "40 files found ", trailing space included.
                    sb.append(" files found ");
                    fileCountResult.element = sb.toString();
                    Log.d("MM", "Success8");
                } else if (!((File) mediaFallbackFolder.element).exists()) {
                    fileCountResult.element = "No files availavle!!";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(fileCountOwner.countFiles((File) mediaFallbackFolder.element));
                    sb.append(" files found ");
                    fileCountResult.element = sb.toString();
                    Log.d("MM", "Success8");
                }
                // Updater kind 6 is the file_found view.
                fileCountOwner.runOnUiThread(new StatsTextUpdater(fileCountOwner, fileCountResult, 6));
                return;
            // Total size branch, taken for kind 9 and for any kind outside 0 to 8; it reports only
            // formatSize of the whole WhatsApp folder, with no count.
            default:
                ObjectRef whatsAppFolder = this.folder;
                WhatsCleaner totalSizeOwner = this.owner;
                ObjectRef totalSizeResult = this.result;
                ObjectRef whatsAppFallbackFolder = this.fallbackFolder;
                Intrinsics.checkNotNullParameter(whatsAppFolder, "$file9");
                Intrinsics.checkNotNullParameter(totalSizeOwner, "this$0");
                Intrinsics.checkNotNullParameter(totalSizeResult, "$resttotle");
                Intrinsics.checkNotNullParameter(whatsAppFallbackFolder, "$file91");
                // The folder refs here are expected to name the top WhatsApp folder, since the
                // size path below is the whole folder rather than one media subfolder.
                if (((File) whatsAppFolder.element).exists()) {
                    String totalSize = totalSizeOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/WhatsApp/"));
                    // A null from formatSize leaves result.element as it was, so the updater shows
                    // the holder's earlier content and throws if that was still null.
                    if (totalSize != null) {
                        totalSizeResult.element = totalSize;
                    }
                    Log.d("MM", "Success9");
                } else if (!((File) whatsAppFallbackFolder.element).exists()) {
                    totalSizeResult.element = "No files availavle!!";
                } else {
                    // Same null rule as the primary path: the holder is only written when
                    // formatSize returns a value.
                    String totalSize = totalSizeOwner.formatSize(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/Android/Media/com.whatsapp/WhatsApp"));
                    if (totalSize != null) {
                        totalSizeResult.element = totalSize;
                    }
                    Log.d("MM", "Success9");
                }
                // Updater kind 9 falls to the updater's default case, which writes to text_size.
                totalSizeOwner.runOnUiThread(new StatsTextUpdater(totalSizeOwner, totalSizeResult, 9));
                return;
        }
    }
}
