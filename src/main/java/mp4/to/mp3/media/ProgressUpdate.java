/*
 * Carries one percentage computed by ConvertWorker and, when run on the UI thread, sets it as the
 * progress dialog's value.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;

class ProgressUpdate implements Runnable {
        final ConvertWorker outer;
        private final ProgressDialog pd;
        private final int progress;

        ProgressUpdate(ConvertWorker outer, ProgressDialog pd, int progress) {
            this.outer = outer;
            this.pd = pd;
            this.progress = progress;
        }

        public static int getProgress(Object obj) {
            // Gives 0 instead of the stored value when FeatureGateA.flagValue() is negative.
            return FeatureGateA.flagValue() >= 0 ? ((ProgressUpdate) obj).progress : 0;
        }

        public static ProgressDialog getPd(Object obj) {
            // Returns the dialog only when ConstantsA.flagValue() is positive, otherwise null.
            return ConstantsA.flagValue() > 0 ? ((ProgressUpdate) obj).pd : null;
        }

        @Override
        public void run() {
            // Only the value is set; the dialog's maximum was fixed at 100 when it was created.
            ByteHelper.setProgressValue(getPd(this), getProgress(this));
        }
    }
