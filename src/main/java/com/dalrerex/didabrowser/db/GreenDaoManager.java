/*
 * Holds one SQLiteOpenHelper on the application context and offers static calls for two tables of
 * the same shape, bookmarks and history. Inserts write name, url and time and copy the new row id
 * back onto the bean, which later deletes use to find the row. Queries read every row newest first
 * into fresh beans, and the bulk clears empty a whole table.
 */
package com.dalrerex.didabrowser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrerex.didabrowser.FastApp;
import com.dalrerex.didabrowser.bean.BookMark;
import com.dalrerex.didabrowser.bean.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps bookmarks and history in the app's SQLite database, each listed newest first.
 */
public class GreenDaoManager extends SQLiteOpenHelper {

    private static final String BOOK_MARK = "book_mark";
    private static final String HISTORY = "history";

    /**
     * Replaced in getInstance whenever FastApp.getInstance() returns a different object from the
     * context it was opened with.
     */
    private static GreenDaoManager instance;
    private final Context context;

    private GreenDaoManager(Context context) {
        super(context, "dida.db", null, 1);
        this.context = context;
    }

    /**
     * Opens the database of the running application, once per application.
     */
    public static GreenDaoManager getInstance() {
        if (instance == null || instance.context != FastApp.getInstance()) {
            instance = new GreenDaoManager(FastApp.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created; both tables get an autoincrement _id and
        // the same three columns.
        for (String table : new String[]{BOOK_MARK, HISTORY}) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT, time INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertBookMark(BookMark bookMark) {
        // SQLiteDatabase.insert returns -1 on failure, so a failed insert leaves the bean with id
        // -1, which later deletes match to no row.
        bookMark.setId(insert(BOOK_MARK, bookMark.getName(), bookMark.getUrl(), bookMark.getTime()));
    }

    public static List<BookMark> queryAllBookMarkByOrder() {
        List<BookMark> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor c = query(BOOK_MARK)) {
            while (c.moveToNext()) {
                BookMark bookMark = new BookMark();
                // Column positions 0 to 3 follow the projection order in query, not the table
                // definition.
                bookMark.setId(c.getLong(0));
                bookMark.setName(c.getString(1));
                bookMark.setUrl(c.getString(2));
                bookMark.setTime(c.getLong(3));
                list.add(bookMark);
            }
        }
        return list;
    }

    public static void deleteBookMark(BookMark bookMark) {
        delete(BOOK_MARK, bookMark.getId());
    }

    public static void deleteAllBookMark() {
        // A null where clause deletes every row in the table.
        getInstance().getWritableDatabase().delete(BOOK_MARK, null, null);
    }

    public static void insertHistory(History history) {
        history.setId(insert(HISTORY, history.getName(), history.getUrl(), history.getTime()));
    }

    public static List<History> queryAllHistoryByOrder() {
        List<History> list = new ArrayList<>();
        try (Cursor c = query(HISTORY)) {
            while (c.moveToNext()) {
                History history = new History();
                history.setId(c.getLong(0));
                history.setName(c.getString(1));
                history.setUrl(c.getString(2));
                history.setTime(c.getLong(3));
                list.add(history);
            }
        }
        return list;
    }

    public static void deleteHistory(History history) {
        delete(HISTORY, history.getId());
    }

    public static void deleteAllHistory() {
        getInstance().getWritableDatabase().delete(HISTORY, null, null);
    }

    private static long insert(String table, String name, String url, long time) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("url", url);
        values.put("time", time);
        return getInstance().getWritableDatabase().insert(table, null, values);
    }

    private static Cursor query(String table) {
        // Rows with the same time list the later insert first, e.g. two entries saved in the same
        // millisecond show the higher _id on top.
        return getInstance().getReadableDatabase().query(table, new String[]{"_id", "name", "url", "time"},
                null, null, null, null, "time DESC, _id DESC");
    }

    private static void delete(String table, Long id) {
        // The id is bound as text; a bean never inserted has a null id, which String.valueOf turns
        // into the text null, matching no row.
        getInstance().getWritableDatabase().delete(table, "_id = ?", new String[]{String.valueOf(id)});
    }
}
