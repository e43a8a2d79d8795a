/*
 * Copies a prebuilt SQLite database from the app's assets into a fixed path under the app's
 * databases folder, then reads and updates its single table of entries with an id, a title, a
 * description and a favourite flag. createDatabase has to run before any query so the file exists.
 * Most query methods close whatever handle the static db field holds and open the file read-write
 * again, so every instance shares one connection. Rows become ItemDetails objects, with the
 * favourite column kept as the text "1" or "0". getNextItemId and getPrevItemId step from a given
 * id to a neighbouring id, either over all rows or over favourites only.
 */
package com.selvanor.hearttouchingromanticlovepoems.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvanor.hearttouchingromanticlovepoems.interfaces.Extras;
import com.selvanor.hearttouchingromanticlovepoems.models.ItemDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "recipe.db";
    public static final String DATABASE_PATH = "/data/data/com.selvanor.hearttouchingromanticlovepoems/databases/";
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESCRIPTION = "valentinedesc";
    public static final String ISFAVOURITE = "isfavourite";
    /**
     * One connection shared by all instances. It stays open after each method returns and is
     * replaced by the next method that reopens the file, so closeDataBase is what finally releases
     * it.
     */
    private static SQLiteDatabase db = null;

    private Context mContext;


    public DataBaseHelper(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = mContext;
    }


    /**
     * Left empty because the tables come from the database file copied out of assets, not from SQL
     * run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * The copy happens only when no file exists yet, so favourite flags written to an existing
     * file survive later calls.
     */
    public void createDatabase() {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing database exists.
        } else {

            // Opening through the helper makes the platform create its database file and folder.
            // Closing that handle before the copy keeps it from holding the file that is about to
            // be overwritten.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();

            } catch (IOException e) {

                // Error is unchecked, so a failed copy stops the caller without forcing a catch.
                throw new Error("Error copying database");
            }
        }

    }

    /**
     * Tests only whether the file exists, so a file that is present but empty or half-written
     * still counts as existing and is not copied again.
     */
    private boolean checkDataBase() {
        boolean checkdb = false;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
        }
        return checkdb;
    }

    public void copyDataBase() throws IOException {

        String outFileName = DATABASE_PATH + DATABASE_NAME;

        // FileOutputStream truncates any file already at this path, so the asset fully replaces
        // it.
        OutputStream myOutput = new FileOutputStream(outFileName);
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);

        byte[] buffer = new byte[1024];
        int length;
        // Copies in chunks of up to 1024 bytes; read returns -1 at the end of the asset, which
        // ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS beer_recipes");
        onCreate(db);
    }

    /**
     * Counts rows by running a full SELECT and reading the cursor size. Any exception is printed
     * and the method returns 0, so 0 can mean either an empty table or a failure.
     */
    public int getCount() {
        int count = 0;
        try
        {
            if (db != null)
                db.close();
            db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
            String strsql = "SELECT * FROM " + TABLE_NAME;

            Cursor c = db.rawQuery(strsql, null);
            count = c.getCount();
            c.close();

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    /**
     * Once the file is gone, the next createDatabase copies a fresh asset, which resets every
     * favourite flag.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if(file.exists())
        {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }


    /**
     * Closes both the shared static handle and the helper's own handle, which getReadableDatabase
     * opens in createDatabase and getPrevItemId.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();

        super.close();
    }

    /**
     * Returns every row in the order the unordered query yields them; an empty table gives an
     * empty list, not null.
     */
    public ArrayList<ItemDetails> getAllRecords() {
        ArrayList<ItemDetails> arrModel;
        ItemDetails model;
        String strsql = "SELECT * FROM " + TABLE_NAME;
        Cursor c;
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        c = db.rawQuery(strsql, null);
        arrModel = new ArrayList<ItemDetails>();

        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model = new ItemDetails();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    // Any stored value other than "0" counts as a favourite, so both "1" and, for
                    // example, "2" read as true.
                    model.setFavorite(c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0") ? false : true);
                    // add content to list
                    arrModel.add(model);

                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    public void updateFavourite(String id, Boolean isFavourite) {
        System.out.println("update id:" + id + "\t Val:" + isFavourite);
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues cv = new ContentValues();
        // 1 = true, 0 = false
        if (isFavourite) {
            cv.put(ISFAVOURITE, "1");
        } else {
            cv.put(ISFAVOURITE, "0");
        }
        // The id is passed as a bound argument, not pasted into the SQL. An id that matches no row
        // changes nothing and raises no error.
        db.update(TABLE_NAME, cv, _ID + " = ?", new String[]{id});
    }

    /**
     * Never returns null: with no match it returns a new empty ItemDetails. If several rows
     * matched, the loop overwrites the same object, so the last row's values win.
     */
    public ItemDetails getRecordUsingid(String id) {
        ItemDetails model = null;

        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        Cursor c = db.query(TABLE_NAME, null, _ID + " = ?",
                new String[]{id}, null, null, null);


        model = new ItemDetails();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    model.setFavorite(c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0") ? false : true);

                } while (c.moveToNext());

            }
        }
        c.close();

        return model;
    }


    public ArrayList<ItemDetails> getAllFavouritesRecords() {
        ArrayList<ItemDetails> arrModel;
        ItemDetails model;
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        // Selects rows whose flag equals the bound string "1", which is the value updateFavourite
        // writes.
        Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ",
                new String[]{"1"}, null, null, null);
        arrModel = new ArrayList<ItemDetails>();

        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model = new ItemDetails();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                    model.setFavorite(c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0") ? false : true);
                    // add content to list
                    arrModel.add(model);

                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    /**
     * Runs on the shared db field without reopening it, so one of the methods that opens it must
     * have run first. Returns 0 when no higher id exists. For ids 3, 5, 7, 9 and cId 5, the query
     * yields 7 and 9, and the first row the cursor returns is taken.
     */
    public int getNextItemId(int selectionId, int cId) {
        int id = 0;
        String Sid = "SELECT " + _ID + " FROM " + TABLE_NAME +
                " WHERE " + _ID + " > " + String.valueOf(cId);

        // Any selectionId other than FAVOURITE_LIST, ALL_LIST included, searches all rows.
        if (selectionId == Extras.FAVOURITE_LIST) {
            Sid = "SELECT " + _ID + " FROM " + TABLE_NAME +
                    " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(cId);
        }

        System.out.println("cId:" + cId + "\t Sid:" + Sid);

        Cursor cursor = db.rawQuery(Sid, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return id;
    }

    /**
     * Sorting by id in descending order makes the first row the largest id below cId. For ids 3,
     * 5, 7, 9 and cId 7 the result is 5, and with cId 3 the result is 0. This method queries
     * through the helper's own readable handle, not the shared db field.
     */
    public int getPrevItemId(int selectionId, int cId) {
        int id = 0;

        String Sid = "SELECT " + DataBaseHelper._ID + " FROM " + DataBaseHelper.TABLE_NAME +
                " where " + DataBaseHelper._ID + " < " + String.valueOf(cId) +
                " order by " + DataBaseHelper._ID + " desc";

        if (selectionId == Extras.FAVOURITE_LIST) {
            Sid = "SELECT " + DataBaseHelper._ID + " FROM " + DataBaseHelper.TABLE_NAME +
                    " where " + DataBaseHelper.ISFAVOURITE + " = 1 and " + DataBaseHelper._ID + " < " + String.valueOf(cId) +
                    " order by " + DataBaseHelper._ID + " desc";
        }
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(Sid, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(DataBaseHelper._ID)));
        }
        cursor.close();

        return id;
    }
}
