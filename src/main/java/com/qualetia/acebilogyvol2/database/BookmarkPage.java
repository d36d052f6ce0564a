/*
 * Stores bookmarks in one SQLite table in bookmarks.db; each row ties a caller-chosen bookmark id
 * to a chapter and a page. Callers insert rows, read one chapter-and-page pair or a whole chapter,
 * and delete by bookmark id. Each open database comes from the helper's getReadableDatabase or
 * getWritableDatabase, and the returned cursors are the caller's to close.
 */
package com.qualetia.acebilogyvol2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The bookmarked pages of every chapter. A row is (row key, bookmark id, chapter, page), so a
 * whole row has the page at column 3, and getdata gives 0 id, 1 chapter, 2 page.
 */
public class BookmarkPage extends SQLiteOpenHelper {

    private static final String TABLE = "bookmarkpage";

    public BookmarkPage(Context context) {
        super(context, "bookmarks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the row key; bookmarkid is a separate column with no unique rule, so delete
        // removes every row that shares the id.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " bookmarkid INTEGER, chapterno INTEGER, pageno INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Duplicates are not refused here: the same chapter and page inserted twice gives two rows.
     */
    public void insert(int id, int chapter, int page) {
        ContentValues values = new ContentValues();
        values.put("bookmarkid", id);
        values.put("chapterno", chapter);
        values.put("pageno", page);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Whole rows of this chapter for this page. */
    public Cursor view(int chapter, int page) {
        // The values go in as bound ? arguments. SELECT * returns the columns in table order,
        // which puts the page at index 3.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE chapterno = ? AND pageno = ?",
                new String[]{String.valueOf(chapter), String.valueOf(page)});
    }

    public Cursor getdata(int chapter) {
        // With no ORDER BY, the order of the rows is left to SQLite.
        return getReadableDatabase().rawQuery("SELECT bookmarkid, chapterno, pageno FROM " + TABLE + " WHERE chapterno = ?",
                new String[]{String.valueOf(chapter)});
    }

    public void delete(int id) {
        // Matches on bookmarkid, not _id; an unknown id deletes nothing, and this method reports
        // no error.
        getWritableDatabase().delete(TABLE, "bookmarkid = ?", new String[]{String.valueOf(id)});
    }
}
