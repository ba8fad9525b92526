package mp4.to.mp3.media;

import android.view.View;

/**
 * Click listener that passes the activity captured at construction to UiRelay.handleButtonClick.
 */
class MainActivity$1 implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivity$1(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Yields the stored activity only when UiRelay.guard() is non-negative, otherwise null.
     */
    public static MainActivity getMainActivity(Object obj) {
        return UiRelay.guard() >= 0 ? ((MainActivity$1) obj).mainActivity : null;
    }

    @Override
    public void onClick(View view) {
        UiRelay.handleButtonClick(getMainActivity(this));
    }
}
