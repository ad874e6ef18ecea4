/*
 * Static helpers behind the tests. They start activities from their Intents as the system would,
 * follow the chain from the manifest's launcher to the main menu, return the next started Intent
 * past permission prompts, and idle the main looper so posted work lands. They also write files
 * under external storage, search view trees, and find ViewPager pages by their tags. The AsyncTask
 * executor set by inlineTasks stays in place until another override, so tests set it before the
 * screen starts.
 */
package com.torlera.whatswebforwa.whatsweb;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app the way Android does: the launcher from the manifest, then each started screen. */
final class Screens {
    private Screens() {
    }

    /** Runs AsyncTask work inline, so a screen's lists are there once the main looper idles. */
    static void inlineTasks() {
        // Runs each AsyncTask body on the calling thread, so results are posted to the main looper
        // and delivered by the next idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void grantStorageAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** The launcher activity of the manifest, started as the home screen starts it. */
    static Activity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The MAIN/LAUNCHER activity declared in the manifest; the test fails here if none is
        // declared.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        return start(launcher);
    }

    /** Launcher, then every screen it hands on to, up to the main menu. */
    static MainActivity mainMenu() {
        Activity screen = launch();
        // Each step takes the screen the current one started last; if some screen starts nothing
        // before the main menu, next() fails with that screen's name.
        while (!(screen instanceof MainActivity)) {
            screen = next(screen);
        }
        return (MainActivity) screen;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The Intent must be explicit, because its component names the class to build; a
            // missing class fails the test as an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start and resume, and the idle that follows runs work the
            // screen posted while starting.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that {@code from} started last, built and resumed. */
    static <T extends Activity> T next(Activity from) {
        Intent intent = started(from);
        // started() returns null when nothing was started, so this turns that into a failure
        // naming the source screen.
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        return start(intent);
    }

    static <T extends Activity> T click(Activity from, int id) {
        // The returned screen is cast to whatever type the caller assigns it to, so a tile that
        // opens another screen fails with a cast error.
        from.findViewById(id).performClick();
        return next(from);
    }

    static Intent clicked(Activity from, View view) {
        view.performClick();
        // May return null when the click started nothing; callers use this to check that a tap
        // opened no screen.
        return started(from);
    }

    /** The next screen started, past the system's permission prompts. */
    static Intent started(Activity from) {
        // Idles first so that startActivity calls posted by click handlers have been made.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Permission requests show up as started Intents with this action, so they are skipped to
        // reach the screen the app itself opened.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Writes a file under external storage, as the media apps would have left it. */
    static File file(String path, String content) {
        // The path is relative to external storage; a leading slash is fine because it is resolved
        // against that directory.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try {
            // Encodes with the platform's default charset and replaces any file already at that
            // path.
            Files.write(file.toPath(), content.getBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** The first view of that type at or below root; the rows of a list are not searched. */
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and in child order, so the first match wins, and root itself counts when it
        // has the type.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // Never descends into a RecyclerView, so a page's own views (its empty text, for instance)
        // are found instead of views inside a row.
        if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Page {@code index} of the screen's ViewPager, as its FragmentPagerAdapter tagged it. */
    static Fragment page(FragmentActivity screen, int index) {
        ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", and item
        // ids equal positions unless the adapter overrides them. A null result means the pager has
        // not made that page, or the index is past the last one.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    /** Taps each row of the list at or below {@code view}; the Intents the taps started, in row order. */
    static List<Intent> tapRows(Activity screen, View view) {
        RecyclerView list = find(view, RecyclerView.class);
        List<Intent> started = new ArrayList<>();
        // Taps only the rows laid out as child views, not every adapter item. An entry is null
        // when a tap started nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            started.add(clicked(screen, list.getChildAt(i)));
        }
        return started;
    }
}
