/*
 * Exercises the status saver on a primary storage volume whose statuses folder holds a .nomedia
 * marker, one photo and one video. Recent stories must ask the system folder picker for that
 * folder through ACTION_OPEN_DOCUMENT_TREE. granted() plays the picker's answer back with a tree
 * URI that StorageDocumentsProvider serves from the real files. The DeviceResolver shadow turns
 * the app's plain queries into the bundle form that such a provider answers. From there the tests
 * check several things: the grant is persisted, the grid fills and refreshes, saves land under
 * Download/Whats Web, and the viewers share, save and set the wallpaper. They also check that a
 * folder which vanishes brings the access panel back.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import com.torlera.whatswebforwa.whatsweb.Acts.ImageViewer11Act;
import com.torlera.whatswebforwa.whatsweb.Acts.RecentStoriesAct;
import com.torlera.whatswebforwa.whatsweb.Acts.VidoeAct11;

import data.PrefsHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StorageDocumentsProvider.DeviceResolver.class)
public class StatusSaverTest {
    /**
     * This path is relative to external storage. It names the real files, and after "primary:" it
     * is the provider's document id.
     */
    private static final String STATUSES = "WhatsApp/Media/.Statuses";
    /**
     * These are the flags a picker result carries. The persistable bit lets the app take a grant
     * that outlives the activity.
     */
    private static final int GRANTED = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These files are recreated before every test. The save checks compare their bytes with the
     * copies.
     */
    private File photo;
    private File video;

    @Before
    public void statusesOnAPrimaryVolume() {
        Screens.grantStorageAndCamera();
        Screens.inlineTasks();
        // Glide keeps a static singleton. Tearing it down lets it bind to this test's application
        // and storage.
        Glide.tearDown();
        File storage = Environment.getExternalStorageDirectory();
        // Adds one volume that is primary, emulated and mounted over the external storage
        // directory, as a phone has.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("emulated;0", storage, "Internal shared storage", UserHandle.of(0), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());
        // With the provider's sorted listing, .nomedia comes first, yet the grid counts two items,
        // so the app must leave the marker out.
        Screens.file(STATUSES + "/.nomedia", "");
        photo = Screens.file(STATUSES + "/a.jpg", "jpeg bytes");
        video = Screens.file(STATUSES + "/b.mp4", "mp4 bytes");
    }

    private static Statussaver hub() {
        return Screens.click(Screens.mainMenu(), R.id.status_saver);
    }

    private static ShadowActivity.IntentForResult askForFolder(RecentStoriesAct recent) {
        // The access button starts the picker for a result. The shadow only records the intent and
        // never runs it.
        recent.findViewById(R.id.sAccessBtn).performClick();
        return shadowOf(recent).getNextStartedActivityForResult();
    }

    /** The grid, shown a second after its load. */
    private static GridView grid(RecentStoriesAct recent) {
        // Moves the paused main looper's clock on by one second, so the delayed reveal has run
        // before the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return recent.findViewById(R.id.WorkImageGrid);
    }

    /** Recent stories after the user picked the statuses folder in the system picker. */
    private static RecentStoriesAct granted(Statussaver hub) {
        RecentStoriesAct recent = Screens.click(hub, R.id.recent_stories);
        // Registered before the result is delivered, so the app's queries on the granted tree
        // reach a provider.
        StorageDocumentsProvider.register();
        Intent picked = new Intent().setData(StorageDocumentsProvider.tree(STATUSES)).addFlags(GRANTED);
        // Answers with RESULT_OK the exact request the access button made, carrying the tree URI
        // and grant flags.
        shadowOf(recent).receiveResult(askForFolder(recent).intent, Activity.RESULT_OK, picked);
        return recent;
    }

    private static View cell(GridView grid, int position, int id) {
        // Positions follow the provider's name order: cell 0 is a.jpg and cell 1 is b.mp4.
        return grid.getChildAt(position).findViewById(id);
    }

    /** The URI under which the picked folder's provider serves status {@code name}. */
    private static String document(String name) {
        // For example, document("a.jpg") gives the tree URI with document id
        // primary:WhatsApp/Media/.Statuses/a.jpg, percent-encoded by DocumentsContract.
        return DocumentsContract.buildDocumentUriUsingTree(StorageDocumentsProvider.tree(STATUSES), "primary:" + STATUSES + "/" + name).toString();
    }

    /** A save left a copy of {@code status} at {@code path} in the app's save folder. */
    private static void assertSavedAs(File status, String path) throws IOException {
        // Compares whole contents, so an empty or truncated copy fails. The destination is
        // relative to external storage.
        assertArrayEquals(Files.readAllBytes(status.toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Download/Whats Web/" + path).toPath()));
    }

    @Test
    public void hubOpensRecentAndSavedStories() {
        Statussaver hub = hub();
        // Each tap is checked only by the class of the activity it would start. Nothing is
        // launched.
        assertEquals(RecentStoriesAct.class.getName(), Screens.clicked(hub, hub.findViewById(R.id.recent_stories)).getComponent().getClassName());
        assertEquals(SavedStories.class.getName(), Screens.clicked(hub, hub.findViewById(R.id.saved_stories)).getComponent().getClassName());
    }

    @Test
    public void accessButtonAsksThePickerForTheStatusesFolder() {
        RecentStoriesAct recent = Screens.click(hub(), R.id.recent_stories);
        ShadowActivity.IntentForResult asked = askForFolder(recent);
        // The result must come back under request code 101 for the screen to match it.
        assertEquals(101, asked.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        // With only WhatsApp/Media present, the initial URI points at document
        // primary:WhatsApp/Media/.Statuses on the storage authority, percent-encoded.
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AWhatsApp%2FMedia%2F.Statuses",
                asked.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        // Prefix permission is added to the three grant flags, so the grant covers every document
        // below the picked tree.
        assertEquals(GRANTED | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION, asked.intent.getFlags());

        // Once the Android/media location also exists, the initial URI moves there. That path wins
        // when both folders exist.
        new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").mkdirs();
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses",
                askForFolder(recent).intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
    }

    @Test
    public void pickedFolderIsKeptAndItsStatusesFillTheGridNowOnTheNextVisitAndOnAPull() {
        Statussaver hub = hub();
        RecentStoriesAct recent = granted(hub);
        Uri tree = StorageDocumentsProvider.tree(STATUSES);
        // The tree URI is stored under wa_tree_uri and a persisted grant exists for it. A later
        // visit needs both to skip the picker.
        assertEquals(tree.toString(), PrefsHelper.getPrefs(recent).getString("wa_tree_uri", ""));
        assertEquals(tree, recent.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        // Runs the same checks twice. First on the screen that received the result, then on a
        // fresh visit from the hub, which must rebuild the grid from the stored URI alone.
        for (RecentStoriesAct screen : new RecentStoriesAct[]{recent, Screens.click(hub, R.id.recent_stories)}) {
            GridView grid = grid(screen);
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.noData).getVisibility());
            // The count is two, not three, because .nomedia is dropped. Cell 0 is the photo with
            // no play icon, and cell 1 is the video with one.
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals(View.GONE, cell(grid, 0, R.id.play).getVisibility());
            assertEquals(View.VISIBLE, cell(grid, 1, R.id.play).getVisibility());
        }

        // A status added after the first load may appear only once the grid is refreshed.
        Screens.file(STATUSES + "/c.jpg", "jpeg");
        SwipeRefreshLayout pull = recent.findViewById(R.id.swipeToRefresh);
        // Calling the listener directly does not set the spinner, so refreshing is set by hand.
        // The app must clear it when the reload ends.
        pull.setRefreshing(true);
        // mListener is the private field where SwipeRefreshLayout keeps its OnRefreshListener.
        // Invoking it runs the app's refresh code as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        Screens.idle();
        // The count is now 3: a.jpg, b.mp4 and the new c.jpg.
        assertEquals(3, grid(recent).getAdapter().getCount());
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aGrantedFolderThatCanNoLongerBeListedBringsTheAccessPanelBack() {
        Statussaver hub = hub();
        grid(granted(hub));
        File folder = photo.getParentFile();
        // Removing every file and then the folder leaves the stored URI and grant in place but
        // pointing at nothing.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        RecentStoriesAct again = Screens.click(hub, R.id.recent_stories);
        grid(again);
        // Listing the tree now fails on the new visit. The screen must show the permission panel
        // and access button again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.permission_dlg).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.sAccessBtn).getVisibility());
    }

    @Test
    public void aSavedStatusLandsInTheSaveFolderAndShowsInSavedStories() throws Exception {
        Statussaver hub = hub();
        GridView grid = grid(granted(hub));
        // Tapping a cell's R.id.linera view saves that status. The toast is read before the second
        // tap replaces it.
        cell(grid, 0, R.id.linera).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        cell(grid, 1, R.id.linera).performClick();
        // Photos go under Images and videos under Videos, each keeping its file name.
        assertSavedAs(photo, "Images/a.jpg");
        assertSavedAs(video, "Videos/b.mp4");

        SavedStories stories = Screens.click(hub, R.id.saved_stories);
        // SavedStories keeps one list per type: ssp_recycler gets the photo and recylerSsv the
        // video.
        assertEquals(1, ((RecyclerView) stories.findViewById(R.id.ssp_recycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) stories.findViewById(R.id.recylerSsv)).getAdapter().getItemCount());
    }

    @Test
    public void statusImageViewerSharesRepostsSavesAndSetsTheWallpaper() throws Exception {
        RecentStoriesAct recent = granted(hub());
        Intent opened = Screens.clicked(recent, cell(grid(recent), 0, R.id.card_data));
        // The viewer receives the document URI as a string under the images extra, not a file
        // path.
        assertEquals(document("a.jpg"), opened.getStringExtra("images"));
        ImageViewer11Act viewer = Screens.start(opened);
        // Share and repost must both hand out a stream that serves the photo's bytes.
        ViewersTest.assertSharesAndReposts(viewer, "image/*", photo);

        viewer.findViewById(R.id.save_btn).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertSavedAs(photo, "Images/a.jpg");

        // The proxy is installed before the wallpaper button is tapped, so its size hints and the
        // set bitmap are kept.
        WallpaperManager wallpaper = ViewersTest.wallpaperService();
        // Waits for the picture to load before it is set as the wallpaper.
        ViewersTest.shown(viewer.findViewById(R.id.imgview_imgvievract));
        viewer.findViewById(R.id.setAs_btn).performClick();
        assertNotNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusVideoViewerSharesRepostsAndSaves() throws Exception {
        RecentStoriesAct recent = granted(hub());
        Intent opened = Screens.clicked(recent, cell(grid(recent), 1, R.id.card_data));
        // The video is also passed under the images extra, as its document URI.
        assertEquals(document("b.mp4"), opened.getStringExtra("images"));
        VidoeAct11 player = Screens.start(opened);
        ViewersTest.assertSharesAndReposts(player, "video/*", video);

        player.findViewById(R.id.save_btn).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertSavedAs(video, "Videos/b.mp4");
    }

    @Test
    public void recentstoriesTabsListThePhotoAndVideoStatusesOfBothFolders() {
        // Recentstories reads both folder locations straight from disk, with no picker. a.jpg and
        // this c.jpg make two photos, and b.mp4 is the one video.
        Screens.file("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/c.jpg", "jpeg");
        Activity recent = Screens.start(new Intent(app, Recentstories.class));
        assertEquals(2, ((RecyclerView) recent.findViewById(R.id.image_recycler)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) recent.findViewById(R.id.recylerRsv)).getAdapter().getItemCount());
    }
}
