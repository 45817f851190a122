/*
 * Exercises the storage layer against the Robolectric application context without any screen. It
 * covers DatabaseHandler's record tables, DBHelper's image table, and export followed by import.
 * It also checks that the transcode methods of Contact and DatabaseHandler agree, and that
 * FileHelper copies streams and files and splits SQL scripts into runnable statements.
 */
package com.syvatro.malayalamrecipe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Calendar;

/** The record store, image store, backup, encoding and file helpers, called as the package does. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * The line break checks that newlines survive storage, and the appended mainhead string
     * carries the app's own heading text through the same path.
     */
    static final String TEXT = "Boil milk,\nadd tea and sugar. " + new FirstFragment().mainhead[1];

    /**
     * Builds an unsaved Contact: the name goes to seta, TEXT to setb and "Drinks" to sete, and
     * every other field keeps Contact's default.
     */
    static Contact recipe(String name) {
        Contact contact = new Contact();
        contact.seta(name);
        contact.setb(TEXT);
        contact.sete("Drinks");
        return contact;
    }

    @Test
    public void recordStoreAddsReadsUpdatesCountsAndDeletes() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addContact(recipe("Masala Tea"));
        // getContact returns one Contact per row of any raw query; taking [0] relies on the table
        // holding no earlier row.
        Contact stored = db.getContact("select * from contacts")[0];
        assertEquals("Masala Tea", stored.geta());
        assertEquals(TEXT, stored.getb());
        // addContact stamps the date itself: its second dash-separated part must equal the month
        // counted from 1 without a leading zero, e.g. Calendar.MONTH 0 in January must give "1",
        // not "01".
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), stored.getDate().split("-")[1]);
        assertTrue(db.openDataBase());

        db.addUser(recipe("Guest"));
        db.addCategory(recipe("Hot drinks"));
        assertEquals("Guest", db.getContact("select * from user")[0].geta());
        assertEquals("Hot drinks", db.getContact("select * from category")[0].geta());

        stored.setf("1");
        stored.sete("Snacks");
        db.updateContact(stored);
        // getContact_search returns the first selected column of the matching row; it still reads
        // "Drinks", so updateContact wrote f but left e as first stored even though "Snacks" was
        // set.
        assertArrayEquals(new String[] {"Drinks"}, db.getContact_search("select e, f from contacts where f='1'"));
        assertEquals(1, db.getContact_sum("select count(*) from contacts where f='1'"));
        // getContact_sum reads the first column of the first row and gives 0 when the query
        // returns no row at all.
        assertEquals(0, db.getContact_sum("select id from contacts where id < 0"));

        db.deleteContact(stored);
        assertEquals(0, db.getContact("select * from contacts").length);
    }

    @Test
    public void imageStoreFindsNamedBlobsAndResets() throws Exception {
        // createDataBase runs first so the bundled image database exists before DBHelper opens it.
        new DatabaseHandler(context).createDataBase();
        DBHelper images = new DBHelper(context).open();
        // A known name returns its stored bytes, while an unknown name returns null rather than an
        // empty array.
        assertEquals((byte) 0x89, images.retreiveImageFromDB("img1")[0]);
        assertNull(images.retreiveImageFromDB("unknown"));

        images.insertImage(new byte[] {1, 2, 3});
        // The last id after one insert is 11; Reset clears the bundled rows too, so the last id
        // drops to 0 and img1 is no longer found.
        assertEquals(11, images.retreivelastImageidFromDB());
        images.Reset();
        assertEquals(0, images.retreivelastImageidFromDB());
        assertNull(images.retreiveImageFromDB("img1"));
        images.close();
    }

    @Test
    public void importRestoresTheExportedDatabase() throws Exception {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addContact(recipe("Kept"));
        db.exportDB();
        db.addContact(recipe("Lost"));
        // importDB replaces the live database with the copy made by exportDB, so "Lost", added in
        // between, disappears and the count is 1.
        db.importDB();
        assertEquals(1, db.getContact_sum("select count(*) from contacts"));
    }

    @Test
    public void encodingRoundTripsThroughContactAndHandler() {
        DatabaseHandler db = new DatabaseHandler(context);
        for (String text : new String[] {"Plain text", new FirstFragment().mainhead[2]}) {
            Contact contact = new Contact();
            contact.seta(text);
            assertEquals(text, contact.geta());
            // _a holds a form that DatabaseHandler.transcode with 1, 0 turns back into the text,
            // and Contact.transcode with 1, 0 undoes DatabaseHandler.transcode with 0, 0, so both
            // classes must stay in step.
            assertEquals(text, db.transcode(contact._a, 1, 0));
            assertEquals(text, contact.transcode(db.transcode(text, 0, 0), 1, 0));
        }
    }

    @Test
    public void fileHelperCopiesAndSplitsSql() throws Exception {
        byte[] bytes = "recipe bytes".getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileHelper.copyFile(new ByteArrayInputStream(bytes), out);
        assertArrayEquals(bytes, out.toByteArray());

        File in = new File(context.getCacheDir(), "in"), copy = new File(context.getCacheDir(), "copy");
        Files.write(in.toPath(), bytes);
        FileHelper.copyFile(in.getPath(), copy.getPath());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

        // The script mixes a line comment, a block comment over several lines, a blank line, a
        // statement split across lines and a trailing comment; parseSqlFile must drop every
        // comment and return exactly three statements.
        String sql = "-- comment\n/* block\nstill comment */\nCREATE TABLE t (a TEXT);\n\nINSERT INTO t\nVALUES ('x'); -- first row\nINSERT INTO t VALUES ('y');\n";
        String[] statements = FileHelper.parseSqlFile(new StringReader(sql));
        assertEquals(3, statements.length);
        // SQLiteDatabase.create(null) opens an in-memory database, and two rows land in t only if
        // CREATE and both INSERTs were split off whole.
        SQLiteDatabase memory = SQLiteDatabase.create(null);
        for (String statement : statements) {
            memory.execSQL(statement);
        }
        assertEquals(2, DatabaseUtils.queryNumEntries(memory, "t"));
    }
}
