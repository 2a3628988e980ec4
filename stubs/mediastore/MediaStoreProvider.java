//Stand-in for the device's media store (authority "media"), which Robolectric lacks.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves content://media/VOLUME/images/media and its items from an SQLite table, with each item's
 * bytes in a file under files/media/RELATIVE_PATH/DISPLAY_NAME; images/thumbnails is always empty.
 * Tests register it with Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
 */
public class MediaStoreProvider extends ContentProvider {

    public static final List<String> COLUMNS = Arrays.asList("_id", "_display_name", "mime_type",
            "relative_path", "is_pending", "date_added", "date_modified", "_data");

    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = getContext().openOrCreateDatabase("media.db", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS images (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_display_name TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0, "
                + "date_added INTEGER, date_modified INTEGER, _data TEXT)");
        return true;
    }

    /**
     * The _id of an item uri, or null for the collection uri.
     */
    public static String itemId(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() < 3 || !s.get(1).equals("images") || !s.get(2).equals("media")) {
            throw new IllegalArgumentException("Unsupported uri " + uri);
        }
        return s.size() > 3 ? s.get(3) : null;
    }

    //An item uri adds "_id = ?" in front of the caller's selection
    public static String where(Uri uri, String selection) {
        if (itemId(uri) == null) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    public static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (itemId(uri) == null) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(itemId(uri));
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        //No thumbnails are kept: their uri answers with no rows, so readers fall back to the image
        List<String> s = uri.getPathSegments();
        if (s.size() > 2 && s.get(1).equals("images") && s.get(2).equals("thumbnails")) {
            return new MatrixCursor(projection != null ? projection : new String[]{"_data"});
        }
        //Columns the table lacks come back as NULL
        String[] columns = null;
        if (projection != null) {
            columns = new String[projection.length];
            for (int i = 0; i < projection.length; i++) {
                columns[i] = COLUMNS.contains(projection[i]) ? projection[i] : "NULL AS \"" + projection[i] + "\"";
            }
        }
        return db.query("images", columns, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        v.keySet().retainAll(COLUMNS);
        // date_modified is not filled in here or refreshed on file writes, unlike the device's
        // media store, so it stays null unless the caller sets it.
        long now = System.currentTimeMillis() / 1000;
        if (!v.containsKey("date_added")) {
            v.put("date_added", now);
        }
        if (!v.containsKey("relative_path")) {
            v.put("relative_path", "Pictures/");
        }
        if (!v.containsKey("_display_name")) {
            v.put("_display_name", now + ".jpg");
        }
        File file = new File(new File(getContext().getFilesDir(), "media/" + v.getAsString("relative_path")),
                v.getAsString("_display_name"));
        v.put("_data", file.getPath());
        return ContentUris.withAppendedId(uri, db.insert("images", null, v));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = new ContentValues(values);
        v.keySet().retainAll(COLUMNS);
        // Changing _display_name or relative_path only rewrites the row, and _data keeps the old
        // path; the device's media store moves the file to match.
        return db.update("images", v, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        //Files first, then rows
        try (Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (c.moveToNext()) {
                new File(c.getString(0)).delete();
            }
        }
        return db.delete("images", where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
            // The collection uri also answers "image/jpeg" here, where the device's media store
            // gives the directory type "vnd.android.cursor.dir/image".
            return itemId(uri) != null && c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "image/jpeg";
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (itemId(uri) != null && c.moveToFirst()) {
                path = c.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No media item " + uri);
        }
        File file = new File(path);
        //Write modes create the item's folders
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
