/*
 * Runs on the UI thread when no track in the input matched. It dismisses the progress dialog and
 * shows a toast built from the whole encoded array. As in ConvertSuccess, getOuter, getOwner and
 * getActivity are chained to go from this runnable to the worker, its listener and the activity.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;

class NoAudioTrack implements Runnable {
        final ConvertWorker outer;
        private final ProgressDialog pd;
        private static final short[] encodedText = {
                733, 708, 720, 1225, 1235, 695, 724, 1235, 697, 699, 735, 732, 1235, 694, 704, 724, 706, 1235, 710, 699, 729, 697, 1235, 690, 697, 1235, 692, 707, 724, 1235, 724, 695, 694, 695, 690};

        NoAudioTrack(ConvertWorker outer, ProgressDialog pd) {
            this.outer = outer;
            this.pd = pd;
        }

        /**
         * The argument must be a Button1ClickListener, which is what getOwner returns.
         */
        public static MainActivity getActivity(Object obj) {
            return FeatureGateA.flagValue() >= 0 ? Button1ClickListener.getActivity(obj) : null;
        }

        public static ConvertWorker getOuter(Object obj) {
            // Returns the worker only when MediaHelper.sdkCheck() is strictly negative, otherwise
            // null.
            return MediaHelper.sdkCheck() < 0 ? ((NoAudioTrack) obj).outer : null;
        }

        public static short[] getEncodedText() {
            return MediaHelper.sdkCheck() <= 0 ? encodedText : null;
        }

        public static Button1ClickListener getOwner(Object obj) {
            return ByteHelper.computedMask() <= 0 ? ConvertWorker.getOwner(obj) : null;
        }

        public static ProgressDialog getPd(Object obj) {
            return FeatureGateA.flagValue() > 0 ? ((NoAudioTrack) obj).pd : null;
        }

        @Override
        public void run() {
            // The dialog is dismissed first, since the worker returns right after posting this and
            // nothing else closes it on this path.
            MediaHelper.dismissDialog(getPd(this));
            // The message uses entries 0–34 with the number 1267.
            FeatureGateA.showToast(FeatureGateA.getAppContext(getActivity(getOwner(getOuter(this)))),
                    ConstantsA.decode(getEncodedText(), 0, 35, 1267));
        }
    }
