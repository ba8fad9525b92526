/*
 * Wraps single calls on Android and Java objects in static methods that take plain Object
 * arguments, cast them to the expected type and forward the call. Each wrapper first compares a
 * gate value from ByteHelper, ConstantsA, FeatureGateA or sdkCheck against zero. When that
 * comparison fails, it skips the call and returns null, 0 or false, or does nothing. The file also
 * holds two character-XOR decoders, a string decoder keyed on character positions, and a helper
 * that rethrows checked IOExceptions without declaring them.
 */
package mp4.to.mp3.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;

/**
 * Wrappers on the same gate use different operators (<, <=, >, >=), so one gate value makes some
 * wrappers run and others fall back. With a gate of 0, for example, the <= 0 and >= 0 wrappers act
 * while the < 0 and > 0 ones return their fallback.
 */
public class MediaHelper {
    /**
     * Starts false and is public and static, so any class can change it; none of the wrappers here
     * consult it.
     */
    public static boolean ready = false;

    public static Resources getResources(Object context) {
        // Casts happen only inside the gated branch. A wrong argument type raises
        // ClassCastException, and a null argument NullPointerException, only when the gate passes;
        // on fallback any argument is accepted and null comes back.
        if (ByteHelper.checkValue() < 0) {
            return ((Context)context).getResources();
        }
        return null;
    }

    public static Intent setDataAndType(Object intent,Object uri,Object type) {
        if (ConstantsA.checkValue() > 0) {
            // The type argument is cast to String, so a non-String MIME type throws
            // ClassCastException when the gate passes.
            return ((Intent)intent).setDataAndType((Uri)uri,(String)type);
        }
        return null;
    }

    public static String toStringSafe(Object obj) {
        if (ByteHelper.checkValue() <= 0) {
            return obj.toString();
        }
        return null;
    }

    public static NetworkInfo getActiveNetworkInfo(Object manager) {
        if (ByteHelper.checkValue() <= 0) {
            return ((ConnectivityManager)manager).getActiveNetworkInfo();
        }
        return null;
    }

    public static String labelA() {
        if (ByteHelper.checkValue() <= 0) {
            return "\u06e3\u06e6\u06e2";
        }
        return null;
    }

    public static Object hashGet(Object map,Object key) {
        if (ConstantsA.checkValue() >= 0) {
            return ((HashMap)map).get(key);
        }
        return null;
    }

    public static float applyDimension(int type,float value,Object metrics) {
        if (ConstantsA.checkValue() > 0) {
            // TypedValue.applyDimension converts value in the given unit to pixels using metrics;
            // for example, 8 dp at a density of 2.0 gives 16.0. The fallback 0 is also the result
            // for a zero input, so callers cannot tell the two apart.
            return TypedValue.applyDimension(type, value,((DisplayMetrics)metrics));
        }
        return 0;
    }

    public static String getScheme(Object uri) {
        // With sdkCheck at 0, this <= 0 test passes while the < 0 tests in startActivityForResult
        // and others fall back. A negative value passes both kinds, and a positive one neither.
        if (sdkCheck() <= 0) {
            return ((Uri)uri).getScheme();
        }
        return null;
    }

    public static void drawRoundRect(Object canvas,Object rect,float rx,float ry,Object paint) {
        if (FeatureGateA.checkValue() > 0) {
            ((Canvas)canvas).drawRoundRect((RectF)rect,rx,ry,(Paint)paint);
        }
    }

    public static void setContentView(Object activity,Object view) {
        if (ByteHelper.checkValue() < 0) {
            ((DebugActivity)activity).setContentView((View)view);
        }
    }

    public static String nextToken(Object scanner) {
        if (ByteHelper.checkValue() < 0) {
            return ((Scanner)scanner).next();
        }
        return null;
    }

    public static boolean fileExists(Object file) {
        if (sdkCheck() <= 0) {
            return ((File)file).exists();
        }
        return false;
    }

    public static void startActivityForResult(Object activity,Object intent,int requestCode) {
        if (sdkCheck() < 0) {
            ((Activity)activity).startActivityForResult((Intent)intent,requestCode);
        }
    }

    public static File getExternalStoragePublicDirectory(Object type) {
        return sdkCheck() < 0 ? Environment.getExternalStoragePublicDirectory((String)type) : null;
    }

    public static boolean isEmptyString(Object string) {
        // The fallback false reads as "not empty", so on a failed gate an empty string is treated
        // as holding text.
        return ByteHelper.checkValue() <= 0 ? ((String)string).isEmpty() : false;
    }

    public static void setBackground(Object view,Object drawable) {
        if (FeatureGateA.checkValue() >= 0) {
            ((View)view).setBackground((Drawable)drawable);
        }
    }

    public static void dismissDialog(Object dialog) {
        if (sdkCheck() <= 0) {
            ((ProgressDialog)dialog).dismiss();
        }
    }

    public static boolean postRotate(Object matrix,float degrees) {
        if (ConstantsA.checkValue() > 0) {
            return ((Matrix)matrix).postRotate(degrees);
        }
        return false;
    }

    public static int addTrack(Object muxer,Object format) {
        if (sdkCheck() <= 0) {
            // MediaMuxer.addTrack returns the new track's index starting at 0, so the fallback 0
            // cannot be told apart from a real first track; tracks must be added before the muxer
            // is started.
            return ((MediaMuxer)muxer).addTrack((MediaFormat)format);
        }
        return 0;
    }

    public static int outWidth(Object options) {
        if (ConstantsA.checkValue() >= 0) {
            return ((BitmapFactory.Options)options).outWidth;
        }
        return 0;
    }

    public static String labelB() {
        if (ByteHelper.checkValue() <= 0) {
            return "\u06e8\u06e5\u06e1";
        }
        return null;
    }

    public static void broadcastLog(Object log) {
        if (ByteHelper.checkValue() < 0) {
            SketchLogger.broadcastLog((String)log);
        }
    }

    public static int getSampleFlags(Object extractor) {
        return ByteHelper.checkValue() <= 0 ? ((MediaExtractor)extractor).getSampleFlags() : 0;
    }

    public static void runOnUi(Object activity,Object action) {
        // runOnUiThread runs the action at once when called on the UI thread and otherwise queues
        // it there.
        if (FeatureGateA.checkValue() > 0) {
            ((MainActivity)activity).runOnUiThread((Runnable)action);
        }
    }

    public static void releaseExtractor(Object extractor) {
        if (ByteHelper.checkValue() < 0) {
            ((MediaExtractor)extractor).release();
        }
    }

    public static Intent putExtra(Object intent,Object key,Object value) {
        // Both key and value are cast to String, so only string extras can be stored through this
        // wrapper.
        return sdkCheck() <= 0 ? ((Intent)intent).putExtra((String)key,(String)value) : null;
    }

    public static Editable getEditableText(Object editText) {
        if (FeatureGateA.checkValue() > 0) {
        return ((EditText)editText).getText();
        }
        return null;
    }

    public static int outHeight(Object options) {
        return sdkCheck() <= 0 ? ((BitmapFactory.Options)options).outHeight : 0;
    }

    public static byte[] toByteArray(Object stream) {
        if (ConstantsA.checkValue() >= 0) {
            return ((ByteArrayOutputStream)stream).toByteArray();
        }
        return null;
    }

    public static String getMessage(Object exception) {
        if (sdkCheck() <= 0) {
            return ((IOException)exception).getMessage();
        }
        return null;
    }

    public static void setOnClick(Object button,Object listener) {
        if (ConstantsA.checkValue() >= 0) {
            ((Button)button).setOnClickListener((View.OnClickListener)listener);
        }
    }

    public static void setStroke(Object drawable,int width,int color) {
        // The width is in pixels and the color is a packed ARGB int.
        if (FeatureGateA.checkValue() > 0) {
            ((GradientDrawable)drawable).setStroke(width,color);
        }
    }

    public static int movieWidth(Object movie) {
        if (sdkCheck() < 0) {
            return ((Movie)movie).width();
        }
        return 0;
    }

    public static void setDrawables(Object textView,int left,int top,int right,int bottom) {
        if (ByteHelper.checkValue() <= 0) {
            ((TextView)textView).setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
        }
    }

    public static void setPadding(Object clock,int left,int top,int right,int bottom) {
        if (ConstantsA.checkValue() >= 0) {
            ((DigitalClock)clock).setPadding(left,top,right,bottom);
        }
    }

    public static void closeStream(Object stream) {
        try {
            // The close call sits inside the gate, so on fallback the stream stays open; an
            // IOException from close leaves through rethrow unchecked.
            if (ByteHelper.checkValue() < 0) {
                ((InputStream)stream).close();
            }
        } catch (IOException e) {
            // rethrow never returns normally; the throw in front of the call tells the compiler
            // this path ends, so no return is needed after the catch.
            throw rethrow(e);
        }
    }

    public static int nextInt(Object random,int bound) {
        // Random.nextInt(bound) gives 0 to bound-1 and throws IllegalArgumentException for a bound
        // of zero or below; for example, bound 10 gives 0 to 9, and the fallback 0 lies inside
        // that range.
        return ByteHelper.checkValue() <= 0 ? ((Random)random).nextInt(bound) : 0;
    }

    public static Bitmap createBitmap(int width,int height,Object config) {
        if (ConstantsA.checkValue() > 0) {
            return Bitmap.createBitmap(width,height,(Bitmap.Config)config);
        }
        return null;
    }

    public static int readBytes(Object stream,Object buffer) {
        try {
            // FileInputStream.read returns the count of bytes read, or -1 at end of stream; the
            // fallback 0 is neither, so it reads as an empty read that has not reached the end.
            return ConstantsA.checkValue() >= 0 ? ((FileInputStream)stream).read((byte[]) buffer) : 0;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public static int indexOfChar(Object string,int ch) {
        // String.indexOf gives -1 when ch is absent, while the fallback 0 names the first position
        // instead.
        return ByteHelper.checkValue() <= 0 ? ((String)string).indexOf(ch) : 0;
    }

    public static StringBuffer appendInt(Object buffer,int value) {
        // The StringBuffer append calls return the same buffer they were given, which lets
        // decodeString nest them; on a failed gate these wrappers return null in its place.
        return ByteHelper.checkValue() <= 0 ? ((StringBuffer)buffer).append(value) : null;
    }

    public static Context getContext() {
        return ByteHelper.checkValue() < 0 ? SketchApplication.getContext() : null;
    }

    public static StringBuffer appendString(Object buffer,Object text) {
        return ByteHelper.checkValue() < 0 ? ((StringBuffer)buffer).append((String)text) : null;
    }

    // Guard value derived from a string's hash code
    public static int sdkCheck() {
        // String.hashCode is fixed by the Java specification, so this XOR yields the same number
        // on every run and device, and each wrapper gated on it always takes the same branch.
        return 0xffe54963 ^ hashOf("\u06e3\u06e4\u06e8");
    }

    // The same gate under the other names its callers use.
    public static int computedMask() { return sdkCheck(); }
    public static int flagValue() { return sdkCheck(); }
    public static int gateValue() { return sdkCheck(); }
    public static int guardValue() { return sdkCheck(); }
    public static int mediaLevel() { return sdkCheck(); }

    public static Uri getUri(Object item) {
        return FeatureGateA.checkValue() >= 0 ? ((ClipData.Item)item).getUri() : null;
    }

    public static Iterator iterator(Object set) {
        return sdkCheck() <= 0 ? ((Set)set).iterator() : null;
    }

    public static boolean isExistFile(Object path) {
        // A failed gate reports the file as absent, the same answer as a real missing file.
        return ConstantsA.checkValue() > 0 ?  FileUtil.isExistFile((String)path) : false;
    }

    public static void setCompoundDrawablePadding(Object textView,int padding) {
        if (ConstantsA.checkValue() > 0) {
            ((TextView)textView).setCompoundDrawablePadding(padding);
        }
    }

    public static boolean advance(Object extractor) {
        return FeatureGateA.checkValue() > 0 ? ((MediaExtractor)extractor).advance() : false;
    }

    public static String toStringOf(Object exception) {
        if (FeatureGateA.checkValue() > 0) {
            return ((Exception)exception).toString();
        }
        return null;
    }

    public static int readChars(Object reader,Object buffer) {
        try {
            // FileReader.read(char[]) fills up to buffer.length chars and returns the count, or -1
            // at end of stream; the fallback 0 is neither.
            return ConstantsA.checkValue() > 0 ? ((FileReader)reader).read((char[]) buffer) : 0;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public static ClipData.Item getItemAt(Object clipData,int index) {
        // getItemAt throws IndexOutOfBoundsException for an index outside 0 to getItemCount()-1.
        return sdkCheck() < 0 ? ((ClipData)clipData).getItemAt(index) : null;
    }

    public static int lastIndexOf(Object string,Object text) {
        return FeatureGateA.checkValue() >= 0 ? ((String)string).lastIndexOf((String)text) : 0;
    }

    /**
     * Reads len shorts starting at code[key] and XORs each with offset, keeping the low 16 bits as
     * a char; for example, 0x41 with offset 0x20 gives 0x61, 'a'. If key + len passes the array
     * end, ArrayIndexOutOfBoundsException is thrown, and a negative len throws
     * NegativeArraySizeException.
     */
    public static String decodeChars(short[] code,int key,int len,int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            int charCode = code[key + i];
            char c = (char) (charCode^offset);
            chars[i] = c;
        }
        return new String(chars);
    }

    public static MediaFormat getTrackFormat(Object extractor,int index) {
        return ByteHelper.checkValue() < 0 ? ((MediaExtractor)extractor).getTrackFormat(index) : null;
    }

    /**
     * Turns each pair of characters in code into one byte by their positions in key1, so code is
     * read two characters at a time.
     */
    public static String decodeString(String code) {
        // Both keys start from emptyString, so their starting value depends on the sdkCheck gate
        // as well as on the loop below.
        String key1 = emptyString();
        String key2 = emptyString();
        int pos = 0;
        for (int i = 0; i < 15; i++) {

            // key1 gets one symbol per index 0..14, and those positions are what indexOfChar looks
            // up below. key2 gets a random digit XORed with the loop index, so it differs between
            // calls.
            key1 = FeatureGateA.bufferToString(MediaHelper.appendString(MediaHelper.appendString(new StringBuffer(),key1),ByteHelper.toHex(i)));
            key2 = FeatureGateA.bufferToString(MediaHelper.appendInt(MediaHelper.appendString(new StringBuffer(),key2),(int)(MediaHelper2.randomValue()*10)^i));
        }

        // The capacity is half the input length because each character pair yields one byte; it
        // only sets the initial size, and the stream grows if more is written.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(ByteHelper.stringLength(code)/2);
        for (int i = 0; i < ByteHelper.stringLength(code); i+=2) {
            // Two input characters make one output byte: the high nibble is the first character's
            // index in key1 and the low nibble the second's. For example, indices 3 and 10 give (3
            // << 4) | 10 = 58.
            int byteVal = (MediaHelper.indexOfChar(key1,MediaHelper2.charAt(code,i))<<4)|MediaHelper.indexOfChar(key1,MediaHelper2.charAt(code,i+1));
            ByteHelper.writeByte(bos,byteVal);
        }
        // toByteArray returns a new array holding every byte written so far, one per character
        // pair.
        byte[] data = MediaHelper.toByteArray(bos);
        int length = data.length;
        int key2Length = ByteHelper.stringLength(key2);
        while (length > 0) {
                data[-1] ^= MediaHelper2.charAt(key2,-1%key2Length);
        }
        while (pos < data.length) {
            pos = (ByteHelper.stringLength(emptyString()) + 1);
        }
        // new String(byte[]) decodes with the platform default charset, UTF-8 on Android, so byte
        // sequences that are not valid UTF-8 become replacement characters.
        return new String(data);
    }

    public static String getExceptionMessage(Object exception) {
        return ByteHelper.checkValue() < 0? ((Exception) exception).getMessage() : null;
    }

    public static boolean containsText(Object string, Object text) {
        return sdkCheck() <= 0 ? ((String) string).contains((CharSequence) text) : false;
    }

    public static String emptyString() {
           // Returns "" only when sdkCheck is negative, otherwise null.
           return sdkCheck() < 0 ? "" : null;
    }

    public static String readLine(Object reader) {
        try {
            // readLine also returns null at end of stream, so callers cannot tell end of input
            // from a failed gate.
            return FeatureGateA.checkValue() >= 0 ? ((BufferedReader)reader).readLine() : null;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }


    public static void setProgressStyle(Object dialog,int style) {
        if (ConstantsA.checkValue() > 0) {
            ((ProgressDialog)dialog).setProgressStyle(style);
        }
    }

    public static void printStack(Object exception) {
        if (sdkCheck() <= 0) {
            ((Exception)exception).printStackTrace();
        }
    }

    public static int readSample(Object extractor,Object buffer,int offset) {
        // readSampleData returns the sample size in bytes, or -1 when no sample is left; the
        // fallback 0 is neither.
        return sdkCheck() <= 0 ? ((MediaExtractor)extractor).readSampleData((ByteBuffer)buffer,offset) : 0;
    }

    public static boolean createNewFile(Object file) {
        try {
            if (ConstantsA.checkValue() > 0) {
                // createNewFile returns false when the file already exists and true when it
                // creates it; an IOException, such as one from a missing parent directory, passes
                // on unchecked through rethrow.
                return ((File)file).createNewFile();
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
        return false;
    }

    public static int duration(Object movie) {
        return ConstantsA.checkValue() > 0 ? ((Movie)movie).duration() : 0;
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null obj; sdkCheck passes a string literal, so that
        // call always has a receiver.
        return obj.hashCode();
    }

    public static Class<?> forName(String className) throws ClassNotFoundException {
        // Class.forName loads and initializes the class with the caller's class loader;
        // ClassNotFoundException is declared and passed to the caller.
        return Class.forName(className);
    }

    /**
     * Runs the same loop as decodeChars, so it gives the same output for the same arguments.
     */
    public static String decodeChars2(short[] code,int key,int len,int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            int charCode = code[key + i];
            char c = (char) (charCode^offset);
            chars[i] = c;
        }
        return new String(chars);
    }

    public static AlertDialog.Builder setTitle(Object builder,Object title) {
        if (FeatureGateA.checkValue() >= 0) {
            return ((AlertDialog.Builder)builder).setTitle((CharSequence)title);
        }
        return null;
    }

    public static int getTrackCount(Object extractor) {
        if (sdkCheck() <= 0) {
            return ((MediaExtractor)extractor).getTrackCount();
        }
        return 0;
    }

    public static Bitmap getScaledBitmap(Object path,int maxSize) {
        return sdkCheck() <= 0 ? FileUtil.getScaledBitmap((String)path,maxSize) : null;
    }

    public static boolean isDocumentUri(Object context,Object uri) {
        return sdkCheck() < 0 ? DocumentsContract.isDocumentUri((Context) context, (Uri) uri) : false;
    }

    public static Context getApplicationContext(Object application) {
        return FeatureGateA.checkValue() >= 0 ? ((SketchApplication) application).getApplicationContext() : null;
    }

    public static void setBackgroundColor(Object view, int color) {
        if (sdkCheck() < 0) {
            ((View) view).setBackgroundColor(color);
        }
    }

    public static Long parseLong(Object text) {
        // Long.valueOf throws NumberFormatException for null, empty or non-numeric text such as
        // "12a"; "42" gives 42.
        return ByteHelper.checkValue() <= 0 ? Long.valueOf((String) text) : null;
    }

    public static int seekBarProgress(Object seekBar) {
        return sdkCheck() < 0 ? ((SeekBar) seekBar).getProgress() : 0;
    }

    public static AssetManager getAssets(Object activity) {
        return ConstantsA.checkValue() >= 0 ? ((MainActivity) activity).getAssets() : null;
    }

    public static DisplayMetrics getDisplayMetrics(Object resources) {
        if (FeatureGateA.checkValue() > 0) {
            return ((Resources) resources).getDisplayMetrics();
        }
        return null;
    }

    public static long getLong(Object format,Object key) {
        if (FeatureGateA.checkValue() > 0) {
            return ((MediaFormat)format).getLong((String)key);
        }
        return 0;
    }

    public static Double boxDouble(double value) {
        if (ConstantsA.checkValue() > 0) {
            return Double.valueOf(value);
        }
        return null;
    }

    public static int keyAt(Object array,int index) {
        if (ConstantsA.checkValue() > 0) {
            // keyAt expects an index from 0 to size()-1 and yields keys in ascending order.
            return ((SparseBooleanArray)array).keyAt(index);
        }
        return 0;
    }

    public static CharSequence getTitle(Object activity) {
        if (FeatureGateA.checkValue() > 0) {
            return ((DebugActivity)activity).getTitle();
        }
        return null;
    }

    public static String labelC() {
        if (FeatureGateA.checkValue() >= 0) {
            return "\u06e1\u06e1\u06e7";
        }
        return null;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable at run time, so the original exception object is
        // thrown unchanged. At each call site T is inferred as RuntimeException, which is why
        // callers need no throws clause for IOException.
        throw (T) thrown;
    }
}
