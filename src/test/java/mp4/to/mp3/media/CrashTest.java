/*
 * Checks the default uncaught exception handler that the app installs. Handing it a crash must
 * start DebugActivity with the crash's stack trace, broadcast that trace, kill the process and
 * exit with status 1. The debug screen built from the started intent must then show the trace as
 * selectable text. guardExit turns the handler's exit into a SecurityException, so the test can
 * carry on after it.
 */
package mp4.to.mp3.media;

import android.content.Intent;
import android.os.Process;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    public void aCrashOpensTheDebugScreenWithItsTraceAndBroadcastsIt() {
        // Must come before the handler runs, or its exit would end the test JVM.
        AppHost.guardExit();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        RuntimeException crash = new IllegalStateException("boom");
        try {
            handler.uncaughtException(Thread.currentThread(), crash);
            // Reaching this line means the handler returned without trying to exit.
            fail("the process goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        }
        // ShadowProcess only records the kill; the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // The trace everywhere must equal Log.getStackTraceString of this very throwable.
        String trace = Log.getStackTraceString(crash);
        Intent debug = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
        // Exactly these two flags, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, debug.getFlags());
        assertEquals(trace, debug.getStringExtra(FeatureGateA.decodeChars(CrashHandler.getEncodedValues(), 0, 5, 0x36b)));
        boolean broadcast = false;
        for (Intent intent : shadowOf(AppHost.app()).getBroadcastIntents()) {
            // Any one matching broadcast is enough, so the flags are OR-ed over all broadcasts.
            broadcast |= SketchLogger.ACTION_LOG.equals(intent.getAction())
                    && trace.equals(intent.getStringExtra(SketchLogger.EXTRA_LOG));
        }
        assertTrue(broadcast);

        // Built from the started intent, so the screen gets the trace extra.
        DebugActivity screen = Robolectric.buildActivity(DebugActivity.class, debug).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Relies on the layout: the content's first child is a ScrollView whose first child is the
        // TextView.
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(trace, text.getText().toString());
        assertTrue(text.isTextSelectable());
    }
}
