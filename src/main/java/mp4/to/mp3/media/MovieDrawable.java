/*
 * Draws a Movie as a looping animated Drawable stretched to its bounds. On each draw it records
 * the first frame time in startTime and sets the movie position to the elapsed time modulo the
 * duration. It then scales the canvas so the movie fills the bounds and may ask for another frame
 * through invalidateIfNeeded. Fields are read through static accessors whose gate checks can
 * return the stored value or a default.
 */
package mp4.to.mp3.media;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class MovieDrawable extends Drawable {
    private final Movie movie;
    private long startTime;

    final MainActivity activity;

    MovieDrawable(MainActivity receiver, Movie movie) {
        this.activity = receiver;
        this.movie = movie;
    }

    public static Movie getMovie(Object arg) {
        if (FeatureGateA.gateLevel() >= 0) {
            return ((MovieDrawable) arg).movie;
        }
        return null;
    }

    public static void invalidateIfNeeded(Object arg) {
        if (ByteHelper.flagLevel() >= 0) {
            return;
        }
        ((MovieDrawable) arg).invalidateSelf();
    }

    public static long getStartTime(Object arg) {
        if (ConstantsA.constLevel() > 0) {
            return ((MovieDrawable) arg).startTime;
        }
        return 0;
    }

    public static Rect boundsOf(Object arg) {
        if (MediaHelper.mediaLevel() <= 0) {
            return ((MovieDrawable) arg).getBounds();
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = ByteHelper.uptime();
        // A zero start time means no frame has been drawn yet, so this draw becomes time zero of
        // the loop.
        if (getStartTime(this) == 0) {
            this.startTime = now;
        }

        int dur = MediaHelper.duration(getMovie(this));
        if (dur == 0) dur = 1000; // fall back to a one-second loop
        // The modulo runs before the int cast, so the position stays below dur; for example, 2500
        // ms elapsed on a 1000 ms movie gives 500.
        int relTime = (int) ((now - getStartTime(this)) % dur);
        MediaHelper2.setMovieTime(getMovie(this), relTime);

        // Each axis is scaled on its own, so the aspect ratio is not kept; bounds 200 wide for a
        // 100-wide movie give scaleX 2.
        float scaleX = (float) MediaHelper2.rectWidth(boundsOf(this)) / MediaHelper.movieWidth(getMovie(this));
        float scaleY = (float) ByteHelper.rectHeight(boundsOf(this)) / MediaHelper2.movieHeight(getMovie(this));

        // Saving and restoring around the scale keeps it from affecting later drawing on the same
        // canvas.
        ByteHelper.saveCanvas(canvas);
        ByteHelper.scaleCanvas(canvas, scaleX, scaleY);
        ByteHelper.drawMovie(getMovie(this), canvas, 0, 0);
        FeatureGateA.restoreCanvas(canvas);

        invalidateIfNeeded(this);
    }

    @Override
    public int getIntrinsicWidth() {
        return MediaHelper.movieWidth(getMovie(this));
    }

    @Override
    public int getIntrinsicHeight() {
        return MediaHelper2.movieHeight(getMovie(this));
    }

    @Override
    public void setAlpha(int alpha) {
        // don't support
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // don't support
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
