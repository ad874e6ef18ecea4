/*
 * Checks the media screens end to end. Each test writes files under external storage, opens the
 * screens from their tiles on the main menu or the cleaner, and inspects the ViewPager pages,
 * their lists and the Intents their rows start. The PAGES table drives most tests. screens() opens
 * one screen per distinct screen class, and each test then looks up a page by its screen class and
 * tab index. Before a screen starts, each test sets the AsyncTask executor it needs through
 * Screens: inline, so lists exist at once, or a queue of scans run by hand. The cleaner's counts
 * come from a real thread, so they are polled.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery2.AudioRecordingsFragment;
import app.gallery2.AudioSentFragment;
import app.gallery2.DocumentFragment;
import app.gallery2.GalleryFragment;
import app.gallery2.GifsFragment;
import app.gallery2.ImageFragment;
import app.gallery2.ProfilePhotosReceivedFragment;
import app.gallery2.ProfilePhotosSentFragment;
import app.gallery2.SentDocumentFragment;
import app.gallery2.SentGifsFragment;
import app.gallery2.SentImagesFragment;
import app.gallery2.SentVideoFragment;
import app.gallery2.SentVoiceFragment;
import app.gallery2.StickerFragment;
import app.gallery2.StickerSentFragment;
import app.gallery2.VideosFragment;
import app.gallery2.VideosFragment2;
import app.gallery2.VoiceRecordFragment;

import com.google.android.material.tabs.TabLayout;
import com.torlera.whatswebforwa.whatsweb.bussiness.RecentstoriesBusiness;
import com.torlera.whatswebforwa.whatsweb.bussiness.SavedStoriesBussiness;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MediaListsTest {
    /**
     * The MIME type expected on the Intent for a received .docx document, since documents open in
     * an outside viewer picked by type.
     */
    private static final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    /**
     * Every page's file is written under both roots, and the expected sets include both copies, so
     * a page must list files from both places.
     */
    private static final String[] ROOTS = {"/Android/media/com.whatsapp/WhatsApp/Media/", "/WhatsApp/Media/"};

    /**
     * Each page: the tile that opens its screen (gallery on the main menu, the rest on the cleaner), the screen,
     * the tab and its label, the page's fragment, the folder it reads under both roots, a file it lists (voice notes
     * also from a week folder), and the viewer a tap opens (null: documents go to an outside viewer for their type).
     */
    private static final Object[][] PAGES = {
            {R.id.images, ImageWc.class, 0, "Sent", SentImagesFragment.class, "WhatsApp Images/Sent/", "sent.jpg", ImageViewrSaved.class},
            {R.id.images, ImageWc.class, 1, "Received", ImageFragment.class, "WhatsApp Images/", "received.jpg", ImageViewrSaved.class},
            {R.id.videos, VideoWc.class, 0, "Sent", SentVideoFragment.class, "WhatsApp Video/Sent/", "sent.mp4", VideoPlaysaved.class},
            {R.id.videos, VideoWc.class, 1, "Received", VideosFragment2.class, "WhatsApp Video/", "received.mp4", VideoPlaysaved.class},
            {R.id.audios, AudioWc.class, 0, "Sent", AudioSentFragment.class, "WhatsApp Audio/Sent/", "sent.opus", AudioPlay.class},
            {R.id.audios, AudioWc.class, 1, "Received", AudioRecordingsFragment.class, "WhatsApp Audio/", "received.mp3", AudioPlay.class},
            {R.id.voices, VoiceWc.class, 0, "Sent", SentVoiceFragment.class, "WhatsApp Voice Notes/", "sent.opus", AudioPlay.class},
            {R.id.voices, VoiceWc.class, 1, "Received", VoiceRecordFragment.class, "WhatsApp Voice Notes/", "202410/received.opus", AudioPlay.class},
            {R.id.document, DocumentWc.class, 0, "Sent", SentDocumentFragment.class, "WhatsApp Documents/Sent/", "sent.pdf", null},
            {R.id.document, DocumentWc.class, 1, "Received", DocumentFragment.class, "WhatsApp Documents/", "received.docx", null},
            {R.id.stickers, DatabaseWc.class, 0, "Sent", StickerSentFragment.class, "WhatsApp Stickers/", "sent.webp", ImageViewrSaved.class},
            {R.id.stickers, DatabaseWc.class, 1, "Received", StickerFragment.class, "WhatsApp Stickers/", "received.webp", ImageViewrSaved.class},
            {R.id.gifs, GifWc.class, 0, "Sent", SentGifsFragment.class, "WhatsApp Animated Gifs/Sent/", "sent.mp4", VideoPlay.class},
            {R.id.gifs, GifWc.class, 1, "Received", GifsFragment.class, "WhatsApp Animated Gifs/", "received.mp4", VideoPlay.class},
            {R.id.profile_photos, ProfileWc.class, 0, "Sent", ProfilePhotosSentFragment.class, "WhatsApp Profile Photos/", "sent.jpg", ImageViewrSaved.class},
            {R.id.profile_photos, ProfileWc.class, 1, "Received", ProfilePhotosReceivedFragment.class, "WhatsApp Profile Photos/", "received.jpg", ImageViewrSaved.class},
            {R.id.gallery, Gallery.class, 0, "Photos", GalleryFragment.class, "WhatsApp Images/", "gallery.jpg", ImageViewrSaved.class},
            {R.id.gallery, Gallery.class, 1, "Videos", VideosFragment.class, "WhatsApp Video/", "gallery.mp4", VideoPlaysaved.class},
    };

    /** The other screens whose pages scan folders: status and saved stories, and the same for WhatsApp Business. */
    private static final Object[][] STORIES = {
            {Recentstories.class, "WhatsApp/Media/.Statuses/s.jpg", "WhatsApp/Media/.Statuses/s.mp4"},
            {SavedStories.class, "Download/Whats Web/Images/p.jpg", "Download/Whats Web/Videos/v.mp4"},
            {RecentstoriesBusiness.class, "WhatsApp Business/Media/.Statuses/s.jpg", "WhatsApp Business/Media/.Statuses/s.mp4"},
            {SavedStoriesBussiness.class, "Download/Whats Web/Images/p.jpg", "Download/Whats Web/Videos/v.mp4"},
    };

    /**
     * Gives the absolute path that a viewer receives, so expected and opened paths compare as
     * plain strings; for example "/WhatsApp/Media/x.jpg" resolves under the external storage
     * directory.
     */
    private static String external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }

    private static WhatsCleaner cleaner(MainActivity menu) {
        // Permissions are granted before the tile is clicked, so no permission prompt stands
        // between the click and the started screen.
        Screens.grantStorageAndCamera();
        // The executor is set before the cleaner starts, so the AsyncTask work of the cleaner and
        // of the screens opened from it runs inline.
        Screens.inlineTasks();
        return Screens.click(menu, R.id.whats_Cleaner);
    }

    /** Each page's screen, opened from its tile. */
    private static Map<Object, FragmentActivity> screens() {
        MainActivity menu = Screens.mainMenu();
        WhatsCleaner cleaner = cleaner(menu);
        // Keyed by screen class, because each screen serves two PAGES rows (its Sent and Received
        // tabs, or Photos and Videos).
        Map<Object, FragmentActivity> screens = new HashMap<>();
        for (Object[] page : PAGES) {
            // Opens each screen once; the second row of a pair reuses the instance, so both tabs
            // are read from the same activity.
            if (!screens.containsKey(page[1])) {
                // The gallery tile sits on the main menu and every other tile on the cleaner; both
                // stay open, so later clicks still work.
                FragmentActivity screen = Screens.click((Integer) page[0] == R.id.gallery ? menu : cleaner, (Integer) page[0]);
                // Fails at once if a tile opens a different screen than its row names, instead of
                // failing later on a missing tab.
                assertEquals(page[1], screen.getClass());
                screens.put(page[1], screen);
            }
        }
        return screens;
    }

    /** The text a background scan posted to the view, waited for (the scans run on a real thread). */
    private static String scanned(WhatsCleaner cleaner, int id) throws InterruptedException {
        TextView view = cleaner.findViewById(id);
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all, and idles the main
        // looper each time so that text posted from the scan thread is applied.
        for (int i = 0; i < 500 && view.getText().length() == 0; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        // Returns whatever text the view holds, empty after a timeout, and the caller's assertion
        // then reports the mismatch.
        return view.getText().toString();
    }

    @Test
    public void cleanerShowsCountAndSizeFromThePrimaryOrFallbackFolder() throws Exception {
        // Each NUL char becomes one byte, so the two videos hold 1000 and 1048 bytes, 2048 in all,
        // which shows as "2.0 KB". The Sent subfolder counts toward the video total.
        Screens.file("/WhatsApp/Media/WhatsApp Video/a.mp4", new String(new char[1000]));
        Screens.file("/WhatsApp/Media/WhatsApp Video/Sent/b.mp4", new String(new char[1048]));
        // The documents sit only under the Android/Media root, so their count of 2 and size of 10
        // + 20 = 30 bytes, shown as "30 B", must come from that folder.
        Screens.file("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/a.pdf", "0123456789");
        Screens.file("/Android/Media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/b.txt", "01234567890123456789");
        WhatsCleaner cleaner = cleaner(Screens.mainMenu());
        assertEquals("2 files 2.0 KB", scanned(cleaner, R.id.wcVideoTv));
        assertEquals("2 files 30 B", scanned(cleaner, R.id.wcDocumentTv));
        // No image folder exists under either root, so the images row shows its empty text.
        assertEquals("No files available!!", scanned(cleaner, R.id.WcImageTv));
        assertEquals("2 files found ", scanned(cleaner, R.id.file_found));
        assertEquals("2.0 KB", scanned(cleaner, R.id.text_size));
    }

    @Test
    public void eachPageListsItsFilesAndATapOpensTheirViewer() {
        for (Object[] page : PAGES) {
            for (String root : ROOTS) {
                // Writes the page's own file and a png under both roots; the png matches no page's
                // file, so no row may open it.
                Screens.file(root + page[5] + page[6], "media");
                Screens.file(root + page[5] + "other.png", "other");
            }
        }
        Map<Object, FragmentActivity> screens = screens();
        for (Object[] page : PAGES) {
            FragmentActivity screen = screens.get(page[1]);
            TabLayout tabs = Screens.find(screen.getWindow().getDecorView(), TabLayout.class);
            // Checks that the tab at this index carries the row's label, which ties tab order to
            // the fragment order the pager uses.
            assertEquals(page[3], tabs.getTabAt((Integer) page[2]).getText().toString());
            // The fragment comes from the pager's tag, so this checks that the pager built the
            // expected class at that index.
            Fragment fragment = Screens.page(screen, (Integer) page[2]);
            assertEquals(page[4], fragment.getClass());
            Set<String> expected = new HashSet<>();
            for (Object[] other : PAGES) {
                for (String root : ROOTS) {
                    // Pages that read the same folder list each other's files. The two voice pages
                    // each expect sent.opus and 202410/received.opus under both roots, four paths
                    // in all. The received images page expects received.jpg and gallery.jpg but
                    // not Sent/sent.jpg, because that file sits in another folder.
                    if (other[5].equals(page[5])) {
                        expected.add(external(root + other[5] + other[6]));
                    }
                }
            }
            Set<String> opened = new HashSet<>();
            // Only rows that are laid out are tapped, which is enough here: each page holds at
            // most four rows.
            for (Intent intent : Screens.tapRows(screen, fragment.getView())) {
                // Documents carry no viewer class. Their Intent's type must be application/pdf for
                // .pdf and the DOCX type for anything else, so a .docx file must not be opened as
                // a pdf.
                if (page[7] == null) {
                    assertEquals(intent.getData().getPath().endsWith(".pdf") ? "application/pdf" : DOCX, intent.getType());
                    // The data Uri's path is the storage-relative path behind a "/external"
                    // prefix; stripping the prefix and resolving it under external storage gives a
                    // path comparable with the expected set.
                    opened.add(external(intent.getData().getPath().substring("/external".length())));
                } else {
                    // Other pages start an explicit viewer activity, and the file's absolute path
                    // travels in the "data" extra.
                    assertEquals(((Class<?>) page[7]).getName(), intent.getComponent().getClassName());
                    opened.add(intent.getStringExtra("data"));
                }
            }
            // Comparing sets ignores row order; a duplicated row would collapse here, so the pause
            // test counts rows instead. The message names the fragment that failed.
            assertEquals(page[4].toString(), expected, opened);
        }
    }

    /** The number of rows each page of the screen lists, in page order. */
    private static List<Integer> rows(FragmentActivity screen) {
        List<Integer> rows = new ArrayList<>();
        // Walks page indexes until the pager has no fragment tagged with the next one, so the list
        // follows the pager's page order.
        for (int i = 0; Screens.page(screen, i) != null; i++) {
            RecyclerView.Adapter<?> adapter = Screens.find(Screens.page(screen, i).getView(), RecyclerView.class).getAdapter();
            // A page whose adapter has not been set yet counts as 0 rows, which the zero check
            // below rejects.
            rows.add(adapter == null ? 0 : adapter.getItemCount());
        }
        return rows;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPauseWhileThePagesScanDropsTheirDialogsAndTheNextScanListsEachFileOnce() {
        // Distinct screen classes in first-seen order; the four story screens are appended, so
        // each screen is tested once.
        List<Class<?>> types = new ArrayList<>();
        for (Object[] page : PAGES) {
            for (String root : ROOTS) {
                // Only the page's own file is written here, so that each baseline count matches
                // the rows the page lists.
                Screens.file(root + page[5] + page[6], "media");
            }
            if (!types.contains(page[1])) {
                types.add((Class<?>) page[1]);
            }
        }
        for (Object[] stories : STORIES) {
            Screens.file((String) stories[1], "photo");
            Screens.file((String) stories[2], "video");
            types.add((Class<?>) stories[0]);
        }
        Screens.grantStorageAndCamera();
        List<Runnable> scans = new ArrayList<>();
        for (Class<?> type : types) {
            // An explicit Intent to the screen itself, so no tile or permission flow runs. The
            // same Intent builds both the baseline instance and the paused one.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // The queueing executor set below stays in place, so it is replaced with the inline
            // one at each iteration before the baseline instance starts.
            Screens.inlineTasks();
            List<Integer> once = rows(Screens.start(intent));
            // Every page was given at least one file, so a zero means a page listed nothing and
            // the comparison below would prove nothing.
            assertFalse(type + " " + once, once.contains(0));

            // The scans wait until run by hand, in order, as they run one at a time on a device.
            ShadowPausedAsyncTask.overrideExecutor(scans::add);
            // setup() runs the lifecycle up to resume, while the scans it starts are only queued,
            // so the screen is still scanning when it is paused.
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity((Class<FragmentActivity>) type, intent).setup();
            controller.pause();
            // Every dialog shown so far, including any opened by the queued scans, must be closed
            // once the screen is paused.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(type.toString(), dialog.isShowing());
            }
            // Resuming may queue more scans. All of them run below, so a page that added to rows
            // left by the earlier scan would show more rows than its baseline.
            controller.resume();
            scans.forEach(Runnable::run);
            // Cleared so that the next screen's queue starts empty and holds only its own scans.
            scans.clear();
            Screens.idle();
            assertEquals(type.toString(), once, rows(controller.get()));
        }
    }

    @Test
    public void eachPageWithoutFilesShowsItsEmptyText() {
        Map<Object, FragmentActivity> screens = screens();
        for (Object[] page : PAGES) {
            View view = Screens.page(screens.get(page[1]), (Integer) page[2]).getView();
            // Screens.find skips list rows, so this finds the page's own empty-text view, which
            // must be visible.
            assertEquals(page[4].toString(), View.VISIBLE, Screens.find(view, TextView.class).getVisibility());
            // No files exist in this test, so the lists must hold no row views.
            assertEquals(0, Screens.find(view, RecyclerView.class).getChildCount());
        }
    }

    @Test
    public void aRevealedDeleteButtonGoesWithItsRowAndEachDeletesItsOwnFile() {
        File folder = null;
        // Creates 30 documents, named 0.pdf to 29.pdf, so that the list has rows off screen to
        // scroll to; folder ends as their shared parent.
        for (int i = 0; i < 30; i++) {
            folder = Screens.file("/WhatsApp/Media/WhatsApp Documents/" + i + ".pdf", "document").getParentFile();
        }
        DocumentWc screen = Screens.click(cleaner(Screens.mainMenu()), R.id.document);
        // Page 1 is the received documents page, which reads the WhatsApp Documents folder itself.
        RecyclerView list = Screens.find(Screens.page(screen, 1).getView(), RecyclerView.class);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        String[] names = new String[3];
        // The names of the top three rows are read from the rows, since the list's sort order is
        // not assumed.
        for (int i = 0; i < 3; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tvNamedoc)).getText().toString();
        }
        // two delete buttons revealed, tapped one after the other before the list redraws
        assertTrue(first.performLongClick());
        assertTrue(second.performLongClick());
        // Both delete buttons are clicked before the looper idles, so the second click must still
        // delete its own file even though the first removal has not yet been drawn.
        first.findViewById(R.id.docDel).performClick();
        second.findViewById(R.id.docDel).performClick();
        Screens.idle();
        assertFalse(new File(folder, names[0]).exists());
        assertFalse(new File(folder, names[1]).exists());
        // 30 files minus the two deleted leaves 28, and the third row's document moves to the top.
        assertEquals(28, list.getAdapter().getItemCount());
        assertEquals(names[2], ((TextView) list.getChildAt(0).findViewById(R.id.tvNamedoc)).getText().toString());

        // a revealed button is gone once its row scrolls away and comes back for another document
        assertTrue(list.getChildAt(0).performLongClick());
        // Scrolls far enough that the top row's view is recycled and bound to another document.
        list.scrollBy(0, 5000);
        Screens.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row on screen, including the recycled one, must have its delete button hidden,
            // so the revealed state does not carry over to another document.
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.docDel).getVisibility());
        }
    }

    @Test
    public void longPressOnADocumentShowsItsDeleteButtonWhichDeletesTheFileAndItsRow() {
        File folder = Screens.file("/WhatsApp/Media/WhatsApp Documents/a.pdf", "first").getParentFile();
        Screens.file("/WhatsApp/Media/WhatsApp Documents/b.txt", "second");
        DocumentWc screen = Screens.click(cleaner(Screens.mainMenu()), R.id.document);
        RecyclerView list = Screens.find(Screens.page(screen, 1).getView(), RecyclerView.class);
        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tvNamedoc)).getText().toString();
        // The sort order is not assumed; the file that should remain is whichever of the two the
        // top row doesn't show.
        String left = name.equals("a.pdf") ? "b.txt" : "a.pdf";
        View delete = row.findViewById(R.id.docDel);
        assertEquals(View.GONE, delete.getVisibility());
        assertTrue(row.performLongClick());
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        Screens.idle();
        assertFalse(new File(folder, name).exists());
        assertTrue(new File(folder, left).exists());
        // Of the two rows one is left, and it must show the file still on disk.
        assertEquals(1, list.getChildCount());
        assertEquals(left, ((TextView) list.getChildAt(0).findViewById(R.id.tvNamedoc)).getText().toString());
    }

    @Test
    public void scrollPositionIsSavedOnPauseAndRestoredAfterTheReload() {
        for (int i = 0; i < 30; i++) {
            // Written under the fallback root's image folder, which page 1, the received images
            // page, lists.
            Screens.file("/WhatsApp/Media/WhatsApp Images/" + i + ".jpg", "image");
        }
        WhatsCleaner cleaner = cleaner(Screens.mainMenu());
        // Only the Intent is taken here, so the screen can be built through a controller whose
        // pause and resume the test drives.
        Intent images = Screens.clicked(cleaner, cleaner.findViewById(R.id.images));
        ActivityController<ImageWc> controller = Robolectric.buildActivity(ImageWc.class, images).setup();
        Screens.idle();
        RecyclerView list = Screens.find(Screens.page(controller.get(), 1).getView(), RecyclerView.class);
        // Scrolls 300 px so the top row is past position 0 and partly above the list's top edge;
        // the assertion below requires both.
        list.scrollBy(0, 300);
        Screens.idle();
        int position = list.getChildAdapterPosition(list.getChildAt(0));
        int offset = list.getChildAt(0).getTop();
        assertTrue(position > 0 && offset < 0);

        controller.pause();
        // The state is kept in preferences named after the fragment's class, under "position" and
        // "offset".
        SharedPreferences prefs = controller.get().getSharedPreferences(ImageFragment.class.getName(), Context.MODE_PRIVATE);
        assertEquals(position, prefs.getInt("position", -1));
        assertEquals(offset, prefs.getInt("offset", 0));
        // Resuming reloads the list. The assertions below check that the same row is back on top
        // at the same offset.
        controller.resume();
        Screens.idle();
        View top = list.getChildAt(0);
        assertEquals(position, list.getChildAdapterPosition(top));
        // scrollToPosition lines the row's margin up with the top, then ScrollOffsetTask scrolls by the saved offset
        assertEquals(offset, top.getTop() - ((ViewGroup.MarginLayoutParams) top.getLayoutParams()).topMargin);
    }
}
