/*
 * Answers queries from an in-memory map of uri to path, as a single row in the caller's
 * projection, records the selection arguments, and can be switched to throw from every query.
 * Inserts, deletes and updates change nothing.
 */
package mp4.to.mp3.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A content provider with a `_data` column, as the media store and pickers answer; or one whose
 * queries fail.
 */
public class DataProvider extends ContentProvider {
    /**
     * Keyed by the exact uri the app queries; tests fill it before the app runs.
     */
    final Map<Uri, String> rows = new HashMap<>();
    /**
     * Lets a test see which selection arguments the app passed, such as "42" for the document
     * "video:42".
     */
    String[] lastSelectionArgs;
    boolean failing;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Checked before the arguments are recorded, so a failing query leaves lastSelectionArgs
        // as it was.
        if (failing) throw new IllegalStateException("no such uri");
        lastSelectionArgs = selectionArgs;
        // The row carries one value, so it fits only a one-column projection such as `_data`.
        MatrixCursor cursor = new MatrixCursor(projection);
        // An unknown uri gives an empty cursor, which the app turns into a null path.
        if (rows.containsKey(uri)) cursor.addRow(new Object[]{rows.get(uri)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
