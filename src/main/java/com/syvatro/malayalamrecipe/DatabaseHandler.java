package com.syvatro.malayalamrecipe;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class DatabaseHandler extends SQLiteOpenHelper {
	   
	// All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
   
    // Database Name
    private static final String DATABASE_NAME = "contactsManager";
   
    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
    // Category table name
    private static final String TABLE_CATEGORY = "category";

    private static final String TABLE_USER = "user";

    public String appn = "";
   
    // Table column names
    private static final String KEY_ID = "id";
    private static final String KEY_DATE = "date";
    private static final String KEY_A = "a";
    private static final String KEY_B = "b";
    private static final String KEY_C = "c";
    private static final String KEY_D = "d";
    private static final String KEY_E = "e";
    private static final String KEY_F = "f";
    Context mContext;
    int old_database=1;
    SQLiteDatabase myDataBase;
    public final String db_path;

    public final String db_backup_path;
   
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The folder where SQLiteOpenHelper keeps this app's databases (dataDir + "/databases/").
        // db_backup_path then contains "//backup/", which resolves as a single separator.
        this.db_path = context.getApplicationInfo().dataDir + "/databases/";
        this.db_backup_path = db_path+"/backup/";
        this.mContext = context;
    }
     /**
      * This must equal DATABASE_NAME so that copy, open, export and import reach the file
      * SQLiteOpenHelper uses.
      */
     public  final   String db_Name="contactsManager";
     public  void createDataBase() throws IOException {
            // The bundled copy is made only when no file exists, so an existing database is never
            // overwritten.
            boolean dbExist = checkDataBase();
            if (!dbExist) {

                try {
                    copyDataBase();
                } catch (IOException e) {
                	throw new Error("Error copying database");
                }
            }

        }
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
       myDataBase=db;
        
        // id is INTEGER PRIMARY KEY, so rows inserted without an id get the next rowid
        // automatically. All three tables share this layout.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
        		+KEY_ID + " INTEGER PRIMARY KEY," + KEY_DATE + " TEXT,"
                + KEY_A + " TEXT," + KEY_B + " TEXT,"+ KEY_C + " TEXT,"+ KEY_D + " TEXT,"+ KEY_E + " TEXT,"+ KEY_F+ " TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE);
        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER + "("
                +KEY_ID + " INTEGER PRIMARY KEY," + KEY_DATE + " TEXT,"
                + KEY_A + " TEXT," + KEY_B + " TEXT,"+ KEY_C + " TEXT,"+ KEY_D + " TEXT,"+ KEY_E + " TEXT,"+ KEY_F+ " TEXT"+")";
        db.execSQL(CREATE_USER_TABLE);
        String CREATE_CATEGORY_TABLE = "CREATE TABLE " + TABLE_CATEGORY + "("
                +KEY_ID + " INTEGER PRIMARY KEY," + KEY_DATE + " TEXT,"
                + KEY_A + " TEXT," + KEY_B + " TEXT,"+ KEY_C + " TEXT,"+ KEY_D + " TEXT,"+ KEY_E + " TEXT,"+ KEY_F+ " TEXT"+")";
        db.execSQL(CREATE_CATEGORY_TABLE);
    }

    /**
     * Only checks that the file exists, not that it is a valid database.
     */
    private boolean checkDataBase() {

        boolean res=false;
        try {
            File dbfile = new File(db_path + db_Name);
                if (dbfile.exists()) {
                	res= true;
                } else {
                	res= false;
                }

        } catch (SQLiteException e) {
            e.printStackTrace();
            res= false;
        }
        return res;
    }

    // Copies the bundled databases from the assets into the databases folder
    private void copyDataBase() throws IOException {
        // The first asset becomes contactsManager and the second becomes data.db, the file
        // DBHelper opens. An IOException on either asset is passed on to createDataBase.
        File myf = new File(db_path);

        if(!myf.exists()){
            myf.mkdirs();
        }

            try{
                // close() releases this helper's connection before the file underneath it is
                // overwritten.
                close();
                InputStream myInput = mContext.getAssets().open("fonts/"+"English_MK_89752.ttf");
                FileOutputStream myOutput = new FileOutputStream(
                        db_path + db_Name);

                FileHelper.copyFile(myInput,myOutput);
                // Reopening through the helper compares the file's user_version with
                // DATABASE_VERSION, so a copied file at another version goes through onCreate or
                // onUpgrade here.
                getWritableDatabase().close();
            }catch (IOException e){
                throw e;
            }

        if (!myf.exists()) {
            myf.mkdirs();
        }
        try{
            close();
            InputStream myInput = mContext.getAssets().open("fonts/"+"Spanish_Akrosom_45589.ttf");
            FileOutputStream myOutput = new FileOutputStream(
                    db_path + "data.db");

            //transfer bytes from the inputfile to the outputfile
                FileHelper.copyFile(myInput,myOutput);
                // This opens contactsManager, not data.db, which was just written.
                getWritableDatabase().close();
            }catch (IOException e){
                throw e;
            }

    }
    public boolean openDataBase() throws SQLException {
        String myPath = db_path + db_Name;
        // Opens the file directly and bypasses the helper's version checks. It fails with an
        // SQLiteException if the file is missing.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

        return myDataBase.isOpen();
    }
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Create tables again
        onCreate(db);
    }
 
    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */
   
    // Adding new contact
    void addContact(Contact contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_DATE, contact.getDate());
        // Every column is stored as the Contact holds it, so a and b keep their encoded form.
        values.put(KEY_A, contact._a);
        values.put(KEY_B, contact._b);
        values.put(KEY_C, contact.getc());
        values.put(KEY_D, contact.getd());
        values.put(KEY_E, contact.gete());
        values.put(KEY_F, contact.getf());
   
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        db.close(); // Closing database connection
    }
    void updateContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only column f is written. The row is matched by id, so a Contact still holding the
        // default id -1 updates nothing.
        values.put(KEY_F, contact.getf());
        // updating row
        db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }
    // Adding new user
    void addUser(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
   
        ContentValues values = new ContentValues();
        values.put(KEY_DATE, contact.getDate());
        values.put(KEY_A, contact._a);
        values.put(KEY_B, contact._b);
        values.put(KEY_C, contact.getc());
        values.put(KEY_D, contact.getd());
        values.put(KEY_E, contact.gete());
        values.put(KEY_F, contact.getf());
  
        // Inserting Row
        db.insert(TABLE_USER, null, values);
        db.close(); // Closing database connection
    }
// Adding new category
void addCategory(Contact contact) {
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put(KEY_DATE, contact.getDate());
    values.put(KEY_A, contact._a);
    values.put(KEY_B, contact._b);
    values.put(KEY_C, contact.getc());
    values.put(KEY_D, contact.getd());
    values.put(KEY_E, contact.gete());
    values.put(KEY_F, contact.getf());

    // Inserting Row
    db.insert(TABLE_CATEGORY, null, values);
    db.close(); // Closing database connection
}

    
	// Runs the query and returns all resulting rows as contacts
	Contact[] getContact(String query) {
		// The query runs as given and must return id, date, a to f in that order. Column 0 goes
		// through parseInt, so a NULL or non-numeric id throws NumberFormatException.
		Contact[] arr = new Contact[5];
		SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(query, null);

	    if (cursor != null){
	    	 
	        // The array is sized to the row count, so an empty result gives a length-0 array,
	        // never null entries.
	        arr = new Contact[cursor.getCount()];
	        int a=0;
	        while (cursor.moveToNext()) {
	    		arr[a] = new Contact(Integer.parseInt(cursor.getString(0)),
	    			        cursor.getString(1), cursor.getString(2),cursor.getString(3) , cursor.getString(4),cursor.getString(5),cursor.getString(6), cursor.getString(7));
	        	a++;
	        }
	        cursor.close();
	    }
	    
		return arr;
		
	}
	
	// Runs the query and returns the first column of every row
	String[] getContact_search(String query) {
		String[] arr = new String[5];
		SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(query, null);

	    if (cursor != null){
	    	 
	        arr = new String[cursor.getCount()];
	        int a=0;
	        while (cursor.moveToNext()) {
	        	// Only the first column of each row is kept. An empty result gives a length-0
	        	// array.
	        	arr[a]=cursor.getString(0);
	        	a++;
	        }
	        cursor.close();
	    }
	    
		return arr;
		
	}
	
	// Runs the query and returns the first column of the first row as an int, or 0
	int getContact_sum(String query) {
		int r = 0;
		SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(query, null);

	    if (cursor != null){
	    	 // Returns 0 when the query yields no rows.
	    	 if (cursor.moveToFirst()) {
	    		 r = cursor.getInt(0);
	    	 }
	    	 cursor.close();
	    }
	    
		return r;
		
	}
 
    public void deleteContact(Contact contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched by id, so the default id -1 deletes nothing.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
        db.close();
    }
    // mode 0 encodes (Base64 plus character substitution), otherwise decodes; print 1 prints the result
    public String transcode(String text,int mode,int print)
    {
        String results=text;
        if(mode==0)
        {
            try {
                byte[] data = text.getBytes("UTF-8");
                results = Base64.encodeToString(data, Base64.DEFAULT);
                results= results.replaceAll("2", ">");
                results=results.replaceAll("a", "<");
                results=results.replaceAll("b", ":");
                results=results.replaceAll("0", ";");
                results=results.replaceAll("5", "!");
                results=results.replaceAll("H", "~");
                results=results.replaceAll("c", "@");
                results=results.replaceAll("Q", "_");
                results=results.replaceAll("U", "&");
                results=results.replaceAll("=", "-");
                if(print==1)System.out.print(results);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        else
        {

            // Same substitutions as Contact.transcode. Keep both in step, or values stored by one
            // class stop decoding in the other.
            text= text.replaceAll(">", "2");
            text=text.replaceAll("<","a");
            text=text.replaceAll(":", "b");
            text=text.replaceAll(";","0");
            text=text.replaceAll("!","5");
            text=text.replaceAll("~","H");
            text=text.replaceAll("@", "c");
            text=text.replaceAll("_", "Q");
            text=text.replaceAll("&","U");
            text=text.replaceAll("-","=");


            byte[] data = Base64.decode(text, Base64.DEFAULT);
            try {
                results = new String(data, "UTF-8");
                if(print==1)System.out.print(results);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return results;
    }


    public void exportDB() throws IOException {
            // The backup is a raw byte copy of contactsManager that replaces any earlier backup. A
            // missing database file throws FileNotFoundException.
            File fileDir = new File(db_backup_path);

            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            InputStream myInput = new FileInputStream(
                    db_path + db_Name);

            // Set the output file stream up:
            OutputStream myOutput = new FileOutputStream(db_backup_path+db_Name);

            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close and clear the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
    }

    public void importDB() throws IOException {


        File sd = new File(db_backup_path);

        // Only the backup directory is checked. If the backup file is missing,
        // FileNotFoundException is thrown before the live file is touched.
        if (sd.exists()) {
            InputStream myInput = new FileInputStream(db_backup_path+db_Name);
            OutputStream myOutput = new FileOutputStream(db_path + db_Name);
            // Transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close and clear the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }
    }

    }
