/*
 * Runs after a successful conversion, posted by ConvertWorker. It dismisses the progress dialog
 * and shows a toast made of a fixed text plus the input file name. It then passes the output path
 * to FeatureGateA.scanMediaFile. It reaches the activity through a getter chain: getOuter gives
 * the worker, getOwnerOf gives its Button1ClickListener and getActivity gives the MainActivity.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;

class ConvertSuccess implements Runnable {
        final ConvertWorker outer;
        private final ProgressDialog pd;
        private final String fileName;
        private final String outputPath;
        private static final short[] encodedText = {
                3153, 3134, 2651, 3164, 3135, 3153, 3158, 3123, 3121, 3135, 2625, 2651, 2618, 2585, 2591, 2596};

        ConvertSuccess(ConvertWorker outer, ProgressDialog pd,
                String fileName, String outputPath) {
            this.outer = outer;
            this.pd = pd;
            this.fileName = fileName;
            this.outputPath = outputPath;
        }

        public static String getOutputPath(Object obj) {
            // Unlike getPd and getFileName, which accept a computedMask() of zero, this returns
            // the path only when computedMask() is strictly negative.
            return ByteHelper.computedMask() < 0 ? ((ConvertSuccess) obj).outputPath : null;
        }

        public static Button1ClickListener getOwnerOf(Object obj) {
            return ConstantsA.flagValue() > 0 ? ConvertWorker.getOwner(obj) : null;
        }

        public static short[] getEncodedText() {
            return ByteHelper.computedMask() < 0 ? encodedText : null;
        }

        public static MainActivity getActivity(Object obj) {
            return MediaHelper.sdkCheck() <= 0 ? Button1ClickListener.getActivity(obj) : null;
        }

        public static ProgressDialog getPd(Object obj) {
            return ByteHelper.computedMask() <= 0 ? ((ConvertSuccess) obj).pd : null;
        }

        public static String getFileName(Object obj) {
            return ByteHelper.computedMask() <= 0 ? ((ConvertSuccess) obj).fileName : null;
        }

        public static ConvertWorker getOuter(Object obj) {
            return MediaHelper.sdkCheck() <= 0 ? ((ConvertSuccess) obj).outer : null;
        }

        @Override
        public void run() {
            // The dialog is dismissed before the toast and scan, so it closes even if those later
            // calls fail.
            MediaHelper.dismissDialog(getPd(this));
            // The toast text is the decoded slice 0–15 followed by the name of the input file, not
            // the output file.
            FeatureGateA.showToast(FeatureGateA.getAppContext(getActivity(getOwnerOf(getOuter(this)))),
                    FeatureGateA.builderToString(ByteHelper.appendString(new StringBuilder(
                            MediaHelper2.shortsToString(getEncodedText(), 0, 16, 2683)), getFileName(this))));
            // The output path goes in as a one-element array, with null for the remaining two
            // arguments.
            FeatureGateA.scanMediaFile(
                    getActivity(getOwnerOf(getOuter(this))),
                    new String[] { getOutputPath(this) }, null, null);
        }
    }
