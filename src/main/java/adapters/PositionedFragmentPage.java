/*
 * Supplies a ViewPager with the fragments of a two-tab screen, chosen by kind. The constructor
 * fixes kind and sets tabCount. The pager reads getCount for the number of pages, and
 * FragmentPagerAdapter calls getItem for an index only when no fragment for that index exists yet.
 * Kinds 0–10 pair fragments from app.gallery2, while kind 11 and every other value pair fragments
 * from app.folders.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.folders.BackupMediaFolder;
import app.folders.ChatMediaFolder;
import app.folders.OtherMediaFolder;
import app.folders.StatusMediaFolder;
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

/**
 * Pager adapter whose page count is the tabCount given at construction. kind picks the screen whose
 * two pages getItem creates, while every branch of getCount returns tabCount.
 */
public final class PositionedFragmentPage extends FragmentPagerAdapter {
    /**
     * Public and mutable: assigning it changes getCount, but a ViewPager only picks that up after
     * notifyDataSetChanged.
     */
    public int tabCount;
    /**
     * Fixed for the adapter's lifetime, so a page index always maps to the same fragment class.
     */
    public final int kind;
    public PositionedFragmentPage(final Context context, FragmentManager fm, int count, int kind) {
        super(fm);
        this.kind = kind;
        tabCount = count;

    }

    /**
     * Every kind, including values outside 0–11, yields tabCount, so the count changes only when
     * tabCount is reassigned.
     */
    @Override
    public int getCount() {
        switch (kind) {
            case 0:
                return tabCount;
            case 1:
                return tabCount;
            case 2:
                return tabCount;
            case 3:
                return tabCount;
            case 4:
                return tabCount;
            case 5:
                return tabCount;
            case 6:
                return tabCount;
            case 7:
                return tabCount;
            case 8:
                return tabCount;
            case 9:
                return tabCount;
            case 10:
                return tabCount;
            case 11:
                return tabCount;
        }
        return tabCount;
    }

    /**
     * Index 0 is the first tab ("Photos" or "Sent") and any other index the second. Kind 12, like
     * any value outside 0–11, gets the saved business pages.
     */
    @Override
    public Fragment getItem(int index) {
        // Each call builds a new fragment instance; keeping one across calls is left to
        // FragmentPagerAdapter.
        switch (kind) {
            case 0:
                // Example for kind 0: getItem(0) builds a GalleryFragment and getItem(1) a
                // VideosFragment. With tabCount 3, getItem(2) builds a second VideosFragment.
                return index == 0 ? new GalleryFragment() : new VideosFragment();
            case 1:
                return index == 0 ? new SentGifsFragment() : new GifsFragment();
            case 2:
                return index == 0 ? new StatusImagesFragment() : new StatusVideosFragment();
            case 3:
                return index == 0 ? new SavedImagesFragment() : new SavedVideosFragment();
            case 4:
                return index == 0 ? new AudioSentFragment() : new AudioRecordingsFragment();
            case 5:
                return index == 0 ? new SentDocumentFragment() : new DocumentFragment();
            case 6:
                return index == 0 ? new SentImagesFragment() : new ImageFragment();
            case 7:
                return index == 0 ? new ProfilePhotosSentFragment() : new ProfilePhotosReceivedFragment();
            case 8:
                return index == 0 ? new SentVideoFragment() : new VideosFragment2();
            case 9:
                return index == 0 ? new SentVoiceFragment() : new VoiceRecordFragment();
            case 10:
                return index == 0 ? new StickerSentFragment() : new StickerFragment();
            case 11:
                return index == 0 ? new StatusMediaFolder() : new OtherMediaFolder();
        }
        // Negative kinds land here too: kind -1 with index 1 returns a BackupMediaFolder.
        return index == 0 ? new ChatMediaFolder() : new BackupMediaFolder();
    }
}
