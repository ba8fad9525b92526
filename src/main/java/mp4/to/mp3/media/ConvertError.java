/*
 * Runs on the UI thread after the worker's catch block posts it. Each static getter reads one
 * stored value behind its own gate check and returns null when that check fails. The toast's
 * context is found by walking from the stored worker to its owning Button1ClickListener and then
 * to that listener's activity, so every guard in that chain must pass.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;

/**
 * Posted from the worker's catch block, so any exception from extraction, muxing or the progress
 * arithmetic ends here. Shows a fixed prefix followed by the exception's message.
 */
class ConvertError implements Runnable {
        /**
         * The failed worker, read only to reach the activity for the toast's context.
         */
        final ConvertWorker outer;
        private final ProgressDialog pd;
        private final Exception exception;
        /**
         * Entries 0 to 23 are decoded with key 2236 into the toast's prefix.
         */
        private static final short[] encodedText = {
                3729, 3731, 3735, 2204, 3730, 3723, 3743, 2204, 3743, 3735, 3834, 3739, 3741, 2204, 3739, 3832, 3833, 3717, 3739, 3832, 3728, 3733, 2182, 2204};

        ConvertError(ConvertWorker outer, ProgressDialog pd, Exception exception) {
            this.outer = outer;
            this.pd = pd;
            this.exception = exception;
        }

        /**
         * Expects the Button1ClickListener that getOwner returns, and gives null when
         * FeatureGateA.flagValue() is negative.
         */
        public static MainActivity getActivity(Object obj) {
            return FeatureGateA.flagValue() >= 0 ? Button1ClickListener.getActivity(obj) : null;
        }

        public static ConvertWorker getOuter(Object obj) {
            // Gives the stored worker only while ByteHelper.computedMask() is negative, and null
            // otherwise.
            return ByteHelper.computedMask() < 0 ? ((ConvertError) obj).outer : null;
        }

        public static Button1ClickListener getOwner(Object obj) {
            // Passes obj on to ConvertWorker.getOwner, so obj must be the ConvertWorker that
            // getOuter returns.
            return FeatureGateA.flagValue() > 0 ? ConvertWorker.getOwner(obj) : null;
        }

        public static Exception getException(Object obj) {
            return ByteHelper.computedMask() < 0 ? ((ConvertError) obj).exception : null;
        }

        public static short[] getEncodedText() {
            return ByteHelper.computedMask() < 0 ? encodedText : null;
        }

        public static ProgressDialog getPd(Object obj) {
            // Returns the dialog only when MediaHelper.sdkCheck() is zero or less.
            return MediaHelper.sdkCheck() <= 0 ? ((ConvertError) obj).pd : null;
        }

        @Override
        public void run() {
            // Dismissed before the message, because the dialog is not cancelable and would
            // otherwise stay up.
            MediaHelper.dismissDialog(getPd(this));
            // The message is the decoded prefix with the exception's message appended directly,
            // with no separator added.
            FeatureGateA.showToast(FeatureGateA.getAppContext(getActivity(getOwner(getOuter(this)))),
                    FeatureGateA.builderToString(ByteHelper.appendString(new StringBuilder(
                            FeatureGateA.decodeChars(getEncodedText(), 0, 24, 2236)),
                            MediaHelper.getExceptionMessage(getException(this)))));
        }
    }
