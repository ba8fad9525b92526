/*
 * Stores the application context in a static field when the application is created, so getContext
 * and getAppContext can return it. It also installs CrashHandler for uncaught exceptions before
 * logging starts and before the superclass onCreate runs.
 */
package mp4.to.mp3.media;

import android.app.Application;
import android.content.Context;

public class SketchApplication extends Application {
    // Global variable
    private static Context mApplicationContext;

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        if (ConstantsA.constLevel() > 0) {
            return SketchApplication.mApplicationContext;
        }
        return null;
    }

    @Override
    public void onCreate() {
        SketchApplication.mApplicationContext = MediaHelper.getApplicationContext(this);

        ByteHelper.setUncaughtHandler(new CrashHandler(this));

        FeatureGateA.startLogging();
        super.onCreate();
    }
}
