package mp4.to.mp3.media;

import android.view.View;

/**
 * Starts the activity's picker for request 100, which onActivityResult handles.
 */
class Button2ClickListener implements View.OnClickListener {
    final MainActivity activity;

    Button2ClickListener(MainActivity receiver) {
        this.activity = receiver;
    }

    @Override
    public void onClick(View view) {
        ByteHelper.startActivityForResult(activity, MainActivity.filePickIntentOf(activity), 100);
    }
}
