/*
 * Checks what MainActivity does when it starts: the views it binds, its action bar, the styled
 * button, the music, the credit toast, and which settings screen or permission request it opens.
 * The outcome depends on the all-files access app-op and on the SDK level. Tests change SDK_INT
 * and app-op modes, which are statics shared by later tests, so restoreSdk puts the SDK level back
 * after each one.
 */
package mp4.to.mp3.media;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Read when the class loads, before any test changes it.
     */
    private static final int SDK = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is a static field, so without this reset the tests that follow would run as API
        // 29.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    private static String credit() {
        // The credit toast, shown only once the read permission question is settled.
        return ByteHelper.decodeShorts(MainActivity.keys(), 124, 24, 950);
    }

    private static void allFilesAccess(int mode) {
        Context app = AppHost.app();
        // All-files access is read from app-ops for this uid and package: MODE_ERRORED denies it,
        // MODE_ALLOWED grants it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void startShowsTheStyledMainScreenBehindTheLicenceCheck() {
        ActivityController<MainActivity> controller = AppHost.start(true);
        MainActivity activity = controller.get();

        // Paired by index with pinned, so both arrays must keep the same length and order.
        String[] fields = {"_app_bar", "_coordinator", "_fab", "_toolbar", "button1", "button2", "digitalclock1",
                "edittext1", "hscroll1", "imageview1", "linear1", "linear2", "linear5", "textview89"};
        // The same numbers RulesTest pins for these R.id entries.
        int[] pinned = {0x7f08000e, 0x7f08000f, 0x7f080010, 0x7f080011, 0x7f08006d, 0x7f08006e, 0x7f0800a3,
                0x7f0800bb, 0x7f0800e9, 0x7f0800f0, 0x7f080104, 0x7f080105, 0x7f080106, 0x7f0801ec};
        for (int i = 0; i < fields.length; i++) {
            View view = activity.findViewById(pinned[i]);
            assertNotNull(fields[i], view);
            // The field must hold that very view, not just an equal one.
            assertSame(fields[i], view, ReflectionHelpers.getField(activity, fields[i]));
        }
        ActionBar bar = activity.getSupportActionBar();
        assertNotNull(bar);
        // The up button must be enabled.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(MainActivity.imageView1Of(activity).getDrawable() instanceof MovieDrawable);
        assertTrue(AppHost.toasts().contains(credit()));

        GradientDrawable background = (GradientDrawable) MainActivity.button1Of(activity).getBackground();
        // A 20 px corner radius, filled with a colour parsed from the app's encoded text.
        assertEquals(20f, background.getCornerRadius(), 0f);
        assertEquals(MediaHelper2.parseColor(ByteHelper.decodeShorts(MainActivity.keys(), 71, 7, 2561)),
                background.getColor().getDefaultColor());
        // No tint list, so nothing overrides the colour drawn by the background.
        assertNull(MainActivity.button1Of(activity).getBackgroundTintList());

        MediaPlayer music = MainActivity.mediaPlayerOf(activity);
        assertTrue(music.isPlaying());
        // Pausing and then stopping must stop the music and finish the activity.
        controller.pause().stop();
        assertFalse(music.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAllFilesAccessOpensItsSettingsForThisPackage() {
        // Denied, so startup has to send the user to the settings screen.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        MainActivity activity = AppHost.launch(true);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The per-package screen: the action comes from the app's text, and the data uri ends with
        // this app's package name.
        assertEquals(MediaHelper2.shortsToString(MainActivity.keys(), 148, 55, 2063), settings.getAction());
        assertEquals(Uri.parse(ByteHelper.decodeShorts(MainActivity.keys(), 203, 8, 1879) + activity.getPackageName()),
                settings.getData());
        assertTrue(AppHost.toasts().contains(FeatureGateA.decodeChars(MainActivity.keys(), 211, 54, 1240)));
    }

    @Test
    public void withoutThatSettingsScreenOpensTheGeneralOne() {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // General settings intent; it gets a resolving activity, while the per-package one does
        // not.
        Intent general = new Intent(ConstantsA.decode(MainActivity.keys(), 270, 51, 3150));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "Settings";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(general, settings);
        // Starting an intent with no resolving activity now throws, so the per-package request
        // fails and the app must fall back to the general one.
        shadowOf(AppHost.app()).checkActivities(true);
        MainActivity activity = AppHost.launch(true);
        assertEquals(general.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withAllFilesAccessOnlySaysSo() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        MainActivity activity = AppHost.launch(true);
        // With access granted nothing is started; only the toast is shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(AppHost.toasts().contains(ByteHelper.decodeShorts(MainActivity.keys(), 321, 22, 990)));
    }

    @Test
    public void belowApi30AsksForTheThreeStoragePermissions() {
        // An API level below 30, where the three storage permissions are asked for one by one.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // Launched without read permission, so onCreate asks for it with request code 1000.
        MainActivity activity = AppHost.launch(false);
        ShadowActivity.PermissionsRequest read = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1000, read.requestCode);
        // The credit toast waits for the answer to that request.
        assertFalse(AppHost.toasts().contains(credit()));

        // -1 is PERMISSION_DENIED: even a denial leads on to the credit toast and to the second
        // request.
        activity.onRequestPermissionsResult(1000, read.requestedPermissions, new int[]{-1});
        AppHost.idle();
        assertTrue(AppHost.toasts().contains(credit()));
        ShadowActivity.PermissionsRequest three = shadowOf(activity).getLastRequestedPermission();
        // Request 123 must ask for these three permissions, in this order.
        assertEquals(123, three.requestCode);
        assertArrayEquals(new String[]{MediaHelper2.shortsToString(MainActivity.keys(), 383, 40, 2216),
                ConstantsA.decode(MainActivity.keys(), 423, 41, 691),
                ByteHelper.decodeShorts(MainActivity.keys(), 464, 42, 2590)}, three.requestedPermissions);
    }

    @Test
    public void toolbarNavigationGoesBack() {
        MainActivity activity = AppHost.launch(true);
        boolean[] back = {false};
        // Added last, this callback is the one the dispatcher runs first, so back[0] shows that
        // the toolbar click reached the dispatcher.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back[0] = true;
            }
        });
        ((View) ReflectionHelpers.getField(MainActivity.toolbarOf(activity), "mNavButtonView")).performClick();
        assertTrue(back[0]);
    }

    @Test
    public void backgroundTaskRecoloursLinear1AndTextview89() throws InterruptedException {
        MainActivity activity = AppHost.launch(true);
        TextView text = MainActivity.textView89Of(activity);
        // Colour before the background task has changed anything.
        int before = text.getCurrentTextColor();
        // The task posts from another thread, so the looper is pumped until both the layout
        // background and the text colour have changed.
        AppHost.idleUntil(() -> MainActivity.linearOf1(activity).getBackground() instanceof ColorDrawable
                && text.getCurrentTextColor() != before);
    }
}
