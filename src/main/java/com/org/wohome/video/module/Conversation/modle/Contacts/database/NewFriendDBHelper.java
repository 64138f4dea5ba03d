/*
 * Keeps a separate SQLite table of pending friends, each row holding a name, a number and a
 * free-text status. select turns rows into Contactcontact objects, skipping rows with no number.
 * The other methods insert rows, or update and delete them by row id or by exact number text. Each
 * method opens the database on demand and leaves it open for the caller to close.
 */
package com.org.wohome.video.module.Conversation.modle.Contacts.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.org.wohome.video.module.Conversation.entity.Contactcontact;

import java.util.ArrayList;
import java.util.List;

public class NewFriendDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "NewFriend.db";
    /**
     * Raising this version makes onUpgrade drop the table, discarding every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_NAME = "newfriend_table";
    //列名设置
    public static final String BOOK_ID = "friend_id";
    public static final String BOOK_NAME = "friend_name";
    public static final String BOOK_NUM = "friend_num";
    public static final String BOOK_STATUS = "friend_status";

    public NewFriendDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + TABLE_NAME + " (" + BOOK_ID
                + " INTEGER primary key autoincrement, " + BOOK_NAME
                + " text, " + BOOK_NUM + " text, " + BOOK_STATUS + " text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Returns all rows unordered; the caller must close the cursor.
     */
    public Cursor query() {
        SQLiteDatabase db = getReadableDatabase();
        return db.query(TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Returns rows in storage order, passing the status column as the third constructor argument
     * and null as the fourth. Rows whose number is null or empty are skipped, and an empty table
     * gives an empty list.
     */
    public List<Contactcontact> select() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(TABLE_NAME, null, null, null, null, null, null);
        List<Contactcontact> mContacts = new ArrayList<>();
        if (c.moveToFirst()) {
            boolean status = true;
            while (status) {
                Contactcontact contact = new Contactcontact(c.getString(c.getColumnIndex(BOOK_NAME)),
                        c.getString(c.getColumnIndex(BOOK_NUM)), c.getString(c.getColumnIndex(BOOK_STATUS)), null);
                if (!TextUtils.isEmpty(contact.getPhone())) {
                    mContacts.add(contact);
                }
                status = c.moveToNext();
            }
        }
        c.close();
        return mContacts;
    }

    /**
     * 插入数据
     *
     * @param name
     * @param num
     * @param status
     * @return
     */
    public long insert(String name, String num, String status) {
        // Returns the new row id, or -1 on failure. Numbers are not unique, so the number-keyed
        // updates and deletes below affect every row sharing a number.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_NUM, num);
        cv.put(BOOK_STATUS, status);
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
     * Matches by exact text, so differently formatted copies of one number are not removed.
     */
    public void delete(String phone) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_NUM + " = ?";
        String[] whereValue = {phone};
        db.delete(TABLE_NAME, where, whereValue);
    }

    /**
     * 修改数据
     *
     * @param id
     * @param name
     * @param num
     * @param status
     */
    public void update(int id, String name, String num, String status) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_ID + " = ?";
        String[] whereValue = {Integer.toString(id)};
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_NUM, num);
        cv.put(BOOK_STATUS, status);
        db.update(TABLE_NAME, cv, where, whereValue);
    }

    /**
     * Changes only the status column, on every row with this exact number.
     */
    public void update(String phone, String status) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_NUM + " = ?";
        String[] whereValue = {phone};
        ContentValues cv = new ContentValues();
        cv.put(BOOK_STATUS, status);
        db.update(TABLE_NAME, cv, where, whereValue);
    }

    /**
     * Differs from update(String, String) only in the case of its name: this one changes the name
     * column, not the status.
     */
    public void upDate(String phone, String name) {
        SQLiteDatabase db = getWritableDatabase();
        String where = BOOK_NUM + " = ?";
        String[] whereValue = {phone};
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        db.update(TABLE_NAME, cv, where, whereValue);
    }

}
