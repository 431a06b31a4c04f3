package com.solrivo.free.muslim.azkar.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's database: its settings, the azkar shown by the reminder with their repetition rows,
 * the recent list, and the morning and evening azkar. The schema and the first rows come from
 * assets/azkar.sql, run once when the database is created. A column name passed in is one of
 * the callers' fixed names (Zaker, ZakerEng, Zakerur, ArbNu, EngUn, UrNu).
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
    private static final String DB_NAME = "azkar.db";
    private final Context context;

    public DatabaseAdapter(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One statement a line; blank lines and "--" comments are skipped.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open("azkar.sql"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("--")) db.execSQL(line);
            }
        } catch (IOException e) {
            throw new IllegalStateException("azkar.sql cannot be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates the database from the seed on first run; afterwards it is kept as it is. */
    public void createDataBase() {
        getWritableDatabase();
        close();
    }

    public String getIntPreferences(String name) {
        return getStrPreferences(name);
    }

    public String getStrPreferences(String name) {
        return query("SELECT Value FROM Settings WHERE Name = ?", name).get(0).get(0).toString();
    }

    public void updateIntPreferences(String name, int value) {
        updateStrPreferences(name, String.valueOf(value));
    }

    public void updateStrPreferences(String name, String value) {
        exec("INSERT OR REPLACE INTO Settings (Name, Value) VALUES (?, ?)", name, value);
    }

    /** The reminder interval in minutes: 0 (never), 20, 30, 45 or 60. */
    public String getZakerRepTime() {
        return getStrPreferences("ZakerRepTime");
    }

    public void updateZakerTime(int minutes) {
        updateIntPreferences("ZakerRepTime", minutes);
    }

    public void insertNewZaker(String zaker, String zakerEng, String zakerUr, int type) {
        exec("INSERT INTO Azkar (Zaker, ZakerEng, Zakerur, Type) VALUES (?, ?, ?, ?)",
                zaker, zakerEng, zakerUr, type);
    }

    /** The id of the newest zaker with this text in this column, or 0 where there is none. */
    public int getNewZakerID(String zakerText, String column) {
        ArrayList<ArrayList<Object>> rows = query(
                "SELECT _id FROM Azkar WHERE " + column + " = ? ORDER BY _id DESC LIMIT 1", zakerText);
        return rows.isEmpty() ? 0 : Integer.parseInt(rows.get(0).get(0).toString());
    }

    public String getZakerByID(int id, String column) {
        return query("SELECT " + column + " FROM Azkar WHERE _id = ?", id).get(0).get(0).toString();
    }

    public void insertRowRepetition(int zakerId, int value) {
        exec("INSERT INTO Repetition (ZakerID, Value) VALUES (?, ?)", zakerId, value);
    }

    public void deleterow(int zakerId) {
        exec("DELETE FROM Repetition WHERE ZakerID = ?", zakerId);
    }

    public int getZakerRepCount(int zakerId) {
        return Integer.parseInt(query("SELECT COUNT(*) FROM Repetition WHERE ZakerID = ?", zakerId)
                .get(0).get(0).toString());
    }

    /** Every repetition row, the zaker id in column 0: a zaker's number of rows is its weight. */
    public ArrayList<ArrayList<Object>> GetZakerRepetition() {
        return query("SELECT ZakerID, Value FROM Repetition");
    }

    public void insertRowRecent(int zakerId, int value) {
        exec("INSERT INTO Recent (ZakerID, Value) VALUES (?, ?)", zakerId, value);
    }

    /** One row a zaker shown, [id, text], leaving out those with no text in this column. */
    public ArrayList<ArrayList<Object>> GetRecentList(String column) {
        return query("SELECT a._id, a." + column + " FROM Azkar a WHERE a._id IN (SELECT ZakerID FROM Recent)"
                + " AND a." + column + " <> 'no' ORDER BY a._id");
    }

    public void clearRecent() {
        exec("DELETE FROM Recent");
    }

    /** Type 0 is the morning azkar and 1 the evening ones: rows [id, text, repetition label]. */
    public ArrayList<ArrayList<Object>> GetShabhMasaaZaker(int type, String textColumn, String labelColumn) {
        return query("SELECT _id, " + textColumn + ", " + labelColumn
                + " FROM ShabhMasaa WHERE Type = ? ORDER BY _id", type);
    }

    private ArrayList<ArrayList<Object>> query(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) values[i] = String.valueOf(args[i]);
        ArrayList<ArrayList<Object>> rows = new ArrayList<ArrayList<Object>>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, values)) {
            while (cursor.moveToNext()) {
                ArrayList<Object> row = new ArrayList<Object>();
                for (int i = 0; i < cursor.getColumnCount(); i++) row.add(cursor.getString(i));
                rows.add(row);
            }
        } finally {
            close();
        }
        return rows;
    }

    private void exec(String sql, Object... args) {
        try {
            getWritableDatabase().execSQL(sql, args);
        } finally {
            close();
        }
    }
}
