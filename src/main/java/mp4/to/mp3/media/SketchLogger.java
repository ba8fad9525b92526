package mp4.to.mp3.media;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Hands this process's log output, line by line, and crash reports on as broadcasts.
 */
class SketchLogger {
    public static final String ACTION_LOG = "mp4.to.mp3.media.ACTION_LOG";
    public static final String EXTRA_LOG = "mp4.to.mp3.media.EXTRA_LOG";

    /**
     * Starts one background thread that reads logcat for this process; it ends where logcat can't
     * be run.
     */
    public static void startLogging() {
        MediaHelper2.startThread(new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process process = ByteHelper.execCommand(FeatureGateA.getRuntime(),
                            "logcat --pid=" + FeatureGateA.getPid());
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(FeatureGateA.getProcessInput(process)));
                    String line;
                    while ((line = MediaHelper.readLine(reader)) != null) {
                        broadcastLog(line);
                    }
                } catch (Exception e) {
                    // No logcat here: the thread ends.
                }
            }
        }));
    }

    public static void broadcastLog(String text) {
        Intent intent = new Intent(ACTION_LOG);
        MediaHelper.putExtra(intent, EXTRA_LOG, text);
        MediaHelper2.sendBroadcast(SketchApplication.getContext(), intent);
    }
}
