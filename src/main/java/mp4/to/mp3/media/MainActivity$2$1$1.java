package mp4.to.mp3.media;

import android.app.ProgressDialog;

/**
 * Posted to the UI thread once per copied sample. Each instance carries a single percentage,
 * computed from sample time and track duration, for the dialog.
 */
class MainActivity$2$1$1 implements Runnable {
        final MainActivity$2$1 outer;
        private final ProgressDialog pd;
        private final int progress;

        MainActivity$2$1$1(MainActivity$2$1 outer, ProgressDialog pd, int progress) {
            this.outer = outer;
            this.pd = pd;
            this.progress = progress;
        }

        public static int getProgress(Object obj) {
            // Gives 0 instead of the stored value when FeatureGateA.flagValue() is negative.
            return FeatureGateA.flagValue() >= 0 ? ((MainActivity$2$1$1) obj).progress : 0;
        }

        public static ProgressDialog getPd(Object obj) {
            return ConstantsA.flagValue() > 0 ? ((MainActivity$2$1$1) obj).pd : null;
        }

        @Override
        public void run() {
            ByteHelper.setProgressValue(getPd(this), getProgress(this));
        }
    }
