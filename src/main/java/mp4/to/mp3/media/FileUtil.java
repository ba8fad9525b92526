/*
 * Static helpers for file copying and deletion, bitmap sizing and uri-to-path lookup. The folder
 * helpers recurse: deleteFile removes a folder's children before the folder itself, and copyDir
 * hands plain files to copyFile and recurses into subfolders. convertUriToFilePath picks a
 * strategy by document authority or uri scheme, and several branches end in getDataColumn, which
 * reads the _data column of the first matching row.
 */
package mp4.to.mp3.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and uri helpers behind the wrappers of ByteHelper, FeatureGateA, MediaHelper and MediaHelper2.
 */
class FileUtil {
    public static void makeDir(String path) {
        // Creates nothing when anything, file or folder, already exists at the path.
        if (!isExistFile(path)) {
            MediaHelper2.mkdirs(new File(path));
        }
    }

    public static boolean isExistFile(String path) {
        return MediaHelper.fileExists(new File(path));
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (!MediaHelper.fileExists(file)) return;
        // Anything that is not a plain file is treated as a folder. A null listing skips straight
        // to the delete.
        if (!MediaHelper2.isFile(file)) {
            File[] children = FeatureGateA.listFiles(file);
            if (children != null) {
                for (File child : children) {
                    deleteFile(MediaHelper2.absolutePath(child));
                }
            }
        }
        // Runs after the children are gone, so a folder is empty by the time it is deleted.
        FeatureGateA.deleteFile(file);
    }

    public static void copyFile(String sourcePath, String destPath) {
        // A missing source returns at once, before any destination folder is made.
        if (!isExistFile(sourcePath)) return;
        makeDir(MediaHelper2.parentPath(new File(destPath)));
        try {
            FileInputStream in = new FileInputStream(sourcePath);
            // The false argument overwrites an existing destination instead of appending to it.
            FileOutputStream out = new FileOutputStream(destPath, false);
            byte[] buff = new byte[1024];
            int length;
            // Copies in 1024-byte chunks, and any count of zero or less ends the loop.
            while ((length = MediaHelper.readBytes(in, buff)) > 0) {
                FeatureGateA.writeBytes(out, buff, 0, length);
            }
            ByteHelper.closeInputStream(in);
            ByteHelper.closeOutputStream(out);
        } catch (IOException e) {
            // The IOException is printed and swallowed, so the caller can't tell that the copy
            // failed.
            MediaHelper2.printStackTrace(e);
        }
    }

    public static void copyDir(String oldPath, String newPath) {
        File oldFile = new File(oldPath);
        File[] files = FeatureGateA.listFiles(oldFile);
        // A null listing means oldPath is not a readable folder, and then nothing is created at
        // newPath.
        if (files == null) return;
        makeDir(newPath);
        for (File file : files) {
            String target = newPath + File.separator + FeatureGateA.getFileName(file);
            if (MediaHelper2.isFile(file)) {
                copyFile(MediaHelper2.absolutePath(file), target);
            } else if (ByteHelper.isDirectorySafe(file)) {
                copyDir(MediaHelper2.absolutePath(file), target);
            }
        }
    }

    /**
     * The largest power of two that keeps both sides at least as large as requested.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int width = MediaHelper.outWidth(options);
        final int height = MediaHelper.outHeight(options);
        int inSampleSize = 1;
        // Example: a 4000x3000 image asked for at 1000x1000 has halves 2000 and 1500. Size 1
        // passes, giving 2, then 1500/2 = 750 fails, so 2 is returned and yields 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The image at path, scaled so that its longer side is max.
     */
    public static Bitmap getScaledBitmap(String path, int max) {
        Bitmap src = FeatureGateA.decodeBitmapFile(path);
        int width = FeatureGateA.getBitmapWidth(src);
        int height = MediaHelper2.bitmapHeight(src);
        // Example: 800x600 with max 400 gives a rate of 0.5, so the result is 400x300. A max above
        // the longer side enlarges the image, and when both sides are equal the height decides.
        float rate = width > height ? max / (float) width : max / (float) height;
        return MediaHelper2.scaleBitmap(src, Math.round(width * rate), Math.round(height * rate), true);
    }

    /**
     * The file path behind a file:// or content:// uri, or null when there is none.
     */
    public static String convertUriToFilePath(final Context context, final Uri uri) {
        String path = null;
        if (MediaHelper.isDocumentUri(context, uri)) {
            final String authority = uri.getAuthority();
            final String docId = DocumentsContract.getDocumentId(uri);
            // A document id such as primary:Music/a.mp4 splits into a volume and a relative path.
            final String[] split = ByteHelper.splitString(docId, ":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                if (ByteHelper.equalsIgnoreCase("primary", split[0])) {
                    // Only the primary volume is mapped; any other volume leaves path null.
                    path = FeatureGateA.getExternalStorage() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (MediaHelper2.startsWith(docId, "raw:")) {
                    // Drops the four-character raw: prefix and keeps the path that follows it.
                    path = MediaHelper2.substring(docId, 4, docId.length());
                } else {
                    // Any other downloads id is treated as a numeric row id and looked up in the
                    // downloads table.
                    path = getDataColumn(context, FeatureGateA.withAppendedId(MediaHelper2.downloadsContentUri(),
                            MediaHelper.parseLong(docId)), null, null);
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                Uri contentUri = null;
                if (ByteHelper.equalsString(split[0], "image")) {
                    contentUri = MediaHelper2.imagesContentUri();
                } else if (ByteHelper.equalsString(split[0], "video")) {
                    contentUri = MediaHelper2.videoContentUri();
                } else if (ByteHelper.equalsString(split[0], "audio")) {
                    contentUri = ByteHelper.audioContentUri();
                }
                if (contentUri != null) {
                    // The row whose _id equals split[1] is read from the chosen media table; any
                    // other type leaves path null.
                    path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if (ByteHelper.equalsIgnoreCase("content", uri.getScheme())) {
            // A plain content uri is queried as it stands.
            path = getDataColumn(context, uri, null, null);
        } else if (ByteHelper.equalsIgnoreCase("file", uri.getScheme())) {
            path = ByteHelper.uriPath(uri);
        }
        return path;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = "_data";
        Cursor cursor = null;
        try {
            cursor = MediaHelper2.query(MediaHelper2.contentResolver(context), uri, new String[]{column},
                    selection, selectionArgs, null);
            // A null cursor or an empty result falls through to the final null.
            if (cursor != null && ByteHelper.moveCursorToFirst(cursor)) {
                return FeatureGateA.getCursorString(cursor, FeatureGateA.getColumnIndex(cursor, column));
            }
        } catch (Exception e) {
            // Any failure of the query gives null, and the finally block still closes the cursor.
            return null;
        } finally {
            if (cursor != null) {
                ByteHelper.closeCursor(cursor);
            }
        }
        return null;
    }
}
