/*
 * Handles exceptions that no thread catches. It builds an intent for DebugActivity from the owning
 * application's context, attaches the stack trace under a key decoded from encodedValues, and
 * starts that screen. It then broadcasts the trace and ends the process. The owner and the key are
 * read through static accessors, and their gate checks decide whether they return the stored
 * values or null.
 */
package mp4.to.mp3.media;

import android.content.Intent;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final short[] encodedValues = {
            0x30e, 0x319, 0x319, 0x304, 0x319
    };

    final SketchApplication application;

    CrashHandler(SketchApplication receiver) {
        this.application = receiver;
    }

    public static SketchApplication getOwner(Object arg) {
        if (FeatureGateA.gateLevel() > 0) {
            return ((CrashHandler) arg).application;
        }
        return null;
    }

    public static short[] getEncodedValues() {
        if (MediaHelper.mediaLevel() >= 0) {
            return null;
        }
        return encodedValues;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Intent intent = new Intent(MediaHelper.getApplicationContext(getOwner(this)), DebugActivity.class);

        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // removes the existing task so the debug screen opens on its own.
        ByteHelper.setIntentFlags(intent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        MediaHelper.putExtra(intent, FeatureGateA.decodeChars(getEncodedValues(), 0, 5, 0x36b), ByteHelper.stackTraceOf(e));

        ByteHelper.startSketchActivity(getOwner(this), intent);

        // Runs after the debug screen is requested; exitProcess(1) then ends the process with a
        // nonzero status.
        MediaHelper.broadcastLog(ByteHelper.stackTraceOf(e));
        MediaHelper2.killProcess(FeatureGateA.getPid());
        MediaHelper2.exitProcess(1);
    }
}
