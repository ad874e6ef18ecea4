/*
 * Robolectric checks of the business status screens from end to end. Files are written under
 * external storage, BusinessActivity is started, and each list is tapped row by row. Every started
 * intent is compared against the expected viewer class and the "data" extra. The first test covers
 * BusinessActivity's own horizontal strip, and the second walks the TABS table through both rows,
 * both tabs and all four MediaFolder pages. Both tests rely on the folder constants matching the
 * paths the screens scan.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folders.BackupMediaFolder;
import app.folders.ChatMediaFolder;
import app.folders.OtherMediaFolder;
import app.folders.StatusMediaFolder;

import com.google.android.material.tabs.TabLayout;
import com.torlera.whatswebforwa.whatsweb.bussiness.BusinessActivity;
import com.torlera.whatswebforwa.whatsweb.bussiness.RecentstoriesBusiness;
import com.torlera.whatswebforwa.whatsweb.bussiness.SavedStoriesBussiness;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {
    /**
     * Relative to external storage; the test expects BusinessActivity's strip and both status
     * pages to list files from either folder.
     */
    private static final String BUSINESS = "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/";
    private static final String LEGACY = "/WhatsApp Business/Media/.Statuses/";

    /** Each tab: the row that opens its screen, the screen, the tab and its label, its fragment, the files it lists, the viewer a tap opens. */
    private static final Object[][] TABS = {
            {R.id.recent_stories, RecentstoriesBusiness.class, 0, "Photos", StatusMediaFolder.class,
                    new String[]{BUSINESS + "s.jpg", LEGACY + "s.jpg"}, ImageViewr.class},
            {R.id.recent_stories, RecentstoriesBusiness.class, 1, "Videos", OtherMediaFolder.class,
                    new String[]{BUSINESS + "s.mp4", LEGACY + "s.mp4"}, VideoPlay.class},
            {R.id.saved_stories, SavedStoriesBussiness.class, 0, "Photos", ChatMediaFolder.class,
                    new String[]{"/Download/Whats Web/Images/p.jpg"}, ImageViewrSaved.class},
            {R.id.saved_stories, SavedStoriesBussiness.class, 1, "Videos", BackupMediaFolder.class,
                    new String[]{"/Download/Whats Web/Videos/v.mp4"}, VideoPlaysaved.class},
    };

    /** Nothing in the code starts it: its host starts it from its (exported) manifest entry. */
    private static BusinessActivity business() {
        Screens.inlineTasks();
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), BusinessActivity.class));
    }

    @Test
    public void listsTheStatusesOfBothFoldersAndATapOpensVideosInVideoPlayAndImagesInImageViewr() {
        File image = Screens.file(BUSINESS + "a.jpg", "image");
        File video = Screens.file(LEGACY + "b.mp4", "video");
        // Not an image or a video, so three files give only the two rows checked below.
        Screens.file(LEGACY + "c.txt", "other");
        BusinessActivity business = business();
        RecyclerView list = business.findViewById(R.id.status_saver_recycler);
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // Row 0 is expected to be the BUSINESS image and row 1 the LEGACY video, with the play
        // icon shown only on the video.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.playiconstatus).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.playiconstatus).getVisibility());

        List<Intent> opened = Screens.tapRows(business, list);
        assertEquals(2, opened.size());
        assertEquals(ImageViewr.class.getName(), opened.get(0).getComponent().getClassName());
        // The viewer gets the tapped file's absolute path in the "data" extra.
        assertEquals(image.getAbsolutePath(), opened.get(0).getStringExtra("data"));
        assertEquals(VideoPlay.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), opened.get(1).getStringExtra("data"));
    }

    @Test
    public void eachRowOpensItsScreenWhosePhotosAndVideosTabsListTheirFiles() {
        for (Object[] tab : TABS) {
            for (String path : (String[]) tab[5]) {
                // Each listed file gets a twin of the other type beside it, e.g. Images/p.jpg gets
                // Images/p.mp4, so a page must filter by type and not only by folder.
                Screens.file(path, "media");
                Screens.file(path.endsWith(".jpg") ? path.replace(".jpg", ".mp4") : path.replace(".mp4", ".jpg"), "other");
            }
        }
        BusinessActivity business = business();
        for (Object[] tab : TABS) {
            // The same BusinessActivity is clicked each time, so the recent-stories screen opens
            // twice, once for each tab.
            FragmentActivity screen = Screens.click(business, (Integer) tab[0]);
            assertEquals(tab[1], screen.getClass());
            TabLayout tabs = Screens.find(screen.getWindow().getDecorView(), TabLayout.class);
            assertEquals(tab[3], tabs.getTabAt((Integer) tab[2]).getText().toString());
            Fragment page = Screens.page(screen, (Integer) tab[2]);
            assertEquals(tab[4], page.getClass());
            Set<String> expected = new HashSet<>();
            for (String path : (String[]) tab[5]) {
                expected.add(new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath());
            }
            // Sets are used because the order of a page's rows is not checked here; the status
            // pages must give one entry per folder.
            Set<String> opened = new HashSet<>();
            for (Intent intent : Screens.tapRows(screen, page.getView())) {
                assertEquals(((Class<?>) tab[6]).getName(), intent.getComponent().getClassName());
                opened.add(intent.getStringExtra("data"));
            }
            // The page's class is the failure message, so a mismatch names the page.
            assertEquals(tab[4].toString(), expected, opened);
        }
    }
}
