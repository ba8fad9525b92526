/*
 * Wraps single Android, java.io, java.net and collection calls in static methods that take Object
 * arguments, cast them to the needed type and then either forward the call or return a fixed
 * fallback such as null, 0, false or '\0'. Whether a call goes through depends on one of four gate
 * sources, FeatureGateA, ByteHelper, ConstantsA or MediaHelper. Each gate is compared to zero with
 * its own operator, so two wrappers can behave in opposite ways for the same gate value. The class
 * itself holds only the public sentinel field. decodeString and shortsToString turn encoded data
 * back into text, and decodeString builds both of its keys in full before it decodes any byte.
 */
package mp4.to.mp3.media;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

// Each wrapper performs its call only when the gate value of the helper class allows it.
public class MediaHelper2 {
    /**
     * Public, static and mutable; it starts at -77.
     */
    public static int sentinel = -77;

    /**
     * Passes only when FeatureGateA.gateValue() is zero or positive; a gate of -1 returns null in
     * place of the bitmap's config, so callers must allow a null Config.
     */
    public static Bitmap.Config bitmapConfig(Object bitmap) {
        if (FeatureGateA.gateValue() >= 0) {
            return ((Bitmap) bitmap).getConfig();
        }
        return null;
    }

    /**
     * The test is reversed compared with the FeatureGateA wrappers: any ByteHelper gate of zero or
     * more returns 0, and only a negative gate reaches FileUtil.calculateInSampleSize with the
     * options and the requested width and height.
     */
    public static int sampleSize(Object options, int w, int h) {
        if (ByteHelper.gateValue() >= 0) {
            return 0;
        }
        return FileUtil.calculateInSampleSize((BitmapFactory.Options) options, w, h);
    }

    /**
     * Needs a strictly positive gate: a ConstantsA gate of 0 leaves the colour unchanged, while a
     * gate of 1 applies it.
     */
    public static void setTextColor(Object view, int color) {
        if (ConstantsA.gateValue() > 0) {
            ((TextView) view).setTextColor(color);
        }
    }

    /**
     * Returns null for any positive MediaHelper gate; otherwise MediaPlayer.create runs with the
     * resource id and can also yield null, so callers should check the result either way.
     */
    public static MediaPlayer createMediaPlayer(Object context, int resId) {
        if (MediaHelper.gateValue() > 0) {
            return null;
        }
        return MediaPlayer.create((Context) context, resId);
    }

    /**
     * A ByteHelper gate of zero or more yields null; a negative gate scales to exactly w by h
     * pixels, with filter controlling filtering during the scale.
     */
    public static Bitmap scaleBitmap(Object bitmap, int w, int h, boolean filter) {
        if (ByteHelper.gateValue() >= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap((Bitmap) bitmap, w, h, filter);
    }

    public static int bitmapHeight(Object bitmap) {
        if (FeatureGateA.gateValue() >= 0) {
            return ((Bitmap) bitmap).getHeight();
        }
        return 0;
    }

    /**
     * A MediaHelper gate of 0 or below switches the up arrow on or off; the cast needs the
     * androidx ActionBar, not the platform class.
     */
    public static void setHomeAsUp(Object actionBar, boolean enable) {
        if (MediaHelper.gateValue() > 0) {
            return;
        }
        ((ActionBar) actionBar).setDisplayHomeAsUpEnabled(enable);
    }

    /**
     * Returns its literal only for a negative ByteHelper gate and null otherwise, so callers must
     * handle null.
     */
    public static String constantStringA() {
        if (ByteHelper.gateValue() < 0) {
            return "\u06e7\u06e4";
        }
        return null;
    }

    public static int displayWidth(Object metrics) {
        if (FeatureGateA.gateValue() >= 0) {
            return ((DisplayMetrics) metrics).widthPixels;
        }
        return 0;
    }

    /**
     * Returns the w by h region whose top-left corner is (x, y); that region must lie inside the
     * source bitmap, or createBitmap throws IllegalArgumentException.
     */
    public static Bitmap cropBitmap(Object bitmap, int x, int y, int w, int h) {
        if (ConstantsA.gateValue() >= 0) {
            return Bitmap.createBitmap((Bitmap) bitmap, x, y, w, h);
        }
        return null;
    }

    public static boolean isFile(Object file) {
        if (MediaHelper.gateValue() <= 0) {
            final File f = (File) file;
            return f.isFile();
        }
        return false;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a colour string it does not recognise;
     * a positive gate skips the parse and returns 0, the value of fully transparent black.
     */
    public static int parseColor(Object str) {
        if (ByteHelper.gateValue() > 0) {
            return 0;
        }
        return Color.parseColor((String) str);
    }

    public static String constantStringB() {
        if (FeatureGateA.gateValue() >= 0) {
            return "\u06e1\u06e8";
        }
        return null;
    }

    public static Object entryKey(Object entry) {
        if (MediaHelper.gateValue() >= 0) {
            return null;
        }
        return ((Map.Entry) entry).getKey();
    }

    public static Uri parseUri(Object str) {
        if (ConstantsA.gateValue() < 0) {
            return null;
        }
        return Uri.parse((String) str);
    }

    public static Uri intentData(Object intent) {
        if (ConstantsA.gateValue() > 0) {
            return ((Intent) intent).getData();
        }
        return null;
    }

    /**
     * A positive gate returns false, the same value mkdirs gives when the directory already exists
     * or cannot be made, so false alone does not show which case applied.
     */
    public static boolean mkdirs(Object file) {
        if (ByteHelper.gateValue() > 0) {
            return false;
        }
        return ((File) file).mkdirs();
    }

    /**
     * Closing a ByteArrayOutputStream has no effect on its buffer, so the stream stays usable
     * whether or not a gate of zero or more skips the close.
     */
    public static void closeStream(Object output) throws IOException {
        if (ByteHelper.gateValue() >= 0) {
            return;
        }
        ((ByteArrayOutputStream) output).close();
    }

    public static void setDrawableColor(Object drawable, Object color) {
        if (ByteHelper.gateValue() > 0) {
            return;
        }
        ((GradientDrawable) drawable).setColor((ColorStateList) color);
    }

    public static void sendBroadcast(Object context, Object intent) {
        if (ConstantsA.gateValue() >= 0) {
            ((Context) context).sendBroadcast((Intent) intent);
        }
    }

    public static String absolutePath(Object file) {
        if (FeatureGateA.gateValue() >= 0) {
            final File f = (File) file;
            return f.getAbsolutePath();
        }
        return null;
    }

    public static String constantStringC() {
        if (ByteHelper.gateValue() >= 0) {
            return null;
        }
        return "\u06e5\u06e4";
    }

    public static String constantStringD() {
        if (ConstantsA.gateValue() < 0) {
            return null;
        }
        return "\u06e6\u06e5\u06e1";
    }

    /**
     * Needs a DebugActivity; any other activity type fails the cast with ClassCastException when
     * the MediaHelper gate is 0 or below.
     */
    public static void setActivityTitle(Object activity, Object title) {
        if (MediaHelper.gateValue() <= 0) {
            ((DebugActivity) activity).setTitle((CharSequence) title);
        }
    }

    public static void setClockTextSize(Object clock, float size) {
        if (ByteHelper.gateValue() < 0) {
            ((DigitalClock) clock).setTextSize(size);
        }
    }

    /**
     * src may be null to draw the whole bitmap, and the drawn image is scaled to fill dst.
     */
    public static void drawBitmapRect(Object canvas, Object bitmap, Object src, Object dst, Object paint) {
        if (ByteHelper.gateValue() <= 0) {
            ((Canvas) canvas).drawBitmap((Bitmap) bitmap, (Rect) src, (Rect) dst, (Paint) paint);
        }
    }

    /**
     * Returns null, not the builder, when the FeatureGateA gate is 0 or below, so a chained
     * builder call on the result would throw NullPointerException.
     */
    public static AlertDialog.Builder setDialogView(Object builder, Object view) {
        if (FeatureGateA.gateValue() <= 0) {
            return null;
        }
        return ((AlertDialog.Builder) builder).setView((View) view);
    }

    /**
     * System.exit does not return once it runs; for a positive MediaHelper gate the method returns
     * normally and the process keeps running.
     */
    public static void exitProcess(int code) {
        if (MediaHelper.gateValue() > 0) {
            return;
        }
        System.exit(code);
    }

    public static ContentResolver contentResolver(Object context) {
        if (ByteHelper.gateValue() >= 0) {
            return null;
        }
        return ((Context) context).getContentResolver();
    }

    public static Bitmap.Config argb8888() {
        if (MediaHelper.gateValue() <= 0) {
            return Bitmap.Config.ARGB_8888;
        }
        return null;
    }

    public static void setProgressMessage(Object dialog, Object msg) {
        if (MediaHelper.gateValue() > 0) {
            return;
        }
        ((ProgressDialog) dialog).setMessage((CharSequence) msg);
    }

    /**
     * start and end follow String.substring, where end is exclusive: substring("abcdef", 1, 3)
     * gives "bc", and indices out of range throw StringIndexOutOfBoundsException.
     */
    public static String substring(Object str, int start, int end) {
        if (ConstantsA.gateValue() > 0) {
            return ((String) str).substring(start, end);
        }
        return null;
    }

    public static void addView(Object container, Object view) {
        if (ByteHelper.gateValue() <= 0) {
            ((LinearLayout) container).addView((View) view);
        }
    }

    public static void deleteFile(Object path) {
        if (ByteHelper.gateValue() >= 0) {
            return;
        }
        FileUtil.deleteFile((String) path);
    }

    public static void setFollowRedirects(Object conn, boolean follow) {
        if (ByteHelper.gateValue() >= 0) {
            return;
        }
        ((HttpURLConnection) conn).setInstanceFollowRedirects(follow);
    }

    public static String constantStringE() {
        if (ConstantsA.gateValue() < 0) {
            return null;
        }
        return "\u06e2\u06e7\u06e5";
    }

    public static void setRequestProperty(Object conn, Object key, Object value) {
        if (ConstantsA.gateValue() < 0) {
            return;
        }
        ((HttpURLConnection) conn).setRequestProperty((String) key, (String) value);
    }

    public static void setDataSource(Object retriever, Object path) {
        if (FeatureGateA.gateValue() <= 0) {
            return;
        }
        ((MediaMetadataRetriever) retriever).setDataSource((String) path);
    }

    public static boolean endsWith(Object str, Object suffix) {
        if (FeatureGateA.gateValue() >= 0) {
            return ((String) str).endsWith((String) suffix);
        }
        return false;
    }

    public static boolean setMovieTime(Object movie, int time) {
        if (ByteHelper.gateValue() <= 0) {
            return ((Movie) movie).setTime(time);
        }
        return false;
    }

    public static void closeWriter(Object writer) throws IOException {
        if (FeatureGateA.gateValue() <= 0) {
            return;
        }
        ((FileWriter) writer).close();
    }

    public static String getStringExtra(Object intent, Object key) {
        if (MediaHelper.gateValue() >= 0) {
            return null;
        }
        return ((Intent) intent).getStringExtra((String) key);
    }

    public static int computeKey() {
        // XOR is reversible, so computeKey() ^ 0x001ac184 gives back the value of
        // MediaHelper.hashOf for that argument.
        return 0x001ac184 ^ MediaHelper.hashOf("\u06e6\u06e4\u06e3");
    }

    public static void copyDir(Object src, Object dest) {
        if (ByteHelper.gateValue() <= 0) {
            FileUtil.copyDir((String) src, (String) dest);
        }
    }

    public static int rectWidth(Object rect) {
        if (ByteHelper.gateValue() >= 0) {
            return 0;
        }
        final Rect r = (Rect) rect;
        return r.width();
    }

    /**
     * Passes on the byte count from InputStream.read, which is -1 at end of stream; a positive
     * ByteHelper gate returns 0 without reading anything.
     */
    public static int readBytes(Object reader, Object buffer) throws IOException {
        if (ByteHelper.gateValue() <= 0) {
            return ((InputStream) reader).read((byte[]) buffer);
        }
        return 0;
    }

    public static Uri videoContentUri() {
        if (ByteHelper.gateValue() > 0) {
            return null;
        }
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    public static Uri fileUri(Object file) {
        if (FeatureGateA.gateValue() > 0) {
            return Uri.fromFile((File) file);
        }
        return null;
    }

    public static String constantStringF() {
        if (FeatureGateA.gateValue() < 0) {
            return null;
        }
        return "\u06e1\u06df\u06e5";
    }

    public static void setElevation(Object view, float elevation) {
        if (ByteHelper.gateValue() >= 0) {
            return;
        }
        ((View) view).setElevation(elevation);
    }

    public static boolean mapContainsKey(Object map, Object key) {
        if (ByteHelper.gateValue() <= 0) {
            return ((Map) map).containsKey(key);
        }
        return false;
    }

    /**
     * A thread can be started only once, and a second start throws IllegalThreadStateException; a
     * ConstantsA gate of 0 or below leaves the thread unstarted.
     */
    public static void startThread(Object thread) {
        if (ConstantsA.gateValue() <= 0) {
            return;
        }
        ((Thread) thread).start();
    }

    public static boolean startsWith(Object str, Object prefix) {
        if (MediaHelper.gateValue() >= 0) {
            return false;
        }
        return ((String) str).startsWith((String) prefix);
    }

    public static String parentPath(Object file) {
        if (ConstantsA.gateValue() >= 0) {
            return ((File) file).getParent();
        }
        return null;
    }

    /**
     * A ConstantsA gate of 0 or below reports that no elements remain, so a loop driven by this
     * method ends before its first element.
     */
    public static boolean hasNext(Object iterator) {
        if (ConstantsA.gateValue() <= 0) {
            return false;
        }
        return ((Iterator) iterator).hasNext();
    }

    public static View findView(Object activity, int id) {
        if (ConstantsA.gateValue() < 0) {
            return null;
        }
        return ((MainActivity) activity).findViewById(id);
    }

    /**
     * decodeString reads every input character through this wrapper, so a positive ByteHelper gate
     * turns each character it reads into '\0'.
     */
    public static char charAt(Object str, int index) {
        if (ByteHelper.gateValue() <= 0) {
            return ((String) str).charAt(index);
        }
        return '\0';
    }

    public static Uri imagesContentUri() {
        if (ConstantsA.gateValue() <= 0) {
            return null;
        }
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    public static void showToast(Object toast) {
        if (MediaHelper.gateValue() >= 0) {
            return;
        }
        ((Toast) toast).show();
    }

    public static void setShadow(Object clock, float radius, float dx, float dy, int color) {
        if (FeatureGateA.gateValue() < 0) {
            return;
        }
        ((DigitalClock) clock).setShadowLayer(radius, dx, dy, color);
    }

    public static String mediaFormatString(Object format, Object key) {
        if (ConstantsA.gateValue() <= 0) {
            return null;
        }
        return ((MediaFormat) format).getString((String) key);
    }

    public static void setTextSize(Object view, float size) {
        if (ByteHelper.gateValue() <= 0) {
            ((TextView) view).setTextSize(size);
        }
    }

    public static Object getSystemService(Object context, Object serviceName) {
        if (ConstantsA.gateValue() <= 0) {
            return null;
        }
        return ((Context) context).getSystemService((String) serviceName);
    }

    public static void closeReader(Object reader) {
        try {
            if (ConstantsA.gateValue() > 0) {
                ((BufferedReader) reader).close();
            }
        } catch (Throwable t) {
            // Any Throwable, including the IOException that BufferedReader.close declares, leaves
            // unchanged through rethrow, so closeReader needs no throws clause.
            throw rethrow(t);
        }
    }

    public static void killProcess(int pid) {
        if (FeatureGateA.gateValue() >= 0) {
            android.os.Process.killProcess(pid);
        }
    }

    public static void setOnClickListener(Object fab, Object listener) {
        if (MediaHelper.gateValue() >= 0) {
            return;
        }
        ((FloatingActionButton) fab).setOnClickListener((View.OnClickListener) listener);
    }

    public static Uri downloadsContentUri() {
        if (ConstantsA.gateValue() <= 0) {
            return null;
        }
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI;
    }

    public static void getLocationInWindow(Object view, Object loc) {
        if (ByteHelper.gateValue() >= 0) {
            return;
        }
        ((View) view).getLocationInWindow((int[]) loc);
    }

    /**
     * checkSelfPermission returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1);
     * the fallback for a negative gate is 0, the same value as PERMISSION_GRANTED.
     */
    public static int checkPermission(Object activity, Object permission) {
        if (ConstantsA.gateValue() >= 0) {
            return ((MainActivity) activity).checkSelfPermission((String) permission);
        }
        return 0;
    }

    public static void setEditText(Object view, Object text) {
        if (FeatureGateA.gateValue() <= 0) {
            return;
        }
        ((EditText) view).setText((CharSequence) text);
    }

    /**
     * Forwards all five query arguments unchanged; a null projection returns every column and a
     * null selection matches every row. Any MediaHelper gate of zero or more returns null, and so
     * can the query itself.
     */
    public static Cursor query(Object cr, Object uri, Object projection, Object selection, Object selectionArgs, Object sortOrder) {
        if (MediaHelper.gateValue() >= 0) {
            return null;
        }
        return ((ContentResolver) cr).query((Uri) uri, (String[]) projection, (String) selection, (String[]) selectionArgs, (String) sortOrder);
    }

    public static int sparseSize(Object array) {
        if (ConstantsA.gateValue() <= 0) {
            return 0;
        }
        return ((SparseBooleanArray) array).size();
    }

    public static AlertDialog.Builder setPositiveButton(Object builder, Object text, Object listener) {
        if (MediaHelper.gateValue() >= 0) {
            return null;
        }
        return ((AlertDialog.Builder) builder).setPositiveButton((CharSequence) text, (DialogInterface.OnClickListener) listener);
    }

    public static void clearList(Object list) {
        if (FeatureGateA.gateValue() >= 0) {
            ((ArrayList) list).clear();
        }
    }

    /**
     * ByteBuffer.allocate throws IllegalArgumentException for a negative capacity and returns a
     * heap buffer filled with zeros.
     */
    public static ByteBuffer allocateBuffer(int capacity) {
        if (FeatureGateA.gateValue() <= 0) {
            return null;
        }
        return ByteBuffer.allocate(capacity);
    }

    public static void printStackTrace(Object e) {
        if (MediaHelper.gateValue() <= 0) {
            ((IOException) e).printStackTrace();
        }
    }

    /**
     * Map.get returns null both for a missing key and for a key mapped to null, and the gated
     * fallback is null as well, so callers cannot tell these three cases apart.
     */
    public static Object mapGet(Object map, Object key) {
        if (MediaHelper.gateValue() >= 0) {
            return null;
        }
        return ((Map) map).get(key);
    }

    public static long fileLength(Object file) {
        if (FeatureGateA.gateValue() <= 0) {
            return 0L;
        }
        return ((File) file).length();
    }

    /**
     * Math.random gives a value in [0, 1); for a MediaHelper gate of zero or more the result is
     * exactly 0.0, and decodeString uses this value when it builds key2.
     */
    public static double randomValue() {
        if (MediaHelper.gateValue() >= 0) {
            return 0.0;
        }
        return Math.random();
    }

    /**
     * Reads the buffer's presentation timestamp in microseconds; a gate of zero or more returns 0.
     */
    public static long presentationTimeUs(Object info) {
        if (ByteHelper.gateValue() >= 0) {
            return 0L;
        }
        return ((MediaCodec.BufferInfo) info).presentationTimeUs;
    }

    public static boolean isExternalStorageManager() {
        if (FeatureGateA.gateValue() >= 0) {
            return Environment.isExternalStorageManager();
        }
        return false;
    }

    public static void setLayoutParams(Object view, Object params) {
        if (MediaHelper.gateValue() > 0) {
            return;
        }
        ((ImageView) view).setLayoutParams((ViewGroup.LayoutParams) params);
    }

    public static String constantStringG() {
        if (ConstantsA.gateValue() < 0) {
            return null;
        }
        return "\u06e2\u06e2\u06e7";
    }

    /**
     * getExternalFilesDir can return null when shared storage is unavailable, and a null type
     * gives the root of the app's external files directory.
     */
    public static File getExternalFilesDir(Object context, Object type) {
        if (MediaHelper.gateValue() > 0) {
            return null;
        }
        return ((Context) context).getExternalFilesDir((String) type);
    }

    // Decodes a hex-encoded string and XORs the bytes with a generated key.
    public static String decodeString(String hexData) {
        // key1 and key2 both start from MediaHelper.emptyString() and grow over the same fifteen
        // rounds; both must be complete before decoding starts, because every pair lookup and
        // every XOR reads the finished strings.
        String key1 = MediaHelper.emptyString();
        String key2 = MediaHelper.emptyString();
        int i = 0;
        while (true) {
            if (i >= 15) {
                break;
            }
            // Fifteen rounds append the text of ByteHelper.toHex(i) for i = 0..14, in order, to
            // the base string. The order fixes which position each nibble character maps to.
            key1 = FeatureGateA.bufferToString(MediaHelper.appendString(MediaHelper.appendString(new StringBuffer(), key1), ByteHelper.toHex(i)));
            // Each round appends i ^ r through MediaHelper.appendInt, where r =
            // (int)(randomValue() * 10.0) & 65535. When randomValue() returns 0.0, r is 0 and the
            // number appended is i itself; when Math.random() is used, r falls in 0..9, so i = 5
            // with r = 3 appends 5 ^ 3 = 6.
            key2 = FeatureGateA.bufferToString(MediaHelper.appendInt(MediaHelper.appendString(new StringBuffer(), key2), i ^ (((int) (randomValue() * 10.0d)) & 65535)));
            i++;
        }
        // Sized at one byte per two input characters, so a 16-character input starts with room for
        // 8 bytes; the stream grows if more are written.
        ByteArrayOutputStream out = new ByteArrayOutputStream(ByteHelper.stringLength(hexData) / 2);
        int pos = 0;
        while (pos < ByteHelper.stringLength(hexData)) {
            // Each pair of characters makes one byte: the first character's position in key1 is
            // the high nibble and the second's is the low nibble. For example, positions 3 and 10
            // give (3 << 4) | 10 = 58. The input is read two characters at a time, so its length
            // is expected to be even.
            ByteHelper.writeByte(out, MediaHelper.indexOfChar(key1, charAt(hexData, pos)) << 4 | MediaHelper.indexOfChar(key1, charAt(hexData, pos + 1)));
            pos += 2;
        }
        byte[] data = MediaHelper.toByteArray(out);
        // Computed once before the loop; if it were 0 while data held any bytes, j % key2Length
        // would throw ArithmeticException.
        int key2Length = ByteHelper.stringLength(key2);
        for (int j = 0; j < data.length; j++) {
            // The key repeats cyclically: byte j uses character j % key2Length. Because of the (byte)
            // cast, only the low 8 bits of each key character affect the result.
            data[j] = (byte) (data[j] ^ (charAt(key2, j % key2Length) & 65535));
        }
        int k = 0;
        while (true) {
            if (k >= data.length) {
                break;
            }
            k = ByteHelper.stringLength(MediaHelper.emptyString()) + 1;
        }
        // The bytes are turned into text with the platform default charset, so the result depends
        // on that default.
        return new String(data);
    }

    public static int movieHeight(Object movie) {
        if (ByteHelper.gateValue() <= 0) {
            return ((Movie) movie).height();
        }
        return 0;
    }

    public static void setImageDrawable(Object view, Object drawable) {
        if (ByteHelper.gateValue() < 0) {
            ((ImageView) view).setImageDrawable((Drawable) drawable);
        }
    }

    // Builds a string from a slice of shorts, each XORed with the key.
    public static String shortsToString(short[] src, int offset, int length, int key) {
        // length sets the size of the result; offset plus length must not pass the end of src, or
        // the loop throws ArrayIndexOutOfBoundsException, and a negative length throws
        // NegativeArraySizeException here.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so only key & 65535 matters. With key 0x41, a source value of 0x20
            // gives 0x61, and applying the same key to the output gives the input back.
            chars[i] = (char) (src[offset + i] ^ (key & 65535));
        }
        return new String(chars);
    }

    public static void setOrientation(Object layout, int orientation) {
        if (FeatureGateA.gateValue() >= 0) {
            ((LinearLayout) layout).setOrientation(orientation);
        }
    }

    /**
     * Integer.valueOf turns "42" into 42 and throws NumberFormatException for text that is not a
     * decimal int, such as "12a"; a positive ByteHelper gate returns null.
     */
    public static Integer parseInteger(Object str) {
        if (ByteHelper.gateValue() <= 0) {
            return Integer.valueOf((String) str);
        }
        return null;
    }

    /**
     * Forwards both flag arguments unchanged to InputMethodManager.toggleSoftInput; a negative
     * FeatureGateA gate skips the call.
     */
    public static void toggleSoftInput(Object imm, int flags, int mode) {
        if (FeatureGateA.gateValue() >= 0) {
            ((InputMethodManager) imm).toggleSoftInput(flags, mode);
        }
    }

    /**
     * Callers write "throw rethrow(t)" so the compiler sees a throw, but this method never
     * returns. The unchecked cast to T lets a checked Throwable leave a method that does not
     * declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
