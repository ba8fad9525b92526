package mp4.to.mp3.media;

import android.app.Application;
import android.os.Looper;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a device gives the app and Robolectric does not by itself: shared storage and a player for
 * the raw sound. Also opens the app as its launcher does and reads what it showed.
 */
final class AppHost {
    private AppHost() {
    }

    static void prepare() {
        guardExit();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://mp4.to.mp3.media/" + R.raw.homepage_music),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowEnvironment.addExternalDir("storage");
    }

    /**
     * Keeps the app's crash handler from ending the test JVM: its exit (MediaHelper2.exitProcess)
     * throws SecurityException instead; every other exit goes on.
     */
    @SuppressWarnings("removal")
    static void guardExit() {
        if (System.getSecurityManager() != null) return;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().equals(MediaHelper2.class.getName()) && frame.getMethodName().equals("exitProcess")) {
                        throw new SecurityException("exit " + status);
                    }
                }
            }
        });
    }

    /**
     * The main screen, with the read permission that onCreate checks granted or not.
     */
    static MainActivity launch(boolean readGranted) {
        return start(readGranted).get();
    }

    /**
     * The same, keeping the controller that moves the activity through its lifecycle.
     */
    static ActivityController<MainActivity> start(boolean readGranted) {
        prepare();
        if (readGranted) {
            shadowOf(app()).grantPermissions(FeatureGateA.decodeChars(MainActivity.keys(), 599, 40, 1956));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            texts.add(String.valueOf((CharSequence) ReflectionHelpers.getField(shadowOf(toast), "text")));
        }
        return texts;
    }

    /**
     * Runs the UI thread's queue until the condition holds, for work posted from other threads.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
