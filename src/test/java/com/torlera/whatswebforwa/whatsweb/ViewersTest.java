/*
 * Opens each media viewer the way a user reaches it, by tapping the first row of a list on the
 * status, gallery or cleaner screens, then checks what its buttons do with the real file.
 * assertSharesAndReposts and assertSends read the shared stream back through the content resolver.
 * wallpaperService swaps the wallpaper binder for a proxy that keeps size hints, and shown waits
 * for the image loader; StatusSaverTest uses these helpers too. Setup grants permissions and
 * resets static library state, so each test starts on its own storage.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    /**
     * The root of the media folders, relative to external storage. Each test creates its files
     * below it.
     */
    private static final String MEDIA = "WhatsApp/Media/";

    @Before
    public void storageGrantedListsFilledAtOnce() {
        Screens.grantStorageAndCamera();
        Screens.inlineTasks();
        // FileProvider and Glide keep static state, and each test has its own application and storage.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Glide.tearDown();
    }

    /** Taps row {@code rowId} of the first file in the list {@code listId}, as a user opens a file. */
    private static Intent tapFirst(Activity screen, int listId, int rowId) {
        RecyclerView list = screen.findViewById(listId);
        // Position 0 must already have a view holder, so the list has to be laid out with its data
        // by the time the screen returns.
        return Screens.clicked(screen, list.findViewHolderForAdapterPosition(0).itemView.findViewById(rowId));
    }

    /** Opens the first file of a list as the app does and returns the viewer it starts. */
    private static <T extends Activity> T open(Activity screen, int listId, int rowId) {
        // The viewer type comes from the caller's variable, so a wrong screen fails with
        // ClassCastException at the call site.
        return Screens.start(tapFirst(screen, listId, rowId));
    }

    private static Activity statuses() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), Recentstories.class));
    }

    private static Activity cleanerCategory(int tile) {
        // Goes from the main menu to the cleaner and then to a category tile such as R.id.audios.
        return Screens.click(Screens.click(Screens.mainMenu(), R.id.whats_Cleaner), tile);
    }

    /** Share offers every app the file through a chooser; repost offers it to WhatsApp alone. */
    static void assertSharesAndReposts(Activity viewer, String type, File file) throws Exception {
        for (int button : new int[]{R.id.share_btn, R.id.repost_btn}) {
            Intent send = assertSends(Screens.clicked(viewer, viewer.findViewById(button)), type, file);
            // Repost must target package com.whatsapp. Share must leave the package unset so every
            // app is offered.
            assertEquals(button == R.id.repost_btn ? "com.whatsapp" : null, send.getPackage());
        }
    }

    /** A chooser for a send of {@code file} whose receiver may open the stream through the resolver. */
    private static Intent assertSends(Intent chooser, String type, File file) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The stream extra is read through the resolver and must match the file byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), served(send.getParcelableExtra(Intent.EXTRA_STREAM)));
        return send;
    }

    /** The delete button asks first; Yes removes the file, says so and closes the screen a second later. */
    private static void assertDeletesAfterAsking(Activity viewer, int button, File file, String toast) {
        viewer.findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) Screens.latestDialog();
        // The file must still exist while the dialog is up; only Yes deletes.
        assertTrue(file.exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(file.exists());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Closing is delayed. Right after the delete the viewer is still open, and one second of
        // main-looper time later it is finishing.
        assertFalse(viewer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    /**
     * The wallpaper service keeps the size an app suggests, as the system's does; Robolectric's
     * answers 0 to every call. Returns the manager whose shadow keeps the wallpaper set.
     */
    static WallpaperManager wallpaperService() {
        WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // hint[0] holds the width and hint[1] the height. Every proxy call shares the array, so a
        // later get returns what set stored.
        int[] hint = new int[2];
        // A dynamic proxy implements every IWallpaperManager method. setDimensionHints records the
        // two values, and the two getters read them back.
        Object service = Proxy.newProxyInstance(IWallpaperManager.class.getClassLoader(), new Class<?>[]{IWallpaperManager.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("setDimensionHints")) {
                        hint[0] = (int) args[0];
                        hint[1] = (int) args[1];
                    }
                    // Returns boxed ints for getWidthHint and getHeightHint, and null for any
                    // other method.
                    Object answer = method.getName().equals("getWidthHint") ? hint[0] : null;
                    return method.getName().equals("getHeightHint") ? hint[1] : answer;
                });
        // sGlobals holds the service the manager calls. Replacing its mService routes those calls
        // through the proxy for this test.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(WallpaperManager.class, "sGlobals"), "mService", service);
        return manager;
    }

    /**
     * What a content URI serves. The stream stays open: Robolectric can't close a provider's file
     * descriptor on Java 17 (see StorageDocumentsProvider.DeviceResolver).
     */
    private static byte[] served(Uri uri) throws Exception {
        // Goes through the resolver, so the provider that owns the authority must map the URI back
        // to the file.
        return RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes();
    }

    /** Waits for the image loader to show the picture in {@code image}. */
    static void shown(ImageView image) throws InterruptedException {
        // Polls up to 200 rounds of 10 ms, about two seconds, because the loader decodes off the
        // main thread. Idling the main looper each round delivers the result.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void statusPhotoViewerSharesRepostsAndSetsTheWallpaper() throws Exception {
        File photo = Screens.file(MEDIA + ".Statuses/a.jpg", "jpeg");
        // card_item in the image list opens ImageViewr, the status photo viewer.
        ImageViewr viewer = open(statuses(), R.id.image_recycler, R.id.card_item);
        assertSharesAndReposts(viewer, "image/*", photo);

        WallpaperManager wallpaper = wallpaperService();
        shown(viewer.findViewById(R.id.imgview_imgvievract));
        viewer.findViewById(R.id.setAs_btn).performClick();
        assertNotNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set succesfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusPhotoViewerSavesACopyIntoTheSaveFolderOrSaysItCant() throws Exception {
        File photo = Screens.file(MEDIA + ".Statuses/a.jpg", "jpeg bytes");
        ImageViewr viewer = open(statuses(), R.id.image_recycler, R.id.card_item);
        viewer.findViewById(R.id.save_btn).performClick();
        File copy = new File(Environment.getExternalStorageDirectory(), "Download/Whats Web/Images/a.jpg");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
        // Save copies rather than moves, so the status itself is still there.
        assertTrue(photo.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved Success"));

        photo.delete();
        // With the source gone, the same button must report failure instead of copying.
        viewer.findViewById(R.id.save_btn).performClick();
        assertEquals("Sorry we can't move file.try with other file.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPhotoViewerSharesSetsAsAndDeletes() throws Exception {
        File photo = Screens.file(MEDIA + "WhatsApp Images/b.jpg", "jpeg");
        ImageViewrSaved viewer = open(Screens.click(Screens.mainMenu(), R.id.gallery), R.id.gallery_recycler, R.id.card_item);
        assertSharesAndReposts(viewer, "image/*", photo);

        // Set-as hands the picture to other apps through an ATTACH_DATA chooser instead of setting
        // the wallpaper itself.
        Intent chooser = Screens.clicked(viewer, viewer.findViewById(R.id.setAs_btn));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        // The data is a FileProvider content URI on the app's authority, not a file path.
        assertEquals("com.torlera.whatswebforwa.whatsweb.provider", setAs.getData().getAuthority());
        assertTrue((setAs.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(setAs.getData()));

        assertDeletesAfterAsking(viewer, R.id.del_btn, photo, "Image is deleted");
    }

    @Test
    public void statusVideoPlayerSharesAndSavesACopyThatSavedStoriesLists() throws Exception {
        File video = Screens.file(MEDIA + ".Statuses/c.mp4", "mp4 bytes");
        VideoPlay player = open(statuses(), R.id.recylerRsv, R.id.card_item);
        assertSharesAndReposts(player, "video/*", video);

        player.findViewById(R.id.save_btn).performClick();
        // The saved video gets a generated name, not the source's: Status-N.mp4, where N has one
        // to four digits.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/Whats Web/Videos").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Status-\\d{1,4}\\.mp4"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved[0].toPath()));
        assertEquals("Video Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The last broadcast must ask the media scanner to index exactly the new file.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        SavedStories stories = Screens.click(Screens.click(Screens.mainMenu(), R.id.status_saver), R.id.saved_stories);
        assertEquals(1, ((RecyclerView) stories.findViewById(R.id.recylerSsv)).getAdapter().getItemCount());
    }

    @Test
    public void statusVideoPlayerSaveKeepsEveryEarlierSaveAndSaysWhenItCantCopy() throws Exception {
        File video = Screens.file(MEDIA + ".Statuses/c.mp4", "mp4 bytes");
        VideoPlay player = open(statuses(), R.id.recylerRsv, R.id.card_item);
        // Fills Status-0 through Status-9999, so every one- to four-digit name is taken. The next
        // save must pick Status-10000 and overwrite none of them.
        for (int i = 0; i < 10000; i++) {
            Screens.file("Download/Whats Web/Videos/Status-" + i + ".mp4", "earlier");
        }
        player.findViewById(R.id.save_btn).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Whats Web/Videos/Status-10000.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
        // Samples every 999th earlier file (0, 999, 1998 and so on up to 9990). Each must still
        // hold its original text.
        for (int i = 0; i < 10000; i += 999) {
            assertEquals("earlier", new String(Files.readAllBytes(saved.toPath().resolveSibling("Status-" + i + ".mp4"))));
        }

        video.delete();
        player.findViewById(R.id.save_btn).performClick();
        assertEquals("Sorry we can't move file.try with other file.", ShadowToast.getTextOfLatestToast());
        // That makes 10000 earlier files plus the one saved copy. The failed save adds nothing.
        assertEquals(10001, saved.getParentFile().list().length);
    }

    @Test
    public void galleryVideoPlayerSharesAndDeletes() throws Exception {
        File video = Screens.file(MEDIA + "WhatsApp Video/d.mp4", "mp4");
        VideoPlaysaved player = open(Screens.click(Screens.mainMenu(), R.id.gallery), R.id.galleryV_recycler, R.id.card_item);
        assertSharesAndReposts(player, "video/*", video);
        assertDeletesAfterAsking(player, R.id.delete_btn, video, "Video is deleted");
    }

    private static AudioPlay audioPlayer(File audio) {
        // Robolectric's player needs media info for the path. A 125000 ms duration with no
        // preparation delay gives a 2:05 track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(125000, 0));
        return open(cleanerCategory(R.id.audios), R.id.recyclerWCaudiorec, R.id.card_item);
    }

    @Test
    public void audioPlayerTogglesSeeksAndShowsElapsedAndRemainingTime() {
        AudioPlay player = audioPlayer(Screens.file(MEDIA + "WhatsApp Audio/e.mp3", "mp3"));
        View play = player.findViewById(R.id.play);
        play.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        // The play button toggles, and its background switches between the pause and playbutton
        // drawables.
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.playbutton, shadowOf(play.getBackground()).getCreatedFromResId());

        SeekBar seekBar = player.findViewById(R.id.seekBar);
        assertEquals(125000, seekBar.getMax());
        // Simulates a user drag to 30000 ms. fromUser is true, so the player should seek.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        // Starting from 30000, two forwards and one back must end at 35000. The looper is idled
        // between taps so queued player work runs in order.
        for (int button : new int[]{R.id.forward, R.id.forward, R.id.back}) {
            Screens.idle();
            player.findViewById(button).performClick();
        }
        Screens.idle();
        assertEquals(35000, player.mediaPlayer.getCurrentPosition());

        // The position travels in what, so one hand-built message drives a single display update
        // without waiting for positionThread.
        Message position = new Message();
        position.what = player.mediaPlayer.getCurrentPosition();
        player.new PositionHandler().handleMessage(position);
        assertEquals(35000, seekBar.getProgress());
        // 35000 ms shows as 0:35. The remaining time is 125000 - 35000 = 90000 ms, shown as -1:30.
        assertEquals("0:35", ((TextView) player.findViewById(R.id.startTime)).getText().toString());
        assertEquals("-1:30", ((TextView) player.findViewById(R.id.RemaingTime)).getText().toString());
    }

    @Test
    public void audioPlayerReleasesThePlayerWhenClosedAndClosesAtOnceOnAFileItCantPlay() {
        File audio = Screens.file(MEDIA + "WhatsApp Audio/h.mp3", "mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(125000, 0));
        Intent open = tapFirst(cleanerCategory(R.id.audios), R.id.recyclerWCaudiorec, R.id.card_item);
        ActivityController<AudioPlay> controller = Robolectric.buildActivity(AudioPlay.class, open).setup();
        MediaPlayer player = controller.get().mediaPlayer;
        controller.get().findViewById(R.id.play).performClick();
        // Running the lifecycle down to destroy must release the player into the END state and
        // stop positionThread.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(controller.get().positionThread.isAlive());

        // a voice note whose media can't be prepared
        Screens.file(MEDIA + "WhatsApp Voice Notes/i.opus", "opus");
        // No media info is registered with the shadow player for i.opus. The screen must finish
        // during setup and show a toast.
        Intent broken = tapFirst(cleanerCategory(R.id.voices), R.id.recylerWcVoiceRec, R.id.card_item);
        ActivityController<AudioPlay> closing = Robolectric.buildActivity(AudioPlay.class, broken).setup();
        assertTrue(closing.get().isFinishing());
        assertEquals("Sorry we can't play this file.", ShadowToast.getTextOfLatestToast());
        // The finishing controller still goes through its lifecycle to the end.
        closing.pause().stop().destroy();
    }

    @Test
    public void audioPlayerSharesAndDeletes() throws Exception {
        File audio = Screens.file(MEDIA + "WhatsApp Audio/f.opus", "opus");
        AudioPlay player = audioPlayer(audio);
        assertSends(Screens.clicked(player, player.findViewById(R.id.share)), "audio/*", audio);
        assertDeletesAfterAsking(player, R.id.delete, audio, "Voice is deleted");
    }

    @Test
    public void documentRowOpensTheFileThroughTheFileProvider() throws Exception {
        File document = Screens.file(MEDIA + "WhatsApp Documents/g.pdf", "pdf bytes");
        // A document opens directly through ACTION_VIEW, with application/pdf matching the .pdf
        // name.
        Intent view = tapFirst(cleanerCategory(R.id.document), R.id.RecyclerWcDocR, R.id.doccard);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.torlera.whatswebforwa.whatsweb.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(document.toPath()), served(view.getData()));

        // with no app on the device that views the type, the tap says so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView list = cleanerCategory(R.id.document).findViewById(R.id.RecyclerWcDocR);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doccard).performClick();
        assertEquals("Sorry we can't open this file.", ShadowToast.getTextOfLatestToast());
    }
}
