/*
 * Collects static helpers that take Object arguments, cast them to an Android or Java type and
 * forward to one platform or library call. Most calls run only when a gate value from MediaHelper,
 * FeatureGateA, ConstantsA or this class's own computedMask has the sign the helper checks. When
 * that check fails, the helper returns null, 0 or false, or does nothing. decodeValue chains
 * several of these helpers: it builds two key strings, turns pairs of input characters into bytes,
 * and XORs a leading run of those bytes with the second key. Helpers whose calls throw checked
 * exceptions pass them through rethrow so they leave as unchecked throws.
 */
package mp4.to.mp3.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

public class ByteHelper {

    /**
     * Read by decodeValue through encodedShortArray, which decodes index 0 and index 1 as one
     * character each with different keys.
     */
    private static final short[] encodedShorts = {1886,3085};
    public static int seed = 37;

    /**
     * Unboxes by cast, so a null argument throws NullPointerException and a non-Integer throws
     * ClassCastException. When the gate is positive the result is 0, which callers cannot tell
     * apart from a real zero.
     */
    public static int toIntSafe(Object obj) {
        if (MediaHelper.computedMask() <= 0) {
            return ((Integer) obj).intValue();
        }
        return 0;
    }

    /**
     * The buffer's position and limit, together with the offset and size in info, mark which bytes
     * are written. trackIndex must be a value the muxer returned from addTrack.
     */
    public static void writeMuxerSample(Object muxer, int trackIndex, Object buffer, Object info) {
        if (FeatureGateA.computedMask() > 0) {
            ((MediaMuxer) muxer).writeSampleData(trackIndex, (ByteBuffer) buffer, (MediaCodec.BufferInfo) info);
        }
    }

    public static View toastView(Object toast) {
        if (MediaHelper.computedMask() <= 0) {
            return ((Toast) toast).getView();
        }
        return null;
    }

    /**
     * Has no gate. Each output character is key XOR shorts[offset + i]. For example, shorts {5}
     * with key 3 gives the single character with code 6. offset + length must stay inside the
     * array, or an ArrayIndexOutOfBoundsException is thrown. A length of 0 gives an empty string,
     * and a negative length throws NegativeArraySizeException.
     */
    public static String decodeShorts(short[] shorts, int offset, int length, int key) {
        char[] decoded = new char[length];
        int i = 0;
        while (i < length) {
            decoded[i] = (char) (key ^ shorts[offset + i]);
            i++;
        }
        return new String(decoded);
    }

    public static ClipData clipDataOf(Object intent) {
        if (FeatureGateA.computedMask() > 0) {
            return ((Intent) intent).getClipData();
        }
        return null;
    }

    public static Intent debugIntent(Object activity) {
        if (ConstantsA.flagValue() > 0) {
            return ((DebugActivity) activity).getIntent();
        }
        return null;
    }

    public static SparseBooleanArray checkedPositions(Object listView) {
        if (MediaHelper.computedMask() <= 0) {
            return ((ListView) listView).getCheckedItemPositions();
        }
        return null;
    }

    /**
     * The first two marker methods return their constant when the gate is at most zero. The last
     * two need it strictly below zero, so a gate of exactly 0 makes only the first two non-null.
     */
    public static String firstMarker() {
        if (MediaHelper.computedMask() <= 0) {
            return "\u06e2\u06e5\u06e5";
        }
        return null;
    }

    public static String secondMarker() {
        if (MediaHelper.computedMask() <= 0) {
            return "\u06df\u06e5\u06e4";
        }
        return null;
    }

    public static String thirdMarker() {
        if (MediaHelper.computedMask() < 0) {
            return "\u06e1\u06e5\u06e5";
        }
        return null;
    }

    public static String fourthMarker() {
        if (MediaHelper.computedMask() < 0) {
            return "\u06e2\u06e6\u06e4";
        }
        return null;
    }

    /**
     * Returns the map's own entry view, not a snapshot, so changes to the map show through it.
     */
    public static Set entrySetOf(Object map) {
        if (ConstantsA.flagValue() >= 0) {
            return ((Map) map).entrySet();
        }
        return null;
    }

    /**
     * Intent.setFlags replaces every existing flag rather than adding to them, and returns the
     * same intent so calls can be chained.
     */
    public static Intent setIntentFlags(Object intent, int flags) {
        if (MediaHelper.computedMask() <= 0) {
            return ((Intent) intent).setFlags(flags);
        }
        return null;
    }

    public static Uri audioContentUri() {
        if (FeatureGateA.computedMask() > 0) {
            return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return null;
    }

    public static boolean equalsIgnoreCase(Object string, Object other) {
        if (FeatureGateA.computedMask() > 0) {
            return ((String) string).equalsIgnoreCase((String) other);
        }
        return false;
    }

    /**
     * The close runs inside a try so an IOException can leave through rethrow without being
     * declared by this method.
     */
    public static void closeOutputStream(Object stream) {
        if (ConstantsA.flagValue() >= 0) {
            try {
                ((FileOutputStream) stream).close();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
    }

    /**
     * Runs only when the gate is strictly negative; otherwise it reports 0 items, the same as an
     * empty clip.
     */
    public static int clipItemCount(Object clip) {
        if (MediaHelper.computedMask() < 0) {
            return ((ClipData) clip).getItemCount();
        }

        return 0;
    }

    /**
     * Returns 0 when the gate is negative, which is below every real API level, so callers
     * comparing against a minimum level take the older-platform branch.
     */
    public static int sdkVersion() {
        if (ConstantsA.flagValue() >= 0) {
            return Build.VERSION.SDK_INT;
        }

        return 0;
    }

    public static String trimString(Object string) {
        if (MediaHelper.computedMask() < 0) {
            return ((String) string).trim();
        }
        return null;
    }

    public static void startActivityForResult(Object activity, Object intent, int requestCode) {
        if (ConstantsA.flagValue() >= 0) {
            ((MainActivity) activity).startActivityForResult((Intent) intent, requestCode);
        }
    }

    // Gate value derived from a string's hash code.
    public static int computedMask() {
        // Hashes a fixed string through MediaHelper.hashOf and XORs the hash with a constant mask.
        // Callers use only the sign of the result and its relation to zero.
        int hash = MediaHelper.hashOf("\u06e4\u06e3\u06e1");
        return 0xffe545ec ^ hash;
    }

    // The same gate under the other names its callers use.
    public static int checkValue() { return computedMask(); }
    public static int flagLevel() { return computedMask(); }
    public static int flagValue() { return computedMask(); }
    public static int gateValue() { return computedMask(); }
    public static int guardInt() { return computedMask(); }

    /**
     * Returns the String.compareTo result: negative, zero or positive by lexicographic order. When
     * the gate is not positive it returns 0, which reads as equal.
     */
    public static int  compareStrings(Object left, Object right) {
        if (ConstantsA.flagValue() > 0) {
            return ((String) left).compareTo((String) right);
        }
        return 0;
    }

    public static void setTextGravity(Object view, int gravity) {
        if (FeatureGateA.computedMask() >= 0) {
            ((TextView) view).setGravity(gravity);
        }
    }

    public static void selectTrack(Object extractor, int track) {
        if (MediaHelper.computedMask() < 0) {
            ((MediaExtractor) extractor).selectTrack(track);
        }
    }

    public static void drawMovie(Object movie, Object canvas, float left, float top) {
        if (FeatureGateA.computedMask() >= 0) {
            ((Movie) movie).draw((Canvas) canvas, left, top);
        }
    }

    public static void closeCursor(Object cursor) {
        if (ConstantsA.flagValue() > 0) {
            ((Cursor) cursor).close();
        }
    }

    public static Bitmap.CompressFormat pngFormat() {
        if (FeatureGateA.computedMask() >= 0) {
            return Bitmap.CompressFormat.PNG;
        }
        return null;
    }

    /**
     * get throws IndexOutOfBoundsException for an index outside 0 to size-1. The cast is
     * unchecked, so any List other than ArrayList throws ClassCastException.
     */
    public static Object listGet(Object list, int index) {
        if (computedMask() < 0) {
            return ((ArrayList) list).get(index);
        }
        return null;
    }

    /**
     * Both arguments must be String paths; the copying itself is done by FileUtil.copyFile.
     */
    public static void copyFile(Object source, Object target) {
        if (computedMask() <= 0) {
            FileUtil.copyFile((String) source, (String) target);
        }
    }

    public static void setSeekBarListener(Object seekBar, Object listener) {
        if (FeatureGateA.computedMask() > 0) {
            ((SeekBar) seekBar).setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) listener);
        }
    }

    public static void scaleCanvas(Object canvas, float scaleX, float scaleY) {
        if (MediaHelper.computedMask() <= 0) {
            ((Canvas) canvas).scale(scaleX, scaleY);
        }
    }

    /**
     * Uses the activity's own requestPermissions. requestPermissions further down uses
     * ActivityCompat instead and is gated by FeatureGateA with the opposite sign.
     */
    public static void requestActivityPermissions(Object activity, Object permissions, int requestCode) {
        if (computedMask() < 0) {
            ((MainActivity) activity).requestPermissions((String[]) permissions, requestCode);
        }
    }

    public static void startSketchActivity(Object application, Object intent) {
        if (ConstantsA.flagValue() >= 0) {
            ((SketchApplication) application).startActivity((Intent) intent);
        }
    }

    /**
     * options may carry sampling or bounds-only settings. BitmapFactory returns null when the file
     * cannot be decoded.
     */
    public static Bitmap decodeBitmapFile(Object path, Object options) {
        if (MediaHelper.computedMask() <= 0) {
            return BitmapFactory.decodeFile((String) path, (BitmapFactory.Options) options);
        }
        return null;
    }

    /**
     * Unlike closeOutputStream, this declares IOException and lets it propagate directly.
     */
    public static void closeInputStream(Object stream) throws IOException {
        if (MediaHelper.computedMask() < 0) {
            ((FileInputStream) stream).close();
        }
    }

    public static void setPaintAntiAlias(Object paint, boolean enabled) {
        if (FeatureGateA.computedMask() >= 0) {
            ((Paint) paint).setAntiAlias(enabled);
        }
    }

    public static void setUncaughtHandler(Object handler) {
        if (computedMask() < 0) {
            Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) handler);
        }
    }

    /**
     * show builds the dialog from the builder, displays it and returns it. The result is null when
     * the gate is not negative.
     */
    public static AlertDialog showDialog(Object builder) {
        if (computedMask() < 0) {
            return ((AlertDialog.Builder) builder).show();
        }
        return null;
    }

    public static void setProgressValue(Object dialog, int value) {
        if (ConstantsA.flagValue() >= 0) {
            ((ProgressDialog) dialog).setProgress(value);
        }
    }

    /**
     * IOException from an unreadable path propagates to the caller. A track must still be selected
     * afterward with selectTrack.
     */
    public static void setExtractorSource(Object extractor, Object path) throws IOException {
        if (ConstantsA.flagValue() > 0) {
            ((MediaExtractor) extractor).setDataSource((String) path);
        }
    }

    /**
     * Color.rgb packs the values with full alpha, for example (255, 0, 0) gives 0xFFFF0000. The
     * fallback 0 equals a fully transparent black color int.
     */
    public static int rgbColor(int red, int green, int blue) {
        if (FeatureGateA.computedMask() > 0) {
            return Color.rgb(red, green, blue);
        }
        return 0;
    }

    public static String dcimDirectory() {
        if (ConstantsA.flagValue() >= 0) {
            return Environment.DIRECTORY_DCIM;
        }
        return null;
    }

    /**
     * Returns false both when the gate blocks the call and when the path is not a directory or
     * does not exist.
     */
    public static boolean isDirectorySafe(Object file) {
        if (ConstantsA.flagValue() > 0) {
            return ((File) file).isDirectory();
        }
        return false;
    }

    public static void setLayoutGravity(Object layout, int gravity) {
        if (computedMask() < 0) {
            ((LinearLayout) layout).setGravity(gravity);
        }
    }

    public static void setToolbarNavigationClick(Object toolbar, Object listener) {
        if (FeatureGateA.computedMask() > 0) {
            ((Toolbar) toolbar).setNavigationOnClickListener((View.OnClickListener) listener);
        }
    }

    public static String uriPath(Object uri) {
        if (ConstantsA.flagValue() >= 0) {
            return ((Uri) uri).getPath();
        }
        return null;
    }

    /**
     * postSkew applies the skew after the matrix's current transform. Its boolean result is passed
     * straight back to the caller.
     */
    public static boolean postSkewMatrix(Object matrix, float skewX, float skewY) {
        if (computedMask() < 0) {
            return ((Matrix) matrix).postSkew(skewX, skewY);
        }
        return false;
    }

    public static PorterDuff.Mode srcInMode() {
        if (computedMask() <= 0) {
            return PorterDuff.Mode.SRC_IN;
        }
        return null;
    }

    public static boolean scannerHasNext(Object scanner) {
        if (MediaHelper.computedMask() <= 0) {
            return ((Scanner) scanner).hasNext();
        }
        return false;
    }

    /**
     * offset indexes the array's stored key/value pairs in key order, not a list position. Pair it
     * with keyAt to learn which list row it belongs to.
     */
    public static boolean checkedValueAt(Object checkedPositions, int offset) {
        if (ConstantsA.flagValue() > 0) {
            return ((SparseBooleanArray) checkedPositions).valueAt(offset);
        }
        return false;
    }

    /**
     * The returned save count can be passed to restoreToCount to undo every transform made after
     * this call.
     */
    public static int saveCanvas(Object canvas) {
        if (computedMask() <= 0) {
            return ((Canvas) canvas).save();
        }
        return 0;
    }

    public static void setDrawableStroke(Object drawable, int width, Object color) {
        if (FeatureGateA.computedMask() > 0) {
            ((GradientDrawable) drawable).setStroke(width, (ColorStateList) color);
        }
    }

    public static int stringLength(Object string) {
        if (ConstantsA.flagValue() > 0) {
            return ((String) string).length();
        }
        return 0;
    }

    public static void flushWriter(Object writer) throws IOException {
        if (computedMask() <= 0) {
            ((FileWriter) writer).flush();
        }
    }

    public static void addViewSafe(Object parent, Object view) {
        if (MediaHelper.computedMask() <= 0) {
            ((ScrollView) parent).addView((View) view);
        }
    }

    /**
     * Same unboxing rules as toIntSafe: null throws NullPointerException and any other boxed type
     * throws ClassCastException.
     */
    public static long toLongSafe(Object longObject) {
        if (MediaHelper.computedMask() <= 0) {
            return ((Long) longObject).longValue();
        }
        return 0L;
    }

    /**
     * uptimeMillis counts milliseconds since boot and stops during deep sleep, so it suits
     * elapsed-time measurement within one boot.
     */
    public static long uptime() {
        if (computedMask() < 0) {
            return SystemClock.uptimeMillis();
        }
        return 0L;
    }

    /**
     * openConnection does not connect yet. Connecting happens when the caller reads from or
     * connects the returned object.
     */
    public static URLConnection openUrlConnection(Object url) throws IOException {
        if (FeatureGateA.computedMask() >= 0) {
            return ((URL) url).openConnection();
        }
        return null;
    }

    public static void setSeekBarMax(Object seekBar, int max) {
        if (FeatureGateA.computedMask() > 0) {
            ((SeekBar) seekBar).setMax(max);
        }
    }

    /**
     * The try covers the gate check as well, so any exception from exec, including the checked
     * IOException, is passed through rethrow unchecked. The command string is split on whitespace
     * into arguments.
     */
    public static Process execCommand(Object runtime, Object command) {
        try {
            if (ConstantsA.flagValue() >= 0) {
                return ((Runtime) runtime).exec((String) command);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The name is a path relative to the assets root. A missing asset raises IOException, which is
     * left to the caller.
     */
    public static InputStream openAsset(Object assets, Object name) throws IOException {
        if (computedMask() < 0) {
            return ((AssetManager) assets).open((String) name);
        }
        return null;
    }

    public static void startActivityIntent(Object activity, Object intent) {
        if (MediaHelper.computedMask() < 0) {
            ((MainActivity) activity).startActivity((Intent) intent);
        }
    }

    public static void pausePlayer(Object player) {
        if (MediaHelper.computedMask() <= 0) {
            ((MediaPlayer) player).pause();
        }
    }

    /**
     * putExtra returns the same intent, so the result can be chained. Null comes back when the
     * gate is not positive.
     */
    public static Intent putExtraFlag(Object intent, Object key, boolean enabled) {
        if (ConstantsA.flagValue() > 0) {
            return ((Intent) intent).putExtra((String) key, enabled);
        }
        return null;
    }

    public static String urlDecode(Object value, Object charset) throws UnsupportedEncodingException {
        if (FeatureGateA.computedMask() >= 0) {
            return URLDecoder.decode((String) value, (String) charset);
        }
        return null;
    }

    /**
     * Reads the size field directly. A value of 0 is also what codecs report for buffers that
     * carry only flags, such as end of stream.
     */
    public static int bufferSize(Object info) {
        if (computedMask() < 0) {
            return ((MediaCodec.BufferInfo) info).size;
        }
        return 0;
    }

    public static void startPlayer(Object player) {
        if (computedMask() < 0) {
            ((MediaPlayer) player).start();
        }
    }

    public static void drawCircleOn(Object canvas, float x, float y, float radius, Object paint) {
        if (ConstantsA.flagValue() >= 0) {
            ((Canvas) canvas).drawCircle(x, y, radius, (Paint) paint);
        }
    }

    /**
     * Integer.toHexString gives lowercase digits with no leading zeros, so 14 gives "e".
     * decodeValue relies on this single-digit form for its 15 rounds.
     */
    public static String toHex(int value) {
        if (computedMask() < 0) {
            return Integer.toHexString(value);
        }
        return null;
    }

    public static AlertDialog.Builder negativeButton(Object dialogBuilder, Object label, Object listener) {
        if (computedMask() < 0) {
            return ((AlertDialog.Builder) dialogBuilder).setNegativeButton((CharSequence) label, (DialogInterface.OnClickListener) listener);
        }
        return null;
    }

    /**
     * The second argument is a regular expression, so characters such as "." or "|" must be
     * escaped. Trailing empty strings are dropped from the result.
     */
    public static String[] splitString(Object string, Object regex) {
        if (computedMask() <= 0) {
            return ((String) string).split((String) regex);
        }
        return null;
    }

    public static ColorFilter setPaintColorFilter(Object paint, Object filter) {
        if (computedMask() <= 0) {
            return ((Paint) paint).setColorFilter((ColorFilter) filter);
        }
        return null;
    }

    public static String stackTraceOf(Object throwable) {
        if (FeatureGateA.computedMask() > 0) {
            return Log.getStackTraceString((Throwable) throwable);
        }
        return null;
    }

    public static void requestPermissions(Object activity, Object permissions, int requestCode) {
        if (FeatureGateA.computedMask() > 0) {
            ActivityCompat.requestPermissions((Activity) activity, (String[]) permissions, requestCode);
        }
    }

    /**
     * The time is in microseconds, and the frame returned is a sync frame near that time rather
     * than the exact one.
     */
    public static Bitmap frameAtTime(Object retriever, long timeUs) {
        if (ConstantsA.flagValue() >= 0) {
            return ((MediaMetadataRetriever) retriever).getFrameAtTime(timeUs);
        }
        return null;
    }

    /**
     * ByteArrayOutputStream keeps only the low 8 bits, so 0x1A5 writes the byte 0xA5. decodeValue
     * depends on this for its combined nibble values.
     */
    public static void writeByte(Object stream, int value) {
        if (FeatureGateA.computedMask() >= 0) {
            ((ByteArrayOutputStream) stream).write(value);
        }
    }

    public static void setProgressMax(Object dialog, int max) {
        if (ConstantsA.flagValue() >= 0) {
            ((ProgressDialog) dialog).setMax(max);
        }
    }

    /**
     * findViewById searches the view and its descendants and returns null when no view has the id.
     */
    public static View viewById(Object parent, int viewId) {
        if (ConstantsA.flagValue() >= 0) {
            return ((View) parent).findViewById(viewId);
        }
        return null;
    }

    /**
     * Returns false for an empty cursor, which is the same value the gate fallback returns.
     */
    public static boolean moveCursorToFirst(Object cursor) {
        if (FeatureGateA.computedMask() > 0) {
            return ((Cursor) cursor).moveToFirst();
        }
        return false;
    }

    public static int rectHeight(Object rect) {
        if (MediaHelper.computedMask() <= 0) {
            return ((Rect) rect).height();
        }
        return 0;
    }

    public static StringBuilder appendString(Object builder, Object value) {
        if (ConstantsA.flagValue() > 0) {
            return ((StringBuilder) builder).append((String) value);
        }
        return null;
    }

    public static void setToastGravity(Object toast, int gravity, int xOffset, int yOffset) {
        if (MediaHelper.computedMask() < 0) {
            ((Toast) toast).setGravity(gravity, xOffset, yOffset);
        }
    }

    public static void setImageRes(Object imageView, int resId) {
        if (MediaHelper.computedMask() < 0) {
            ((ImageView) imageView).setImageResource(resId);
        }
    }

    public static void setClockBackground(Object clock, Object background) {
        if (MediaHelper.computedMask() <= 0) {
            ((DigitalClock) clock).setBackground((Drawable) background);
        }
    }

    public static void setDrawableCornerRadius(Object drawable, float radius) {
        if (ConstantsA.flagValue() > 0) {
            ((GradientDrawable) drawable).setCornerRadius(radius);
        }
    }

    public static void showProgressDialog(Object dialog) {
        if (MediaHelper.computedMask() <= 0) {
            ((ProgressDialog) dialog).show();
        }
    }

    public static void writeString(Object writer, Object text) throws IOException {
        if (ConstantsA.flagValue() >= 0) {
            ((FileWriter) writer).write((String) text);
        }
    }

    /**
     * offset and length must lie within the byte array, or an IndexOutOfBoundsException is thrown.
     */
    public static void writeBytes(Object stream, Object bytes, int offset, int length) {
        if (ConstantsA.flagValue() >= 0) {
            ((ByteArrayOutputStream) stream).write((byte[]) bytes, offset, length);
        }
    }

    public static void setPaintColor(Object paint, int color) {
        if (FeatureGateA.computedMask() > 0) {
            ((Paint) paint).setColor(color);
        }
    }

    /**
     * Only the first argument is cast. Any non-String second argument, or null, makes equals
     * return false.
     */
    public static boolean equalsString(Object string, Object other) {
        if (ConstantsA.flagValue() > 0) {
            return ((String) string).equals(other);
        }
        return false;
    }

    // Turns each pair of input characters into one byte via key1, then XORs the leading bytes with key2.
    public static String decodeValue(String hexData) {
        // i is touched only by the loop after the XOR step.
        int i = 0;
        String key1 = MediaHelper.emptyString();
        String key2 = MediaHelper.emptyString();
        // There are 15 rounds, so toHex(round) only yields the single digits "0" to "e".
        for (int round = 0; round < 15; round++) {
            // key1 collects the hex digit of each round in order, so a character's position in
            // key1 is the nibble value indexOfChar reports for it.
            key1 = FeatureGateA.bufferToString(MediaHelper.appendString(MediaHelper.appendString(new StringBuffer(), key1), toHex(round)));
            // key2 gains, in each round, the decimal form of the round number XOR an integer
            // scaled from MediaHelper2.randomValue and truncated toward zero.
            key2 = FeatureGateA.bufferToString(MediaHelper.appendInt(MediaHelper.appendString(new StringBuffer(), key2), round ^ ((int) (MediaHelper2.randomValue() * 10))));
        }
        // Capacity is half the input length because each pair of characters yields one byte. An
        // odd-length input makes the last pair read index pos + 1 equal to the input length.
        ByteArrayOutputStream out = new ByteArrayOutputStream(stringLength(hexData) / 2);
        for (int pos = 0; pos < stringLength(hexData); pos += 2) {
            // The first character of the pair gives the high nibble and the second the low one.
            // For example, indexes 10 and 3 give (10 << 4) | 3 = 163, written as the byte 0xA3.
            writeByte(out, (MediaHelper.indexOfChar(key1, MediaHelper2.charAt(hexData, pos)) << 4) | MediaHelper.indexOfChar(key1, MediaHelper2.charAt(hexData, pos + 1)));
        }
        byte[] data = MediaHelper.toByteArray(out);
        // Decodes one character from the table with its own key. Only the length of padding is
        // used later.
        String padding = decodeShorts(encodedShortArray(), 0, 1, 1855);
        while (stringLength(padding) > 0) {
            padding = MediaHelper.emptyString();
            if (stringLength(padding) != 0) {
                continue;
            } else {
                padding = decodeShorts(encodedShortArray(), 1, 1, 3180);
            }
        }
        // Only the first paddingLength bytes are XORed. paddingLength must not exceed data.length,
        // and key2 must be non-empty whenever paddingLength > 0, or the modulo throws
        // ArithmeticException.
        int paddingLength = stringLength(padding);
        int key2Length = stringLength(key2);
        int j = 0;
        while (j < paddingLength) {
            // key2 is reused cyclically. With key2Length = 3, byte 4 uses key2 char 1.
            data[j] = (byte) (data[j] ^ MediaHelper2.charAt(key2, j % key2Length));
            j++;
        }
        while (i < data.length) {
            i = stringLength(MediaHelper.emptyString()) + 1;
        }
        // new String(byte[]) decodes with the platform default charset, so non-ASCII output
        // depends on that charset.
        return new String(data);
    }

    /**
     * Hands out the shared array itself, not a copy, so callers could change what later decodes
     * read. It returns null when the gate is not strictly negative, and decodeShorts would then
     * throw NullPointerException.
     */
    public static short[] encodedShortArray() {
        if (MediaHelper.computedMask() < 0) {
            return encodedShorts;
        }
        return null;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass
        // undeclared. The RuntimeException return type lets callers write throw rethrow(x) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
