/*
 * Handles the convert button. It reads the path typed into the activity's first input field and
 * rejects a blank or nonexistent path with a toast. For a valid path it builds an output path in
 * the same directory, shows a non-cancelable horizontal progress dialog and starts a ConvertWorker
 * on a new thread. The static getters take an instance as Object and return a field or null
 * depending on ConstantsA.flagValue(). onClick goes through these getters rather than the fields
 * directly.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import java.io.File;

class Button1ClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    /**
     * onClick reads this array in consecutive slices from index 0 through 120, each passed with
     * its own number to ConstantsA.decode or ByteHelper.decodeShorts to build the toast, path and
     * dialog texts.
     */
    private static final short[] encodedText = {
            1459, 1457, 1461, 958, 1456, 1449, 1469, 932, 958, 1492, 1455, 1458, 1495, 958, 1465, 1456, 1460, 1492, 1465, 1455, 958, 1499, 1498, 1503, 958, 1469, 1494, 1498, 1465, 1493, 3720, 3722, 3726, 2181, 3723, 3730, 3718, 2207, 2181, 3714, 3809, 3808, 3734, 3714, 3732, 2181, 3743, 3823, 3732, 2181, 3728, 3720, 3823, 3720, 2181, 3718, 3821, 2181, 3714, 3809, 3808, 3809, 3812, 2181, 3743, 3823, 3732, 2181, 3808, 3821, 3721, 3821, 3722, 2914, 1533, 373, 283, 312, 318, 261, 1449, 1514, 1527, 1460, 3810, 3817, 3839, 3716, 2286, 3812, 3811, 3718, 3716, 3722, 2286, 3817, 3722, 3727, 3716, 3809, 3716, 3718, 2272, 2272, 2272, 1830, 1885, 1856, 1829, 332, 1867, 1832, 1867, 1834, 1862, 1876, 1867, 1885, 322, 322, 322};

    Button1ClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    public static short[] getEncodedText() {
        return ConstantsA.flagValue() >= 0 ? encodedText : null;
    }

    public static MainActivity getActivity(Object obj) {
        // Casts its argument to Button1ClickListener, so any other type throws ClassCastException;
        // returns the activity only when ConstantsA.flagValue() is positive, otherwise null.
        return ConstantsA.flagValue() > 0 ? ((Button1ClickListener) obj).mainActivity : null;
    }

    public static EditText getInputField(Object obj) {
        return ConstantsA.flagValue() >= 0 ? MainActivity.editText1Of(obj) : null;
    }

    @Override
    public void onClick(View v) {
        String inputPath = FeatureGateA.editableToString(MediaHelper.getEditableText(getInputField(getActivity(Button1ClickListener.this))));
        // A path that is empty after trimming ends the click with a toast, before any file check,
        // dialog or thread.
        if (MediaHelper.isEmptyString(ByteHelper.trimString(inputPath))) {
            FeatureGateA.showToast(
                    FeatureGateA.getAppContext(getActivity(Button1ClickListener.this)),
                    ConstantsA.decode(getEncodedText(), 0, 30, 926));
            return;
        }
        File inputFile = new File(inputPath);
        // A path that does not name an existing file also ends with a toast and starts no work.
        if (!MediaHelper.fileExists(inputFile)) {
            FeatureGateA.showToast(
                    FeatureGateA.getAppContext(getActivity(Button1ClickListener.this)),
                    ByteHelper.decodeShorts(getEncodedText(), 30, 43, 2213));
            return;
        }
        String parent = MediaHelper2.parentPath(inputFile);
        String fileName = FeatureGateA.getFileName(inputFile);
        // When the name contains the marker from entry 73, baseName keeps everything before the
        // last occurrence of the marker from entry 74; e.g. if that marker sits at index 5 of a
        // 9-character name, baseName is the first 5 characters. Otherwise the whole name is kept.
        String baseName = MediaHelper.containsText(fileName, ConstantsA.decode(getEncodedText(), 73, 1, 2892))
                ? MediaHelper2.substring(fileName, 0,
                        MediaHelper.lastIndexOf(fileName,
                                ByteHelper.decodeShorts(getEncodedText(), 74, 1, 1491)))
                : fileName;
        // The output path is parent, then the slice 75–79, then baseName, then the slice 80–83, so
        // the output lands beside the input file.
        String outputPath = FeatureGateA.builderToString(
                ByteHelper.appendString(
                        ByteHelper.appendString(
                                ByteHelper.appendString(new StringBuilder(FeatureGateA.valueOfString(parent)),
                                        ByteHelper.decodeShorts(getEncodedText(), 75, 5, 346)),
                                baseName),
                        ByteHelper.decodeShorts(getEncodedText(), 80, 4, 1415)));
        // The dialog runs from 0 to 100 and cannot be cancelled, so it stays up until a result
        // runnable posted by the worker dismisses it.
        final ProgressDialog pd = new ProgressDialog(getActivity(Button1ClickListener.this));
        FeatureGateA.setProgressTitle(pd,
                ConstantsA.decode(getEncodedText(), 84, 21, 2254));
        MediaHelper2.setProgressMessage(pd,
                ByteHelper.decodeShorts(getEncodedText(), 105, 16, 364));
        MediaHelper.setProgressStyle(pd, ProgressDialog.STYLE_HORIZONTAL);
        ByteHelper.setProgressMax(pd, 100);
        FeatureGateA.setCancelable(pd, false);
        ByteHelper.showProgressDialog(pd);
        // The conversion runs off the click thread. The worker gets this listener so it can reach
        // the activity, plus the dialog it must update.
        MediaHelper2.startThread(
                new Thread(new ConvertWorker(Button1ClickListener.this, inputPath, outputPath, pd, fileName)));
    }
}
