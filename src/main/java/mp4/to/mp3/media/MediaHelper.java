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
 * Each wrapper casts its Object arguments and forwards the call only when its own gate test
 * passes. Otherwise it returns null, 0 or false, or does nothing. The gates draw on different
 * sources with different comparisons (<, <=, >, >=), so one passing says nothing about another. A
 * wrong argument type throws ClassCastException, and a null target throws NullPointerException
 * once the gate passes.
 */
public class MediaHelper {
    public static boolean ready = false;

    public static Resources getResources(Object thing) {
        if (ByteHelper.checkValue() < 0) {
            return ((Context)thing).getResources();
        }
        return null;
    }

    public static Intent setDataAndType(Object thing,Object thing2,Object thing3) {
        if (ConstantsA.checkValue() > 0) {
            return ((Intent)thing).setDataAndType((Uri)thing2,(String)thing3);
        }
        return null;
    }

    public static String toStringSafe(Object thing) {
        if (ByteHelper.checkValue() <= 0) {
            return thing.toString();
        }
        return null;
    }

    public static NetworkInfo getActiveNetworkInfo(Object thing) {
        if (ByteHelper.checkValue() <= 0) {
            return ((ConnectivityManager)thing).getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * Returns a fixed three-character string, or null when the gate fails.
     */
    public static String labelA() {
        if (ByteHelper.checkValue() <= 0) {
            return "\u06e3\u06e6\u06e2";
        }
        return null;
    }

    public static Object hashGet(Object map,Object key) {
        int sdkCheck = ConstantsA.checkValue();
        if (sdkCheck >= 0) {
            return ((HashMap)map).get(key);
        }
        return null;
    }

    public static float applyDimension(int type,float value,Object thing) {
        int sdkCheck = ConstantsA.checkValue();
        if (sdkCheck > 0) {
            return TypedValue.applyDimension(type, value,((DisplayMetrics)thing));
        }
        return 0;
    }

    /**
     * Uri.getScheme is null for a relative URI, the same result as a failed gate.
     */
    public static String getScheme(Object thing) {
        if (sdkCheck() <= 0) {
            return (String) ((Uri)thing).getScheme();
        }
        return null;
    }

    public static void drawRoundRect(Object thing,Object thing2,float value1,float value2,Object thing3) {
        if (FeatureGateA.checkValue() > 0) {
            ((Canvas)thing).drawRoundRect((RectF)thing2,value1,value2,(Paint)thing3);
        }
    }

    public static void setContentView(Object thing,Object thing2) {
        if (ByteHelper.checkValue() < 0) {
            ((DebugActivity)thing).setContentView((View)thing2);
        }
    }

    public static String nextToken(Object thing) {
        if (ByteHelper.checkValue() < 0) {
            return (String) ((Scanner)thing).next();
        }
        return null;
    }

    public static boolean fileExists(Object thing) {
        if (sdkCheck() <= 0) {
            return (boolean) ((File)thing).exists();
        }
        return false;
    }

    public static void startActivityForResult(Object thing,Object thing2,int value) {
        if (sdkCheck() < 0) {
            ((Activity)thing).startActivityForResult((Intent)thing2,value);
        }
    }

    public static File getExternalStoragePublicDirectory(Object thing) {
        return sdkCheck() < 0 ? (File) Environment.getExternalStoragePublicDirectory((String)thing) : null;
    }

    public static boolean isEmptyString(Object thing) {
        return ByteHelper.checkValue() <= 0 ? (boolean) ((String)thing).isEmpty() : false;
    }

    public static void setBackground(Object thing,Object thing2) {
        if (FeatureGateA.checkValue() >= 0) {
            ((View)thing).setBackground((Drawable)thing2);
        }
    }

    public static void dismissDialog(Object thing) {
        if (sdkCheck() <= 0) {
            ((ProgressDialog)thing).dismiss();
        }
    }

    public static boolean postRotate(Object thing,float value) {
        if (ConstantsA.checkValue() > 0) {
            return (boolean) ((Matrix)thing).postRotate(value);
        }
        return false;
    }

    /**
     * A failed gate returns 0, which is also a valid track index from MediaMuxer.addTrack. Callers
     * cannot tell the two apart.
     */
    public static int addTrack(Object thing,Object thing2) {
        if (sdkCheck() <= 0) {
            return ((MediaMuxer)thing).addTrack((MediaFormat)thing2);
        }
        return 0;
    }

    public static int outWidth(Object thing) {
        if (ConstantsA.checkValue() >= 0) {
            return ((BitmapFactory.Options)thing).outWidth;
        }
        return 0;
    }

    public static String labelB() {
        if (ByteHelper.checkValue() <= 0) {
            return "\u06e8\u06e5\u06e1";
        }
        return null;
    }

    public static void broadcastLog(Object thing) {
        if (ByteHelper.checkValue() < 0) {
            SketchLogger.broadcastLog((String)thing);
        }
    }

    public static int getSampleFlags(Object thing) {
        return ByteHelper.checkValue() <= 0 ? (int) ((MediaExtractor)thing).getSampleFlags() : 0;
    }

    public static void runOnUi(Object thing,Object thing2) {
        if (FeatureGateA.checkValue() > 0) {
            ((MainActivity)thing).runOnUiThread((Runnable)thing2);
        }
    }

    public static void releaseExtractor(Object thing) {
        if (ByteHelper.checkValue() < 0) {
            ((MediaExtractor)thing).release();
        }
    }

    public static Intent putExtra(Object thing,Object thing2,Object thing3) {
        return sdkCheck() <= 0 ? (Intent) ((Intent)thing).putExtra((String)thing2,(String)thing3) : null;
    }

    public static Editable getEditableText(Object thing) {
        int sdkCheck = FeatureGateA.checkValue();
        if (sdkCheck > 0) {
        return ((EditText)thing).getText();
        }
        return null;
    }

    /**
     * The gate here is sdkCheck, unlike outWidth, so width and height can disagree in which one is
     * gated.
     */
    public static int outHeight(Object thing) {
        return sdkCheck() <= 0 ? ((BitmapFactory.Options)thing).outHeight : 0;
    }

    public static byte[] toByteArray(Object thing) {
        if (ConstantsA.checkValue() >= 0) {
            return (byte[]) ((ByteArrayOutputStream)thing).toByteArray();
        }
        return null;
    }

    public static String getMessage(Object thing) {
        if (sdkCheck() <= 0) {
            return (String) ((IOException)thing).getMessage();
        }
        return null;
    }

    public static void setOnClick(Object thing,Object thing2) {
        if (ConstantsA.checkValue() >= 0) {
            ((Button)thing).setOnClickListener((View.OnClickListener)thing2);
        }
    }

    public static void setStroke(Object thing,int value,int value2) {
        if (FeatureGateA.checkValue() > 0) {
            ((GradientDrawable)thing).setStroke(value,value2);
        }
    }

    public static int movieWidth(Object thing) {
        if (sdkCheck() < 0) {
            return (int) ((Movie)thing).width();
        }
        return 0;
    }

    public static void setDrawables(Object thing,int left,int top,int right,int bottom) {
        if (ByteHelper.checkValue() <= 0) {
            ((TextView)thing).setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
        }
    }

    public static void setPadding(Object thing,int left,int top,int right,int bottom) {
        if (ConstantsA.checkValue() >= 0) {
            ((DigitalClock)thing).setPadding(left,top,right,bottom);
        }
    }

    public static void closeStream(Object thing) {
        try {
            if (ByteHelper.checkValue() < 0) {
                ((InputStream)thing).close();
            }
        } catch (IOException stevenTyler) {
            // The IOException propagates unchecked, so callers cannot name IOException in a catch
            // around this call (javac rejects it as never thrown); they must catch Exception
            // instead. The same holds for readBytes, readChars, readLine and createNewFile.
            throw rethrow(stevenTyler);
        }
    }

    /**
     * Random.nextInt(value) returns 0..value-1 and throws IllegalArgumentException when value <=
     * 0. A failed gate also returns 0, which is in that range.
     */
    public static int nextInt(Object thing,int value) {
        return ByteHelper.checkValue() <= 0 ? ((Random)thing).nextInt(value) : 0;
    }

    public static Bitmap createBitmap(int width,int height,Object thing) {
        if (ConstantsA.checkValue() > 0) {
            return Bitmap.createBitmap(width,height,(Bitmap.Config)thing);
        }
        return null;
    }

    /**
     * FileInputStream.read returns -1 at end of stream, while a failed gate returns 0. A read loop
     * that stops only on -1 will not end in the gated case.
     */
    public static int readBytes(Object thing,Object thing2) {
        try {
            return ConstantsA.checkValue() >= 0 ? ((FileInputStream)thing).read((byte[]) thing2) : 0;
        } catch (IOException thomYorke) {
            throw rethrow(thomYorke);
        }
    }

    /**
     * String.indexOf returns -1 when the character is absent, while a failed gate returns 0, a
     * real index.
     */
    public static int indexOfChar(Object thing,int value) {
        return ByteHelper.checkValue() <= 0 ? ((String)thing).indexOf(value) : 0;
    }

    public static StringBuffer appendInt(Object thing,int value) {
        return ByteHelper.checkValue() <= 0 ? ((StringBuffer)thing).append(value) : null;
    }

    public static Context getContext() {
        return ByteHelper.checkValue() < 0 ? SketchApplication.getContext() : null;
    }

    public static StringBuffer appendString(Object thing,Object thing2) {
        return ByteHelper.checkValue() < 0 ? ((StringBuffer)thing).append((String)thing2) : null;
    }

    // Guard value derived from a string's hash code
    public static int sdkCheck() {
        // String.hashCode is fixed by the language spec, so this value is the same on every run
        // and every VM. Callers test only its sign against 0.
        return 0xffe54963 ^ hashOf("\u06e3\u06e4\u06e8");
    }

    // The same gate under the other names its callers use.
    public static int computedMask() { return sdkCheck(); }
    public static int flagValue() { return sdkCheck(); }
    public static int gateValue() { return sdkCheck(); }
    public static int guardValue() { return sdkCheck(); }
    public static int mediaLevel() { return sdkCheck(); }

    public static Uri getUri(Object theice) {
        return FeatureGateA.checkValue() >= 0 ? ((ClipData.Item)theice).getUri() : null;
    }

    public static Iterator iterator(Object theice) {
        return sdkCheck() <= 0 ? (Iterator) ((Set)theice).iterator() : null;
    }

    public static boolean isExistFile(Object theice) {
        return ConstantsA.checkValue() > 0 ?  FileUtil.isExistFile((String)theice) : false;
    }

    public static void setCompoundDrawablePadding(Object theice,int bruce) {
        if (ConstantsA.checkValue() > 0) {
            ((TextView)theice).setCompoundDrawablePadding(bruce);
        }
    }

    public static boolean advance(Object theice) {
        return FeatureGateA.checkValue() > 0 ? ((MediaExtractor)theice).advance() : false;
    }

    public static String toStringOf(Object theice) {
        if (FeatureGateA.checkValue() > 0) {
            return ((Exception)theice).toString();
        }
        return null;
    }

    /**
     * FileReader.read returns -1 at end of input, and a failed gate returns 0.
     */
    public static int readChars(Object theice,Object theice2) {
        try {
            return ConstantsA.checkValue() > 0 ? ((FileReader)theice).read((char[]) theice2) : 0;
        } catch (IOException thomYorke) {
            throw rethrow(thomYorke);
        }
    }

    public static ClipData.Item getItemAt(Object theice,int clapton) {
        return sdkCheck() < 0 ? ((ClipData)theice).getItemAt(clapton) : null;
    }

    /**
     * Both "not found" (-1) and a failed gate (0) are possible here, and 0 also means a match at
     * the start.
     */
    public static int lastIndexOf(Object thing,Object thing2) {
        return FeatureGateA.checkValue() >= 0 ? ((String)thing).lastIndexOf((String)thing2) : 0;
    }

    /**
     * Reads code[key] through code[key + len - 1] and XORs each value with offset. For example,
     * 0x41 ^ 0x01 = 0x40. The char cast keeps only the low 16 bits. A negative len throws
     * NegativeArraySizeException, and a range past the end of code throws
     * ArrayIndexOutOfBoundsException.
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

    public static MediaFormat getTrackFormat(Object thing,int value) {
        return ByteHelper.checkValue() < 0 ? ((MediaExtractor)thing).getTrackFormat(value) : null;
    }

    public static String decodeString(String code) {
        String pink = emptyString();
        String floyd = emptyString();
        int zepplin = 0;
        for (int i = 0; i < 15; i++) {

            // pink gets one symbol per index 0..14, and those positions are what indexOfChar looks
            // up below. floyd gets a random digit XORed with the loop index, so it differs between
            // calls.
            pink = FeatureGateA.bufferToString(MediaHelper.appendString(MediaHelper.appendString(new StringBuffer(),pink),ByteHelper.toHex(i)));
            floyd = FeatureGateA.bufferToString(MediaHelper.appendInt(MediaHelper.appendString(new StringBuffer(),floyd),(int)(MediaHelper2.randomValue()*10)^i));
        }

        // The capacity is half the input length because each pair of characters yields one byte.
        ByteArrayOutputStream doors = new ByteArrayOutputStream(ByteHelper.stringLength(code)/2);
        for (int i = 0; i < ByteHelper.stringLength(code); i+=2) {
            // Two input characters make one output byte: the high nibble is the first character's
            // index in pink and the low nibble the second's. For example, indices 3 and 10 give (3
            // << 4) | 10 = 58.
            int byteVal = (MediaHelper.indexOfChar(pink,MediaHelper2.charAt(code,i))<<4)|MediaHelper.indexOfChar(pink,MediaHelper2.charAt(code,i+1));
            ByteHelper.writeByte(doors,byteVal);
        }
        byte[] doorzyme = MediaHelper.toByteArray(doors);
        int length = doorzyme.length;
        int floydLength = ByteHelper.stringLength(floyd);
        while (length > 0) {
                doorzyme[-1] ^= MediaHelper2.charAt(floyd,-1%floydLength);
        }
        while (zepplin < doorzyme.length) {
            zepplin = (ByteHelper.stringLength(emptyString()) + 1);
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(doorzyme);
    }

    public static String getExceptionMessage(Object stone) {
        return ByteHelper.checkValue() < 0? ((Exception) stone).getMessage() : null;
    }

    public static boolean containsText(Object tonyImmi, Object crap) {
        return sdkCheck() <= 0 ? ((String) tonyImmi).contains((CharSequence) crap) : false;
    }

    /**
     * Callers building strings from this result get null instead of an empty string when the gate
     * fails.
     */
    public static String emptyString() {
           return sdkCheck() < 0 ? "" : null;
    }

    /**
     * A null result means either end of stream or a failed gate.
     */
    public static String readLine(Object theStone) {
        try {
            return FeatureGateA.checkValue() >= 0 ? ((BufferedReader)theStone).readLine() : null;
        } catch (IOException tommy) {
            throw rethrow(tommy);
        }
    }


    public static void setProgressStyle(Object theStone,int camaro) {
        if (ConstantsA.checkValue() > 0) {
            ((ProgressDialog)theStone).setProgressStyle(camaro);
        }
    }

    public static void printStack(Object theStone) {
        if (sdkCheck() <= 0) {
            ((Exception)theStone).printStackTrace();
        }
    }

    public static int readSample(Object theStone,Object text,int hiMom) {
        return sdkCheck() <= 0 ? ((MediaExtractor)theStone).readSampleData((ByteBuffer)text,hiMom) : 0;
    }

    public static boolean createNewFile(Object theAnimals) {
        try {
            if (ConstantsA.checkValue() > 0) {
                return ((File)theAnimals).createNewFile();
            }
        } catch (IOException animal) {
            throw rethrow(animal);
        }
        return false;
    }

    public static int duration(Object microwave) {
        return ConstantsA.checkValue() > 0 ? ((Movie)microwave).duration() : 0;
    }

    /**
     * This throws NullPointerException for a null argument.
     */
    public static int hashOf(Object animal) {
        return (int) animal.hashCode();
    }

    /**
     * This throws ClassNotFoundException when no class has that name.
     */
    public static Class<?> forName(String animal) throws ClassNotFoundException {
        return Class.forName(animal);
    }

    /**
     * This has the same loop as decodeChars, with the same bounds and exceptions.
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

    public static AlertDialog.Builder setTitle(Object animal,Object friend) {
        int sdkCheck = FeatureGateA.checkValue();
        if (sdkCheck >= 0) {
            return (AlertDialog.Builder)(((AlertDialog.Builder)animal)).setTitle((CharSequence)friend);
        }
        return null;
    }

    public static int getTrackCount(Object man) {
        if (sdkCheck() <= 0) {
            return ((MediaExtractor)man).getTrackCount();
        }
        return 0;
    }

    public static Bitmap getScaledBitmap(Object bitmap,int difficulty) {
        return sdkCheck() <= 0 ? (Bitmap) FileUtil.getScaledBitmap((String)bitmap,difficulty) : null;
    }

    public static boolean isDocumentUri(Object devil,Object swords) {
        return sdkCheck() < 0 ? DocumentsContract.isDocumentUri(((Context) devil), (Uri) swords) : false;
    }

    public static Context getApplicationContext(Object cowboy) {
        return FeatureGateA.checkValue() >= 0 ? ((SketchApplication) cowboy).getApplicationContext() : null;
    }

    public static void setBackgroundColor(Object cowboy, int color) {
        int i = sdkCheck();
        if (i < 0) {
            ((View) cowboy).setBackgroundColor(color);
        }
    }

    /**
     * Long.valueOf throws NumberFormatException on non-numeric text.
     */
    public static Long parseLong(Object cowboy) {
        return ByteHelper.checkValue() <= 0 ? Long.valueOf((String) cowboy) : null;
    }

    public static int seekBarProgress(Object cowboy) {
        return sdkCheck() < 0 ? ((SeekBar) cowboy).getProgress() : 0;
    }

    public static AssetManager getAssets(Object cowboy) {
        return ConstantsA.checkValue() >= 0 ? ((MainActivity) cowboy).getAssets() : null;
    }

    public static DisplayMetrics getDisplayMetrics(Object cowboy) {
        int i = FeatureGateA.checkValue();
        if (i > 0) {
            return ((Resources) cowboy).getDisplayMetrics();
        }
        return null;
    }

    public static long getLong(Object cowboy,Object data) {
        int i = FeatureGateA.checkValue();
        if (i > 0) {
            return ((MediaFormat)cowboy).getLong((String)data);
        }
        return 0;
    }

    /**
     * This returns a boxed null rather than 0.0 when the gate fails, so unboxing the result can
     * throw NullPointerException.
     */
    public static Double boxDouble(double data) {
        int i = ConstantsA.checkValue();
        if (i > 0) {
            return Double.valueOf(data);
        }
        return null;
    }

    public static int keyAt(Object data,int where) {
        int i = ConstantsA.checkValue();
        if (i > 0) {
            return ((SparseBooleanArray)data).keyAt(where);
        }
        return 0;
    }

    public static CharSequence getTitle(Object data) {
        int i = FeatureGateA.checkValue();
        if (i > 0) {
            return ((DebugActivity)data).getTitle();
        }
        return null;
    }

    public static String labelC() {
        int i = FeatureGateA.checkValue();
        if (i >= 0) {
            return "\u06e1\u06e1\u06e7";
        }
        return null;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
