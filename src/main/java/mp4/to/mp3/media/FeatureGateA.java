/*
 * Wraps single Android and Java library calls (views, intents, files, media muxing, bitmaps,
 * cursors, collections) as static methods that take Object arguments and cast each one to the type
 * the call needs. Most wrappers run their call only when a gate value passes a sign test, and
 * otherwise skip it and return null, 0, 0L or false. The gate comes from ConstantsA, ByteHelper,
 * MediaHelper or this class's own flagValue, and the test (negative, non-positive, non-negative or
 * positive) differs from method to method. Callers must therefore treat each default as possibly
 * meaning "not run", and a wrong-typed argument fails with ClassCastException at the cast.
 * decodeChars and decryptString have no gate and rebuild strings from encoded input.
 */
package mp4.to.mp3.media;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.media.MediaScannerConnection;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class FeatureGateA {
    public static boolean enabled = true;

    /**
     * The buffered bytes are decoded with the platform default charset; null comes back when
     * MediaHelper's gate is not negative.
     */
    public static String streamToString(Object stream) {
        if (MediaHelper.flagValue() < 0) {
            return ((ByteArrayOutputStream) stream).toString();
        }
        return null;
    }

    /**
     * When ByteHelper's gate is non-negative, nothing is written and no exception is raised, so
     * the caller cannot tell that the write was skipped.
     */
    public static void writeBytes(Object stream, Object b, int off, int len) throws IOException {
        if (ByteHelper.flagValue() < 0) {
            ((FileOutputStream) stream).write((byte[]) b, off, len);
        }
    }

    /**
     * HttpURLConnection.getInputStream connects if needed and can throw IOException; the skipped
     * case returns null, so callers must check for it.
     */
    public static InputStream openInputStream(Object conn) throws IOException {
        if (MediaHelper.flagValue() < 0) {
            return ((HttpURLConnection) conn).getInputStream();
        }
        return null;
    }

    public static String getPackageNameOf(Object activity) {
        if (MediaHelper.flagValue() < 0) {
            return ((MainActivity) activity).getPackageName();
        }
        return null;
    }

    /**
     * A null result can mean either that the gate failed or that the activity has no support
     * action bar.
     */
    public static ActionBar getSupportBar(Object activity) {
        if (ConstantsA.flagValue() >= 0) {
            return ((MainActivity) activity).getSupportActionBar();
        }
        return null;
    }

    /**
     * Returns false both for a disconnected network and for a skipped gate.
     */
    public static boolean isNetworkConnected(Object nInfo) {
        if (ByteHelper.flagValue() < 0) {
            return ((NetworkInfo) nInfo).isConnected();
        }
        return false;
    }

    /**
     * Intent.setAction returns the same Intent, so calls can be chained; the null fallback breaks
     * such a chain.
     */
    public static Intent setIntentAction(Object intent, Object action) {
        if (MediaHelper.flagValue() <= 0) {
            return ((Intent) intent).setAction((String) action);
        }
        return null;
    }

    public static void setTextValue(Object view, Object text) {
        if (flagValue() >= 0) {
            ((TextView) view).setText((CharSequence) text);
        }
    }

    /**
     * File.delete returns false on failure, so false here covers both a failed delete and a
     * skipped gate.
     */
    public static boolean deleteFile(Object file) {
        if (ConstantsA.flagValue() >= 0) {
            return ((File) file).delete();
        }
        return false;
    }

    /**
     * path and mimeType are parallel arrays passed straight to MediaScannerConnection.scanFile;
     * the listener is called once for each scanned file.
     */
    public static void scanMediaFile(Object context, Object path, Object mimeType, Object listener) {
        if (ConstantsA.flagValue() >= 0) {
            MediaScannerConnection.scanFile((Context) context, (String[]) path, (String[]) mimeType, (MediaScannerConnection.OnScanCompletedListener) listener);
        }
    }

    public static void showToast(Object context, Object msg) {
        if (ByteHelper.flagValue() <= 0) {
            SketchwareUtil.showMessage((Context) context, (String) msg);
        }
    }

    public static ContentResolver getResolver(Object activity) {
        if (MediaHelper.flagValue() <= 0) {
            return ((MainActivity) activity).getContentResolver();
        }
        return null;
    }

    public static String formatDate(Object sdf, Object date) {
        if (MediaHelper.flagValue() <= 0) {
            return ((SimpleDateFormat) sdf).format((Date) date);
        }
        return null;
    }

    public static void setActionBar(Object activity, Object toolbar) {
        if (MediaHelper.flagValue() < 0) {
            ((MainActivity) activity).setSupportActionBar((Toolbar) toolbar);
        }
    }

    /**
     * Returns a fixed three-character string only when MediaHelper's gate is negative.
     */
    public static String getLabelA() {
        if (MediaHelper.flagValue() < 0) {
            return "\u06e3\u06e1\u06df";
        }
        return null;
    }

    /**
     * Recomputed on every call as a fixed constant XORed with MediaHelper.hashOf of a fixed
     * two-character string; its sign decides every wrapper here that tests flagValue directly,
     * including those reached through the aliases below.
     */
    public static int flagValue() {
        return 56230 ^ MediaHelper.hashOf("\u06df\u06e1");
    }

    // The same gate under the other names its callers use.
    public static int checkValue() { return flagValue(); }
    public static int computedMask() { return flagValue(); }
    public static int flagC() { return flagValue(); }
    public static int gateLevel() { return flagValue(); }
    public static int gateValue() { return flagValue(); }

    /**
     * Fills the whole clip area; each component is taken in the 0 to 255 range. It runs only for a
     * strictly positive ConstantsA gate.
     */
    public static void drawArgb(Object canvas, int a, int r, int g, int b) {
        if (ConstantsA.flagValue() > 0) {
            ((Canvas) canvas).drawARGB(a, r, g, b);
        }
    }

    public static String getFileSeparator() {
        if (ByteHelper.flagValue() < 0) {
            return File.separator;
        }
        return null;
    }

    /**
     * DocumentsContract.getDocumentId throws IllegalArgumentException if the Uri is not a document
     * Uri.
     */
    public static String getDocumentId(Object uri) {
        if (ConstantsA.flagValue() > 0) {
            return DocumentsContract.getDocumentId((Uri) uri);
        }
        return null;
    }

    public static void setHomeEnabled(Object bar, boolean enabled) {
        if (MediaHelper.flagValue() < 0) {
            ((ActionBar) bar).setHomeButtonEnabled(enabled);
        }
    }

    public static String getFileName(Object file) {
        if (MediaHelper.flagValue() < 0) {
            return ((File) file).getName();
        }
        return null;
    }

    /**
     * The fallback of 0 pixels cannot be told apart from a real value by range alone; it appears
     * only when MediaHelper's gate is positive.
     */
    public static int getDisplayHeight(Object metrics) {
        if (MediaHelper.flagValue() <= 0) {
            return ((DisplayMetrics) metrics).heightPixels;
        }
        return 0;
    }

    public static String editableToString(Object editable) {
        if (MediaHelper.flagValue() <= 0) {
            return ((Editable) editable).toString();
        }
        return null;
    }

    public static String bufferToString(Object buf) {
        if (ConstantsA.flagValue() >= 0) {
            return ((StringBuffer) buf).toString();
        }
        return null;
    }

    public static void closeReader(Object fileReader) throws IOException {
        if (ConstantsA.flagValue() >= 0) {
            ((FileReader) fileReader).close();
        }
    }

    /**
     * File.listFiles also returns null when the path is not a directory or cannot be read.
     */
    public static File[] listFiles(Object file) {
        if (ConstantsA.flagValue() > 0) {
            return ((File) file).listFiles();
        }
        return null;
    }

    /**
     * Returns this process's id, or 0 when ByteHelper's gate is positive.
     */
    public static int getPid() {
        if (ByteHelper.flagValue() <= 0) {
            return android.os.Process.myPid();
        }
        return 0;
    }

    /**
     * Appends the id as a new path segment, so a base ending in media with id 42 becomes one
     * ending in media/42.
     */
    public static Uri withAppendedId(Object baseUri, long id) {
        if (ByteHelper.flagValue() <= 0) {
            return ContentUris.withAppendedId((Uri) baseUri, id);
        }
        return null;
    }

    public static void addScrollChild(Object scroll, Object view) {
        if (ConstantsA.flagValue() >= 0) {
            ((HorizontalScrollView) scroll).addView((View) view);
        }
    }

    /**
     * MediaMuxer needs its tracks added before start, then stop, then release; these three
     * wrappers use different gates (ByteHelper non-positive, MediaHelper negative, ByteHelper
     * negative), so callers should not assume all three run.
     */
    public static void startMuxer(Object muxer) {
        if (ByteHelper.flagValue() <= 0) {
            ((MediaMuxer) muxer).start();
        }
    }

    /**
     * SpannableStringBuilder.append returns the same builder, so the result aliases ssb.
     */
    public static SpannableStringBuilder appendSpannable(Object ssb, Object seq) {
        if (MediaHelper.flagValue() <= 0) {
            return ((SpannableStringBuilder) ssb).append((CharSequence) seq);
        }
        return null;
    }

    public static void setPaddingView(Object view, int left, int top, int right, int bottom) {
        if (flagValue() >= 0) {
            ((View) view).setPadding(left, top, right, bottom);
        }
    }

    public static Context getAppContext(Object activity) {
        if (ByteHelper.flagValue() < 0) {
            return ((MainActivity) activity).getApplicationContext();
        }
        return null;
    }

    public static Intent setIntentType(Object intent, Object type) {
        if (flagValue() >= 0) {
            return ((Intent) intent).setType((String) type);
        }
        return null;
    }

    public static String getFilePath(Object file) {
        if (MediaHelper.flagValue() < 0) {
            return ((File) file).getPath();
        }
        return null;
    }

    /**
     * MediaExtractor.getSampleTime gives -1 once no samples remain; the skipped case returns 0L,
     * which is a valid time.
     */
    public static long getSampleTime(Object extractor) {
        if (flagValue() >= 0) {
            return ((MediaExtractor) extractor).getSampleTime();
        }
        return 0L;
    }

    public static String getUriAuthority(Object uri) {
        if (MediaHelper.flagValue() <= 0) {
            return ((Uri) uri).getAuthority();
        }
        return null;
    }

    /**
     * Collections.sort is stable; a null comparator sorts by natural ordering.
     */
    public static void sortList(Object list, Object cmp) {
        if (MediaHelper.flagValue() < 0) {
            Collections.sort((List) list, (Comparator) cmp);
        }
    }

    /**
     * append(Object) goes through String.valueOf, so a null str appends the four characters null.
     */
    public static StringBuilder appendBuilder(Object sb, Object str) {
        if (flagValue() > 0) {
            return ((StringBuilder) sb).append(str);
        }
        return null;
    }

    public static void setContentViewId(Object activity, int view) {
        if (MediaHelper.flagValue() < 0) {
            ((MainActivity) activity).setContentView(view);
        }
    }

    public static File getExternalStorage() {
        if (ByteHelper.flagValue() <= 0) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }

    /**
     * Reads data[offset] through data[offset + len - 1], and each char is the low 16 bits of the
     * element XOR key; for example 0x60 ^ 0x21 gives 0x41, which is A. A len of 0 gives an empty
     * string, and a range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] data, int offset, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The x, y, w, h rectangle must lie inside the source bitmap; the matrix is applied to that
     * region, and filter chooses smoothed sampling when the matrix scales or rotates.
     */
    public static Bitmap createBitmapCrop(Object src, int x, int y, int w, int h, Object matrix, boolean filter) {
        if (flagValue() >= 0) {
            return Bitmap.createBitmap((Bitmap) src, x, y, w, h, (Matrix) matrix, filter);
        }
        return null;
    }

    public static String getPackageNameCtx(Object context) {
        if (ByteHelper.flagValue() < 0) {
            return ((Context) context).getPackageName();
        }
        return null;
    }

    /**
     * Movie.decodeStream returns null when the stream cannot be decoded.
     */
    public static Movie decodeMovie(Object stream) {
        if (flagValue() >= 0) {
            return Movie.decodeStream((InputStream) stream);
        }
        return null;
    }

    /**
     * ContextCompat returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1); the skipped-gate
     * fallback of 0 has the same value as PERMISSION_GRANTED.
     */
    public static int checkSelfPermission(Object context, Object permission) {
        if (MediaHelper.flagValue() < 0) {
            return ContextCompat.checkSelfPermission((Context) context, (String) permission);
        }
        return 0;
    }

    public static String builderToString(Object sb) {
        if (flagValue() > 0) {
            return ((StringBuilder) sb).toString();
        }
        return null;
    }

    public static String getStringB() {
        if (ByteHelper.flagValue() <= 0) {
            return "\u06e6\u06e3\u06e1";
        }
        return null;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column name is absent.
     */
    public static int getColumnIndex(Object cursor, Object name) {
        if (flagValue() >= 0) {
            return ((Cursor) cursor).getColumnIndexOrThrow((String) name);
        }
        return 0;
    }

    public static String convertUriToPath(Object context, Object uri) {
        if (flagValue() > 0) {
            return FileUtil.convertUriToFilePath((Context) context, (Uri) uri);
        }
        return null;
    }

    public static void setImageBitmap(Object image, Object bitmap) {
        if (ByteHelper.flagValue() <= 0) {
            ((ImageView) image).setImageBitmap((Bitmap) bitmap);
        }
    }

    public static void stopMuxer(Object muxer) {
        if (MediaHelper.flagValue() < 0) {
            ((MediaMuxer) muxer).stop();
        }
    }

    public static void releaseMuxer(Object muxer) {
        if (ByteHelper.flagValue() < 0) {
            ((MediaMuxer) muxer).release();
        }
    }

    /**
     * Works in two passes: first each pair of input characters becomes one byte by looking both
     * characters up in key1, then each byte is XORed with a cycling character of key2.
     */
    public static String decryptString(String hexData) {
        String key1 = MediaHelper.emptyString();
        String key2 = MediaHelper.emptyString();

        // Build keys dynamically
        for (int i = 0; i < 15; i++) {
            // Each of the 15 rounds (i = 0 to 14) appends ByteHelper.toHex(i) to key1, so the
            // digit alphabet is assembled in order of i.
            key1 = bufferToString(MediaHelper.appendString(MediaHelper.appendString(new StringBuffer(), key1), ByteHelper.toHex(i)));
            // Each round appends to key2 an int made from i XOR (int)(MediaHelper2.randomValue() *
            // 10), so key2 depends on what randomValue returns during the call.
            key2 = bufferToString(MediaHelper.appendInt(MediaHelper.appendString(new StringBuffer(), key2), i ^ (int)(MediaHelper2.randomValue() * 10)));
        }

        // Busy-waits while key1 is non-empty
        while (ByteHelper.stringLength(key1) > 0) {}

        // Two input characters make one byte, so half the input length is the final size.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(ByteHelper.stringLength(hexData) / 2);
        for (int i = 0; i < ByteHelper.stringLength(hexData); i += 2) {
            // The first character's position in key1 becomes the high four bits and the second's
            // the low four; positions 10 and 3 give (10 << 4) | 3 = 163.
            int high = MediaHelper.indexOfChar(key1, MediaHelper2.charAt(hexData, i));
            int low = MediaHelper.indexOfChar(key1, MediaHelper2.charAt(hexData, i + 1));
            ByteHelper.writeByte(bos, (high << 4) | low);
        }

        byte[] bytes = MediaHelper.toByteArray(bos);
        int len = bytes.length;
        int keyLen = ByteHelper.stringLength(key2);
        // The XOR key repeats every keyLen bytes; for example, with keyLen 5, byte 7 uses key2
        // character 2. If there is at least one byte, keyLen must be non-zero, or i % keyLen
        // throws ArithmeticException.
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) (bytes[i] ^ MediaHelper2.charAt(key2, i % keyLen));
        }
        // The bytes are decoded with the platform default charset.
        return new String(bytes);
    }

    public static void setLinearPadding(Object linear, int left, int top, int right, int bottom) {
        if (ConstantsA.flagValue() >= 0) {
            ((LinearLayout) linear).setPadding(left, top, right, bottom);
        }
    }

    public static void startLogging() {
        if (ByteHelper.flagValue() < 0) {
            SketchLogger.startLogging();
        }
    }

    /**
     * String.valueOf turns a null obj into the text null rather than returning null.
     */
    public static String valueOfString(Object obj) {
        if (ConstantsA.flagValue() >= 0) {
            return String.valueOf(obj);
        }
        return null;
    }

    /**
     * Draws with the bitmap's top-left corner at (x, y); paint may be null for default drawing.
     */
    public static void drawBitmapAt(Object canvas, Object bmp, float x, float y, Object paint) {
        if (MediaHelper.flagValue() < 0) {
            ((Canvas) canvas).drawBitmap((Bitmap) bmp, x, y, (Paint) paint);
        }
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap decodeBitmapFile(Object path) {
        if (ByteHelper.flagValue() <= 0) {
            return BitmapFactory.decodeFile((String) path);
        }
        return null;
    }

    public static void onBackPressed(Object activity) {
        if (ByteHelper.flagValue() <= 0) {
            ((MainActivity) activity).onBackPressed();
        }
    }

    public static void setLayoutParams(Object view, Object params) {
        if (ByteHelper.flagValue() < 0) {
            ((View) view).setLayoutParams((ViewGroup.LayoutParams) params);
        }
    }

    public static String getStringC() {
        if (ByteHelper.flagValue() < 0) {
            return "\u06e5\u06e8\u06df";
        }
        return null;
    }

    public static void makeDir(Object path) {
        if (flagValue() > 0) {
            FileUtil.makeDir((String) path);
        }
    }

    public static int getBitmapWidth(Object bmp) {
        if (ConstantsA.flagValue() >= 0) {
            return ((Bitmap) bmp).getWidth();
        }
        return 0;
    }

    public static void setProgressTitle(Object dialog, Object title) {
        if (MediaHelper.flagValue() < 0) {
            ((ProgressDialog) dialog).setTitle((CharSequence) title);
        }
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when both arguments are the same
     * object, and NullPointerException for a null other.
     */
    public static void addSuppressed(Object throwable, Object other) {
        if (flagValue() >= 0) {
            ((Throwable) throwable).addSuppressed((Throwable) other);
        }
    }

    /**
     * postScale multiplies the scale after the matrix's existing transform.
     */
    public static boolean postScale(Object matrix, float sx, float sy) {
        if (flagValue() >= 0) {
            return ((Matrix) matrix).postScale(sx, sy);
        }
        return false;
    }

    /**
     * quality runs from 0 to 100 and is ignored for lossless formats such as PNG; the result is
     * false on failure or a skipped gate.
     */
    public static boolean compressBitmap(Object bmp, Object format, int quality, Object stream) {
        if (flagValue() >= 0) {
            return ((Bitmap) bmp).compress((Bitmap.CompressFormat) format, quality, (OutputStream) stream);
        }
        return false;
    }

    public static void setButtonBackground(Object btn, Object drawable) {
        if (flagValue() >= 0) {
            ((Button) btn).setBackground((Drawable) drawable);
        }
    }

    /**
     * def is returned when the tag is missing, but the skipped-gate fallback is 0 regardless of
     * def.
     */
    public static int getAttributeInt(Object exif, Object tag, int def) {
        if (ConstantsA.flagValue() >= 0) {
            return ((ExifInterface) exif).getAttributeInt((String) tag, def);
        }
        return 0;
    }

    /**
     * Process here is java.lang.Process, since android.os.Process is only named fully qualified in
     * getPid; the stream carries the process's standard output.
     */
    public static java.io.InputStream getProcessInput(Object process) {
        if (ConstantsA.flagValue() > 0) {
            return ((Process) process).getInputStream();
        }
        return null;
    }

    /**
     * Canvas.restore must pair with an earlier save on the same canvas.
     */
    public static void restoreCanvas(Object canvas) {
        if (flagValue() > 0) {
            ((Canvas) canvas).restore();
        }
    }

    /**
     * Paint.setXfermode returns the mode it was given.
     */
    public static Xfermode setXfermode(Object paint, Object mode) {
        if (ConstantsA.flagValue() > 0) {
            return ((Paint) paint).setXfermode((Xfermode) mode);
        }
        return null;
    }

    public static Intent putExtraInt(Object intent, Object key, int value) {
        if (ConstantsA.flagValue() > 0) {
            return ((Intent) intent).putExtra((String) key, value);
        }
        return null;
    }

    public static String getCursorString(Object cursor, int idx) {
        if (ByteHelper.flagValue() <= 0) {
            return ((Cursor) cursor).getString(idx);
        }
        return null;
    }

    /**
     * The argument is cast to LinearLayout, so any other view type throws ClassCastException.
     */
    public static void setBackgroundColorView(Object view, int color) {
        if (MediaHelper.flagValue() < 0) {
            ((LinearLayout) view).setBackgroundColor(color);
        }
    }

    public static String getStringD() {
        if (ConstantsA.flagValue() >= 0) {
            return "\u06e1\u06e8\u06e1";
        }
        return null;
    }

    public static void setCancelable(Object dialog, boolean val) {
        if (flagValue() >= 0) {
            ((ProgressDialog) dialog).setCancelable(val);
        }
    }

    public static Runtime getRuntime() {
        if (flagValue() > 0) {
            return Runtime.getRuntime();
        }
        return null;
    }

    /**
     * Only builds the Toast; the caller still has to call show() for it to appear.
     */
    public static Toast makeToast(Object context, Object text, int duration) {
        if (ConstantsA.flagValue() > 0) {
            return Toast.makeText((Context) context, (CharSequence) text, duration);
        }
        return null;
    }

    public static String getStringE() {
        if (ConstantsA.flagValue() >= 0) {
            return "\u06df\u06e0\u06e8";
        }
        return null;
    }

    public static void setTextSelectable(Object textView, boolean selectable) {
        if (ByteHelper.flagValue() < 0) {
            ((TextView) textView).setTextIsSelectable(selectable);
        }
    }

    /**
     * The pattern is read as a regular expression, and the same Scanner is returned.
     */
    public static Scanner useDelimiter(Object scanner, Object pattern) {
        if (ConstantsA.flagValue() >= 0) {
            return ((Scanner) scanner).useDelimiter((String) pattern);
        }
        return null;
    }

    /**
     * The cast requires an ArrayList, not just any List; false comes back when the gate is not
     * positive.
     */
    public static boolean addToList(Object list, Object elem) {
        if (flagValue() > 0) {
            return ((ArrayList) list).add(elem);
        }
        return false;
    }

    public static void setGradientColor(Object drawable, int color) {
        if (ConstantsA.flagValue() > 0) {
            ((GradientDrawable) drawable).setColor(color);
        }
    }

    /**
     * Iterator.next throws NoSuchElementException once the iterator is exhausted.
     */
    public static Object nextItem(Object iterator) {
        if (ConstantsA.flagValue() >= 0) {
            return ((Iterator) iterator).next();
        }
        return null;
    }

    public static String getStringF() {
        if (ConstantsA.flagValue() >= 0) {
            return "\u06df\u06e2\u06df";
        }
        return null;
    }

    /**
     * Returns 0 both for an empty map and when flagValue is not positive.
     */
    public static int mapSize(Object map) {
        if (flagValue() > 0) {
            return ((Map) map).size();
        }
        return 0;
    }
}
