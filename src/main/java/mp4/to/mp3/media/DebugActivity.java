/*
 * Builds its whole view in code. A selectable TextView shows a string extra read from the starting
 * intent, and a ScrollView wraps it so that a long trace can be scrolled.
 */
package mp4.to.mp3.media;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The crash screen: shows the stack trace that CrashHandler hands over.
 */
public class DebugActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The extra's key is decoded from entries 0 to 4 of CrashHandler's table with key 0x36b.
        FeatureGateA.setTextValue(text, MediaHelper2.getStringExtra(ByteHelper.debugIntent(this),
                FeatureGateA.decodeChars(CrashHandler.getEncodedValues(), 0, 5, 0x36b)));
        FeatureGateA.setTextSelectable(text, true);
        ScrollView scroll = new ScrollView(this);
        ByteHelper.addViewSafe(scroll, text);
        MediaHelper.setContentView(this, scroll);
    }
}
