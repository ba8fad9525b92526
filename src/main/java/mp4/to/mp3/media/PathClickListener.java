/*
 * Dialog click handler that writes the path it was built with into the owning MainActivity's input
 * field, which it reaches through MainActivity.editText1Of. The item index is ignored, so every
 * choice writes the same path.
 */
package mp4.to.mp3.media;

import android.content.DialogInterface;
import android.widget.EditText;

class PathClickListener implements DialogInterface.OnClickListener {
    private final String path;

    final MainActivity activity;

    PathClickListener(MainActivity receiver, String arg) {
        this.activity = receiver;
        this.path = arg;
    }

    /**
     * Takes the owning activity as its argument, not the listener.
     */
    public static EditText getInputField(Object arg) {
        if (ConstantsA.constLevel() > 0) {
            return MainActivity.editText1Of(arg);
        }
        return null;
    }

    public static String getPath(Object arg) {
        if (ByteHelper.flagLevel() <= 0) {
            return ((PathClickListener) arg).path;
        }
        return null;
    }

    public static MainActivity getOwner(Object arg) {
        if (FeatureGateA.gateLevel() > 0) {
            return ((PathClickListener) arg).activity;
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        MediaHelper2.setEditText(getInputField(getOwner(this)), getPath(this));
    }
}
