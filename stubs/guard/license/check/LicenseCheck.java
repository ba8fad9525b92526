package guard.license.check;

import android.app.Activity;

/**
 * Stand-in for the outside licence library, which can't be had here. It always refuses: attach()
 * finishes the activity it guards.
 */
public class LicenseCheck {
    private final Activity activity;

    public LicenseCheck(Activity activity) {
        this.activity = activity;
    }

    public void attach() {
        activity.finish();
    }
}
