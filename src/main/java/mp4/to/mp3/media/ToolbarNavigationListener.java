package mp4.to.mp3.media;

import android.view.View;

/**
 * Click listener that passes the activity captured at construction to FeatureGateA.onBackPressed.
 */
class ToolbarNavigationListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ToolbarNavigationListener(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Yields the stored activity only when FeatureGateA.flagValue() is non-negative, otherwise null.
     */
    public static MainActivity getMainActivity(Object obj) {
        return FeatureGateA.flagValue() >= 0 ? ((ToolbarNavigationListener) obj).mainActivity : null;
    }

    @Override
    public void onClick(View view) {
        FeatureGateA.onBackPressed(getMainActivity(this));
    }
}
