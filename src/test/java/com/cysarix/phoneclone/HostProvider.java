/*
 * Each call maps its Uri's path to a table, creating it on first use, and hands projection,
 * selection, arguments and sort order straight to SQLite.
 */
package com.cysarix.phoneclone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The host's MediaStore and contacts rows for a run: one SQLite table per content path, so the
 * app's own selection and sort order run on them as on a phone.
 */
public class HostProvider extends ContentProvider {

    /**
     * Every table gets these columns; _id as INTEGER PRIMARY KEY makes it the row id, and the
     * untyped rest take any value.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data, _display_name, _size, date_added, data1, display_name";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // An in-memory database, so the rows last only as long as this provider.
        db = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        // Non-word characters become underscores, for example /external/images/media gives
        // t_external_images_media.
        String table = "t" + uri.getPath().replaceAll("\\W", "_");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + COLUMNS + ")");
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id, or -1 when the insert fails, is appended to the Uri.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
