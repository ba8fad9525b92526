package mp4.to.mp3.media;

import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the platform's native GIF decoder, which Robolectric lacks: a GIF stream gives a
 * Movie of the size its header names; anything else gives null, as on a device.
 */
@Implements(Movie.class)
public class ShadowGifMovie {
    private int width;
    private int height;

    @Implementation
    protected static Movie decodeStream(InputStream is) throws IOException {
        byte[] head = new byte[10];
        if (is.read(head) < head.length || head[0] != 'G' || head[1] != 'I' || head[2] != 'F') return null;
        Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
        ShadowGifMovie shadow = Shadow.extract(movie);
        shadow.width = (head[6] & 0xff) | (head[7] & 0xff) << 8;
        shadow.height = (head[8] & 0xff) | (head[9] & 0xff) << 8;
        return movie;
    }

    @Implementation
    protected int width() {
        return width;
    }

    @Implementation
    protected int height() {
        return height;
    }
}
