/*
 * Keeps contacts in one SQLite table of name, phone, photo and index letter. It offers raw
 * cursors, a sorted list load, inserts, and deletes and updates keyed by row id or by exact phone
 * text. Each method opens the database through getReadableDatabase or getWritableDatabase and
 * leaves it open, so callers close the helper. query_order turns rows into Contactcontact objects,
 * forces each letter to a single A to Z or "#", and sorts "#" last. It also stores that list in
 * the static mTotalContacts, which is an empty list until the first successful load and is
 * replaced, not merged, on each later one.
 */
package com.org.wohome.video.module.Conversation.modle.Contacts.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ContactsDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "CONTACTS_NEW.db";
    /**
     * Any change to this number makes onUpgrade run on the next open, which drops the table and
     * every stored contact.
     */
    private static final int DATABASE_VERSION = 3;    //更新版本号，该为3
    private static final String TABLE_NAME = "contact_table";
    //列名设置
    public static final String BOOK_ID = "contact_id";
    public static final String BOOK_NAME = "name";
    public static final String BOOK_PHONE = "phone";
    public static final String BOOK_PHOTO = "photo";
    public static final String BOOK_LETTER = "letter";

    /**
     * 存储所有的建表数据
     */
    public static List<Contactcontact> mTotalContacts = new LinkedList<Contactcontact>();

    public ContactsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so an id passed to
        // delete(int) or update(int, ...) never points at a newer contact; phone has no unique
        // constraint.
        String sql = "CREATE TABLE " + TABLE_NAME + " (" + BOOK_ID
                + " INTEGER primary key autoincrement, " + BOOK_NAME
                + " text, " + BOOK_PHONE + " text, " + BOOK_PHOTO + " text, "
                + BOOK_LETTER + " text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: whatever the old and new versions, all rows are lost and the
        // table is rebuilt empty.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    protected String getColumnNames(SQLiteDatabase db, String table) {
        String table_info = null;

        StringBuffer sb = null;
        Cursor c = null;
        int columnIndex;
        try {
            c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            if (c != null) {
                int i = 0;
                columnIndex = c.getColumnIndex("name");
                if (-1 == columnIndex) {
                    return table_info;
                }
                sb = new StringBuffer(c.getCount());
                for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext(), i++) {
                    String name = c.getString(columnIndex);

                    sb.append(name).append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (c != null) {
                c.close();
            }

        }
        // names read before a failure are still returned
        return sb != null ? sb.toString() : table_info;
    }

    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase(DATABASE_NAME);
    }

    public void delete() {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL("DROP TABLE " + "CUSTOMERS");
    }

    /**
     * Returns every column of every row in storage order; the caller owns the cursor and must
     * close it.
     */
    public Cursor query() {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * 查询指定列
     *
     * @param columns       指定的列名
     * @param selection     查询条件
     * @param selectionArgs 具有唯一标志的值
     * @return
     */
    public Cursor query(String[] columns, String selection,
                        String[] selectionArgs) {
        // selection uses ? placeholders filled in order from selectionArgs; null columns means all
        // columns.
        SQLiteDatabase db = getReadableDatabase();
        return db.query(TABLE_NAME, columns, selection, selectionArgs,
                null, null, null);
    }

    /**
     * Returns null, and leaves mTotalContacts unchanged, if anything throws; an empty table gives
     * an empty list.
     */
    public List<Contactcontact> query_order() {
        try {
            List<Contactcontact> mContacts = new LinkedList<Contactcontact>();
            SQLiteDatabase db = getReadableDatabase();
            boolean status = true;
            Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);
            if (c.moveToFirst()) {
                while (status) {
                    Contactcontact contact = new Contactcontact(c.getString(c.getColumnIndex("name")),
                            c.getString(c.getColumnIndex("phone")), c.getString(c.getColumnIndex("photo")));
                    String letter = c.getString(c.getColumnIndex("letter"));

                    // A letter is kept only if it is exactly one uppercase ASCII letter. "B"
                    // stays, while "b", "AB" or "1" become "#", as does any value Util.isVailable
                    // rejects.
                    if (Util.isVailable(letter)) {
                        if (letter.matches("[A-Z]")) {
                            contact.setFirstLetter(letter);
                        } else {
                            contact.setFirstLetter("#");
                        }
                    } else {
                        contact.setFirstLetter("#");
                    }
                    mContacts.add(contact);
                    status = c.moveToNext();
                }
            }
            c.close();
            // Collections.sort is stable, so contacts with the same letter keep their row order;
            // for letters "C", "#", "A" the result is "A", "C", "#".
            Collections.sort(mContacts,
                    new Comparator<Contactcontact>() {
                        public int compare(Contactcontact l,
                                           Contactcontact r) {
                            // Puts "#" after every letter and treats two "#" entries as equal;
                            // other letters compare by String.compareTo.
                            if (l.getFirstLetter().equals("#")) {
                                return r.getFirstLetter().equals("#") ? 0 : 1;
                            } else if (r.getFirstLetter().equals("#")) {
                                return -1;
                            } else {
                                return l.getFirstLetter()
                                        .compareTo(r.getFirstLetter());
                            }
                        }

                    });
            // Publishes the freshly built list as the shared snapshot for other readers.
            mTotalContacts = mContacts;
            return mContacts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 插入数据
     *
     * @param name
     * @param Phone
     * @param photo
     * @param letter
     * @return
     */
    public long insert(String name, String Phone, String photo, String letter) {
        // Returns the new row id, or -1 if SQLite rejects the row; the same phone may be inserted
        // more than once.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_PHONE, Phone);
        cv.put(BOOK_PHOTO, photo);
        cv.put(BOOK_LETTER, letter);
        return db.insert(TABLE_NAME, null, cv);
    }

    /**
     * 删除数据
     *
     * @param id
     */
    public void delete(int id) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_ID + " = ?";
        String[] whereValue = {Integer.toString(id)};
        db.delete(TABLE_NAME, where, whereValue);
    }

    /**
     * Removes every row whose phone text is exactly equal, so differently formatted versions of
     * one number are not matched.
     */
    public void delete(String Phone) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_PHONE + " = ?";
        String[] whereValue = {Phone};
        db.delete(TABLE_NAME, where, whereValue);
    }

    /**
     * 修改数据
     *
     * @param id
     * @param name
     * @param Phone
     * @param letter
     */
    public void update(int id, String name, String Phone, String letter) {
        // Overwrites name, phone and letter of one row and leaves photo untouched.
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_ID + " = ?";
        String[] whereValue = {Integer.toString(id)};
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_PHONE, Phone);
        cv.put(BOOK_LETTER, letter);
        db.update(TABLE_NAME, cv, where, whereValue);
    }

    /**
     * Rewrites the phone on every row that matches the old phone exactly.
     */
    public void update(String phone, String newPhone) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_PHONE + " = ?";
        String[] whereValue = {phone};
        ContentValues cv = new ContentValues();
        cv.put(BOOK_PHONE, newPhone);
        db.update(TABLE_NAME, cv, where, whereValue);
    }

    public void update(String phone, String name, String photo, String letter) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_PHONE + " = ?";
        String[] whereValue = {phone};
        ContentValues cv = new ContentValues();
        // An empty string leaves that column unchanged, while null is not equal to "" and so is
        // written as SQL NULL. If all three are empty, the values are empty and
        // SQLiteDatabase.update throws IllegalArgumentException.
        if (!"".equals(name)) {
            cv.put(BOOK_NAME, name);
        }
        if (!"".equals(photo)) {
            cv.put(BOOK_PHOTO, photo);
        }
        if (!"".equals(letter)) {
            cv.put(BOOK_LETTER, letter);
        }
        db.update(TABLE_NAME, cv, where, whereValue);
    }

}
