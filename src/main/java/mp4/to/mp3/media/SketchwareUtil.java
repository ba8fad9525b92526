package mp4.to.mp3.media;

import android.content.Context;

class SketchwareUtil {
    /**
     * A short toast; every message of the app goes through here.
     */
    public static void showMessage(Context context, String msg) {
        MediaHelper2.showToast(FeatureGateA.makeToast(context, msg, 0));
    }
}
