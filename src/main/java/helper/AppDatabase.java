/*
 * Keeps saved translations in two SQLite tables of the same shape, history and favorites, and
 * returns them as HistoryItem lists. Both readers share one query that keeps the rows whose input
 * or translation contains the search text and sorts them by the given column and direction.
 * Clearing deletes one table's rows only.
 */
package helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Saved translations: the history table and the favorites table, one row per translation.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "translator.db";
    private static final int DATABASE_VERSION = 1;
    private static final String HISTORY_TABLE = "history";
    private static final String FAVORITES_TABLE = "favorites";

    public AppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{HISTORY_TABLE, FAVORITES_TABLE}) {
            // NOCASE makes sorting by input_text ignore ASCII case; created_date defaults to
            // SQLite's "YYYY-MM-DD HH:MM:SS" text, which sorts in time order.
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " input_text TEXT NOT NULL COLLATE NOCASE, translated_text TEXT NOT NULL,"
                    + " created_date TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<HistoryItem> getHistory(String query, String column, String order) {
        return getItems(HISTORY_TABLE, query, column, order);
    }

    public ArrayList<HistoryItem> getFavorites(String query, String column, String order) {
        return getItems(FAVORITES_TABLE, query, column, order);
    }

    public void clearHistory() {
        getWritableDatabase().delete(HISTORY_TABLE, null, null);
    }

    public void clearFavorites() {
        getWritableDatabase().delete(FAVORITES_TABLE, null, null);
    }

    /**
     * Rows whose input text or translation contains the query, ordered by "column order"; column
     * and order come from the screens' fixed sort options.
     */
    private ArrayList<HistoryItem> getItems(String table, String query, String column, String order) {
        // "o" becomes "%o%", a match anywhere in the text; an empty query gives "%%", which
        // matches every row.
        String pattern = "%" + query + "%";
        ArrayList<HistoryItem> items = new ArrayList<>();
        // Projection order fixes the indexes read below, 0 for input and 1 for translation; one
        // pattern binds both placeholders, and the cursor closes even if reading throws.
        try (Cursor cursor = getReadableDatabase().query(table,
                new String[]{"input_text", "translated_text"},
                "input_text LIKE ? OR translated_text LIKE ?", new String[]{pattern, pattern},
                null, null, column + " " + order)) {
            while (cursor.moveToNext()) {
                items.add(new HistoryItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }
}
