/*
 * Decides which entries a directory listing keeps, for 27 callers of different types. Each
 * constructor pairs the caller, stored as owner, with a type number from 0 to 26. accept switches
 * on that number to cast owner back and read the suffix fields it compares against. A file passes
 * only if its length is above zero and its name ends with one of the selected suffixes, compared
 * case-sensitively. The suffix fields are read again on every call, so a caller's current values
 * apply; each type and the cast in its case must stay paired, or the cast fails.
 */
package app.gallery2;

import com.torlera.whatswebforwa.whatsweb.bussiness.BusinessActivity;

import app.folders.BackupMediaFolder;
import app.folders.ChatMediaFolder;
import app.folders.OtherMediaFolder;
import app.folders.StatusMediaFolder;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One class serves every caller; a new caller needs a constructor with an unused number and a case
 * that casts to that same parameter type.
 */
public final class MediaFileFilter implements FileFilter {
    /**
     * Set once in each constructor and never changed; 0 to 25 have their own case, and 26 is the
     * only value the constructors give that reaches default.
     */
    public final int type;
    /**
     * Held as Object so one field serves every caller; the filter keeps its owner reachable for as
     * long as the filter itself is referenced.
     */
    public final Object owner;

    /**
     * Type 0 is the one GalleryFragment.scanPath creates for each root folder.
     */
    public MediaFileFilter(GalleryFragment fragment) {
        this.type = 0;
        this.owner = fragment;
    }

    /**
     * The constructors differ only in parameter type and number; Java picks one by the static type
     * of the argument, so an argument typed as a shared supertype would match none.
     */
    public MediaFileFilter(VideosFragment fragment) {
        this.type = 1;
        this.owner = fragment;
    }

    public MediaFileFilter(GifsFragment fragment) {
        this.type = 2;
        this.owner = fragment;
    }

    public MediaFileFilter(SentGifsFragment fragment) {
        this.type = 3;
        this.owner = fragment;
    }

    public MediaFileFilter(StatusVideosFragment fragment) {
        this.type = 4;
        this.owner = fragment;
    }

    public MediaFileFilter(StatusImagesFragment fragment) {
        this.type = 5;
        this.owner = fragment;
    }

    public MediaFileFilter(SavedImagesFragment fragment) {
        this.type = 6;
        this.owner = fragment;
    }

    public MediaFileFilter(SavedVideosFragment fragment) {
        this.type = 7;
        this.owner = fragment;
    }

    public MediaFileFilter(AudioRecordingsFragment fragment) {
        this.type = 8;
        this.owner = fragment;
    }

    public MediaFileFilter(AudioSentFragment fragment) {
        this.type = 9;
        this.owner = fragment;
    }

    public MediaFileFilter(DocumentFragment fragment) {
        this.type = 10;
        this.owner = fragment;
    }

    public MediaFileFilter(SentDocumentFragment fragment) {
        this.type = 11;
        this.owner = fragment;
    }

    public MediaFileFilter(ImageFragment fragment) {
        this.type = 12;
        this.owner = fragment;
    }

    public MediaFileFilter(SentImagesFragment fragment) {
        this.type = 13;
        this.owner = fragment;
    }

    /**
     * Received and sent profile photos get separate numbers, 14 and 15, though their cases test
     * the same way.
     */
    public MediaFileFilter(ProfilePhotosReceivedFragment fragment) {
        this.type = 14;
        this.owner = fragment;
    }

    public MediaFileFilter(ProfilePhotosSentFragment fragment) {
        this.type = 15;
        this.owner = fragment;
    }

    /**
     * VideosFragment2 has its own number, 16, distinct from VideosFragment's 1, so the two casts
     * never mix.
     */
    public MediaFileFilter(VideosFragment2 fragment) {
        this.type = 16;
        this.owner = fragment;
    }

    public MediaFileFilter(SentVideoFragment fragment) {
        this.type = 17;
        this.owner = fragment;
    }

    public MediaFileFilter(VoiceRecordFragment fragment) {
        this.type = 18;
        this.owner = fragment;
    }

    public MediaFileFilter(SentVoiceFragment fragment) {
        this.type = 19;
        this.owner = fragment;
    }

    public MediaFileFilter(StickerFragment fragment) {
        this.type = 20;
        this.owner = fragment;
    }

    public MediaFileFilter(StickerSentFragment fragment) {
        this.type = 21;
        this.owner = fragment;
    }

    /**
     * The only constructor taking an activity; its case accepts two suffixes.
     */
    public MediaFileFilter(BusinessActivity activity) {
        this.type = 22;
        this.owner = activity;
    }

    /**
     * Types 23 to 26 take folder screens from another package; their fields are read the same way
     * as the fragments' fields.
     */
    public MediaFileFilter(ChatMediaFolder fragment) {
        this.type = 23;
        this.owner = fragment;
    }

    public MediaFileFilter(StatusMediaFolder fragment) {
        this.type = 24;
        this.owner = fragment;
    }

    public MediaFileFilter(BackupMediaFolder fragment) {
        this.type = 25;
        this.owner = fragment;
    }

    public MediaFileFilter(OtherMediaFolder fragment) {
        this.type = 26;
        this.owner = fragment;
    }

    @Override
    public boolean accept(File file) {
        // Every case ends in a return, so no case falls through into the next.
        switch (this.type) {
            case 0:
                GalleryFragment galleryFragment = (GalleryFragment) this.owner;
                // Throws if the filter was built with a null owner, so a null caller fails on the
                // first entry checked rather than at construction.
                Intrinsics.checkNotNullParameter(galleryFragment, "this$0");
                // For example, an "a.jpg" of 0 bytes fails the length test; an "a.JPG" of 10 bytes
                // fails the suffix test because the false argument keeps case; an "a.jpg" of 10
                // bytes passes.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), galleryFragment.extension, false)) {
                    return false;
                }
                return true;
            case 1:
                VideosFragment videosFragment = (VideosFragment) this.owner;
                Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                // The same length-then-suffix rule as case 0; only the owner type and its suffix
                // field differ, as in most cases below.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), videosFragment.extension, false)) {
                    return false;
                }
                return true;
            case 2:
                GifsFragment gifsFragment = (GifsFragment) this.owner;
                Intrinsics.checkNotNullParameter(gifsFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), gifsFragment.extension, false)) {
                    return false;
                }
                return true;
            case 3:
                SentGifsFragment sentGifsFragment = (SentGifsFragment) this.owner;
                Intrinsics.checkNotNullParameter(sentGifsFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), sentGifsFragment.extension, false)) {
                    return false;
                }
                return true;
            case 4:
                StatusVideosFragment statusVideosFragment = (StatusVideosFragment) this.owner;
                Intrinsics.checkNotNullParameter(statusVideosFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), statusVideosFragment.extension, false)) {
                    return false;
                }
                return true;
            case 5:
                StatusImagesFragment statusImagesFragment = (StatusImagesFragment) this.owner;
                Intrinsics.checkNotNullParameter(statusImagesFragment, "this$0");
                // Reads a field named imageExtension instead of extension; each case names the
                // field its owner declares.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), statusImagesFragment.imageExtension, false)) {
                    return false;
                }
                return true;
            case 6:
                SavedImagesFragment savedImagesFragment = (SavedImagesFragment) this.owner;
                Intrinsics.checkNotNullParameter(savedImagesFragment, "this$0");
                // Saved images read imageExtension, like status images in case 5, but from a
                // different owner type.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), savedImagesFragment.imageExtension, false)) {
                    return false;
                }
                return true;
            case 7:
                SavedVideosFragment savedVideosFragment = (SavedVideosFragment) this.owner;
                Intrinsics.checkNotNullParameter(savedVideosFragment, "this$0");
                // Saved videos read videoExtension, while the earlier video cases read a field
                // named extension.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), savedVideosFragment.videoExtension, false)) {
                    return false;
                }
                return true;
            case 8:
                AudioRecordingsFragment audioRecordingsFragment = (AudioRecordingsFragment) this.owner;
                Intrinsics.checkNotNullParameter(audioRecordingsFragment, "this$0");
                // Accepts either of two suffixes: the name is rejected only when it ends with
                // neither opusExtension nor mp3Extension, and an empty file is rejected even when
                // one matches.
                if (file.length() <= 0 || (!StringsKt.endsWith(file.getName(), audioRecordingsFragment.opusExtension, false) && !StringsKt.endsWith(file.getName(), audioRecordingsFragment.mp3Extension, false))) {
                    return false;
                }
                return true;
            case 9:
                AudioSentFragment audioSentFragment = (AudioSentFragment) this.owner;
                Intrinsics.checkNotNullParameter(audioSentFragment, "this$0");
                // The same two-suffix rule as case 8, read from this owner's own fields.
                if (file.length() <= 0 || (!StringsKt.endsWith(file.getName(), audioSentFragment.opusExtension, false) && !StringsKt.endsWith(file.getName(), audioSentFragment.mp3Extension, false))) {
                    return false;
                }
                return true;
            case 10:
                DocumentFragment documentFragment = (DocumentFragment) this.owner;
                Intrinsics.checkNotNullParameter(documentFragment, "this$0");
                // Nine suffixes joined by &&: the chain stops at the first suffix that matches,
                // and the file is rejected only after all nine fail. Length is tested first, so an
                // empty document is rejected without any name check.
                if (file.length() <= 0 || (!StringsKt.endsWith(file.getName(), documentFragment.docxExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.pdfExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.txtExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.xlsExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.zipExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.rtfExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.rarExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.pptExtension, false) && !StringsKt.endsWith(file.getName(), documentFragment.docExtension, false))) {
                    return false;
                }
                return true;
            case 11:
                SentDocumentFragment sentDocumentFragment = (SentDocumentFragment) this.owner;
                Intrinsics.checkNotNullParameter(sentDocumentFragment, "this$0");
                // The same nine-suffix test as case 10 against its own owner's fields; a suffix
                // added to one case is not seen by the other.
                if (file.length() <= 0 || (!StringsKt.endsWith(file.getName(), sentDocumentFragment.docxExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.pdfExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.txtExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.xlsExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.zipExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.rtfExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.rarExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.pptExtension, false) && !StringsKt.endsWith(file.getName(), sentDocumentFragment.docExtension, false))) {
                    return false;
                }
                return true;
            case 12:
                ImageFragment imageFragment = (ImageFragment) this.owner;
                Intrinsics.checkNotNullParameter(imageFragment, "this$0");
                // Uses jpgExtension, a different field from GalleryFragment's extension, so the
                // two can differ.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), imageFragment.jpgExtension, false)) {
                    return false;
                }
                return true;
            case 13:
                SentImagesFragment sentImagesFragment = (SentImagesFragment) this.owner;
                Intrinsics.checkNotNullParameter(sentImagesFragment, "this$0");
                // Sent images read extension, while case 12 reads jpgExtension.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), sentImagesFragment.extension, false)) {
                    return false;
                }
                return true;
            case 14:
                ProfilePhotosReceivedFragment profilePhotosReceivedFragment = (ProfilePhotosReceivedFragment) this.owner;
                Intrinsics.checkNotNullParameter(profilePhotosReceivedFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), profilePhotosReceivedFragment.extension, false)) {
                    return false;
                }
                return true;
            case 15:
                ProfilePhotosSentFragment profilePhotosSentFragment = (ProfilePhotosSentFragment) this.owner;
                Intrinsics.checkNotNullParameter(profilePhotosSentFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), profilePhotosSentFragment.extension, false)) {
                    return false;
                }
                return true;
            case 16:
                VideosFragment2 videosFragment2 = (VideosFragment2) this.owner;
                Intrinsics.checkNotNullParameter(videosFragment2, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), videosFragment2.extension, false)) {
                    return false;
                }
                return true;
            case 17:
                SentVideoFragment sentVideoFragment = (SentVideoFragment) this.owner;
                Intrinsics.checkNotNullParameter(sentVideoFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), sentVideoFragment.extension, false)) {
                    return false;
                }
                return true;
            case 18:
                VoiceRecordFragment voiceRecordFragment = (VoiceRecordFragment) this.owner;
                Intrinsics.checkNotNullParameter(voiceRecordFragment, "this$0");
                // Voice recordings take a single suffix, unlike the audio cases 8 and 9, which
                // take two.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), voiceRecordFragment.extension, false)) {
                    return false;
                }
                return true;
            case 19:
                SentVoiceFragment sentVoiceFragment = (SentVoiceFragment) this.owner;
                Intrinsics.checkNotNullParameter(sentVoiceFragment, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), sentVoiceFragment.extension, false)) {
                    return false;
                }
                return true;
            case 20:
                StickerFragment stickerFragment = (StickerFragment) this.owner;
                Intrinsics.checkNotNullParameter(stickerFragment, "this$0");
                // Stickers read extension, while sent stickers below read fileExtension.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), stickerFragment.extension, false)) {
                    return false;
                }
                return true;
            case 21:
                StickerSentFragment stickerSentFragment = (StickerSentFragment) this.owner;
                Intrinsics.checkNotNullParameter(stickerSentFragment, "this$0");
                // Reads fileExtension, the field name this owner declares.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), stickerSentFragment.fileExtension, false)) {
                    return false;
                }
                return true;
            case 22:
                BusinessActivity businessActivity = (BusinessActivity) this.owner;
                Intrinsics.checkNotNullParameter(businessActivity, "this$0");
                // Two suffixes, videoExtension or imageExtension; an empty file fails whichever
                // one matches.
                if (file.length() <= 0 || (!StringsKt.endsWith(file.getName(), businessActivity.videoExtension, false) && !StringsKt.endsWith(file.getName(), businessActivity.imageExtension, false))) {
                    return false;
                }
                return true;
            case 23:
                ChatMediaFolder chatMediaFolder = (ChatMediaFolder) this.owner;
                Intrinsics.checkNotNullParameter(chatMediaFolder, "this$0");
                // Folder cases 23 and 24 read extension; case 25 and the default read
                // videoExtension.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), chatMediaFolder.extension, false)) {
                    return false;
                }
                return true;
            case 24:
                StatusMediaFolder statusMediaFolder = (StatusMediaFolder) this.owner;
                Intrinsics.checkNotNullParameter(statusMediaFolder, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), statusMediaFolder.extension, false)) {
                    return false;
                }
                return true;
            case 25:
                BackupMediaFolder backupMediaFolder = (BackupMediaFolder) this.owner;
                Intrinsics.checkNotNullParameter(backupMediaFolder, "this$0");
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), backupMediaFolder.videoExtension, false)) {
                    return false;
                }
                return true;
            // Reached by type 26 and by any number without a case; no constructor sets another, so
            // the cast here only ever sees an OtherMediaFolder.
            default:
                OtherMediaFolder otherMediaFolder = (OtherMediaFolder) this.owner;
                Intrinsics.checkNotNullParameter(otherMediaFolder, "this$0");
                // The same length and suffix test as case 25, on a different owner.
                if (file.length() <= 0 || !StringsKt.endsWith(file.getName(), otherMediaFolder.videoExtension, false)) {
                    return false;
                }
                return true;
        }
    }
}
