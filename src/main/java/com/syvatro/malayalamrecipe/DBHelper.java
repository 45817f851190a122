/*
 * Keeps binary records in the SQLite file data.db, in one table whose rows hold an autoincrement
 * id, a required blob and an optional name. A caller constructs the helper, calls open() to store
 * a writable handle in mDb, then uses the insert and query methods, which all go through that
 * handle, and finally calls close(). Reset reuses the inner helper's upgrade step to empty the
 * table.
 */
package com.syvatro.malayalamrecipe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper {

 private static final String IMAGES_TABLE = "dataTable";
    public static final String IMAGE = "data";
    public static final String IMAGE_ID = "id";
    public static final String IMAGE_NAME = "name";


    private static final String DATABASE_NAME = "data.db";
    private static final int DATABASE_VERSION = 1;
    private static final String CREATE_IMAGES_TABLE ="CREATE TABLE dataTable (id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB NOT NULL,name TEXT);";
  
    private final Context mContext;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
 
    /**
     * Needs open() first, because it passes mDb; every stored row is dropped and the table is
     * created again empty.
     */
    public void Reset() {

        mDbHelper.onUpgrade(mDb, DATABASE_VERSION, DATABASE_VERSION);
    }

	public DBHelper(Context ctx)
    {
        this.mContext = ctx;
        mDbHelper = new DatabaseHelper(mContext);
    }
     
    public DBHelper open() throws SQLException
    {
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }
     
    public void close()
    {
        mDbHelper.close();
    }
     
        public void insertImage(byte[] img_data)
        {

         
            ContentValues args = new ContentValues();
            // Only the blob column is set, so name stays null and retreiveImageFromDB, which
            // matches rows by name, does not return a row added here.
            args.put(IMAGE, img_data);
         
            mDb.insert(IMAGES_TABLE, null, args);
        }
         
        public byte[] retreiveImageFromDB(String imgname)
        {
                // Returns the blob of the first row with that name, or null when no row matches.
                Cursor cur = mDb.rawQuery(
                                "select data from dataTable where name=?",
                                new String[] { String.valueOf(imgname) });
        
                if(cur.moveToFirst())
                {                               
                        byte[] img = cur.getBlob(cur.getColumnIndex(IMAGE));
                        cur.close();
                        return img;
                }
                cur.close();
                return null;
        }
        public int retreivelastImageidFromDB()
        {  Cursor cur = mDb.query(true, "dataTable",
                new String[] { "rowid" }, null, null, null, null,
                "id DESC", "1");
                 
                if(cur.moveToFirst())
                {                               
                        int img = cur.getInt(0);
                        cur.close();
                        return img;
                }
                cur.close();
                return 0;
        }
         
        private static class DatabaseHelper extends SQLiteOpenHelper
        {
            DatabaseHelper(Context context)
            {
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
     
            }
     
            @Override
            public void onCreate(SQLiteDatabase db)
            {
             
                db.execSQL(CREATE_IMAGES_TABLE);

            }
     
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
            {
             
                // Dropping first lets onCreate run its plain CREATE TABLE without a clash.
                db.execSQL("DROP TABLE IF EXISTS " + IMAGES_TABLE);
                onCreate(db);           
            }
        }
}
