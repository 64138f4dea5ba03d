/*
 * Stores missed-call records in one SQLite table and offers insert, query, delete and update on
 * it; each row has an auto-numbered id plus a name, number and times kept as text.
 * SQLiteOpenHelper calls onCreate to build the table the first time the database is opened, and
 * calls onUpgrade to drop and rebuild it when DATABASE_VERSION rises. Every data method opens the
 * database itself and leaves closing to the caller. select turns rows into Contactcontact objects,
 * and query hands back the raw cursor.
 */
package com.org.wohome.video.module.Message.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.org.wohome.video.module.Conversation.entity.Contactcontact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissedCallsDBHelper extends SQLiteOpenHelper {

    // 数据库名
    private static final String DATABASE_NAME = "MissedCalls.db";
    // 版本
    private static final int DATABASE_VERSION = 1;
    // 表名
    public static final String TABLE_NAME = "missedcalls_table";
    // 列名
    public static final String BOOK_ID = "missed_id";
    /**
     * All three data columns are created as text, so times is stored and compared as a string;
     * '10' and '010' are different values to the delete and update filters.
     */
    public static final String BOOK_NAME = "missed_name";
    public static final String BOOK_NUM = "missed_num";
    public static final String BOOK_TIMES = "missed_times";

    public MissedCallsDBHelper(Context context) {
        //CursorFactory设置为null,使用默认值
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     *	创建表
     *
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite hand out growing ids that are not reused after deletes, and
        // delete(int) and update(int, ...) match on that id.
        String sql = "CREATE TABLE " + TABLE_NAME + " (" + BOOK_ID
                + " INTEGER primary key autoincrement, " + BOOK_NAME
                + " text, " + BOOK_NUM + " text, " + BOOK_TIMES + " text" +");";
        db.execSQL(sql);
    }

    /**
     * 升级时删除旧表后重建,旧数据不保留
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //删除旧版本的表
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        // The drop must come before onCreate, because the CREATE TABLE statement has no IF NOT
        // EXISTS and would fail on a table that already exists.
        db.execSQL(sql);
        //调用onCreate建立新表
        onCreate(db);
    }

    /**
     * Returns every column of every row with no filter or ORDER BY, so rows come back in whatever
     * order SQLite gives; getMissedCallsTimes in the manager scans this cursor.
     */
    public Cursor query() {
        /*
         *	获得可读的数据库
         *	这里面涉及到数据库锁的问题，有可能该对象被上一个访问数据库的任务锁定
         *	访问完后，记得close()
         */
        SQLiteDatabase db = this.getReadableDatabase();
        //查询获得游标
        return db.query(TABLE_NAME, null, null, null, null, null, null);
    }

    public List<Contactcontact> select(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        List<Contactcontact> MissedCalls = new ArrayList<Contactcontact>();
        // An empty table makes moveToFirst return false, so the method returns an empty list,
        // never null.
        if (cursor.moveToFirst() == false) {
            //如果游标为空就结束查询
        } else {
            boolean next = true;
            while(next){
                // The three column values are passed in name, number, times order, and the last
                // two constructor arguments are left null.
                Contactcontact item = new Contactcontact(
                        cursor.getString(cursor.getColumnIndex(BOOK_NAME)),
                        cursor.getString(cursor.getColumnIndex(BOOK_NUM)),
                        cursor.getString(cursor.getColumnIndex(BOOK_TIMES)),
                        null,
                        null);
                // Rows with a null or empty number are dropped, so the list can be shorter than
                // the table; rows (A,'123') and (B,'') give a one-item list.
                if (!TextUtils.isEmpty(item.getPhone())) {
                    MissedCalls.add(item);
                }
                next = cursor.moveToNext();
            }
        }
        //关闭游标,释放资源
        cursor.close();
        // Reversing puts the row the cursor returned last at index 0.
        Collections.reverse(MissedCalls);
        return MissedCalls;
    }

    /**
     * 数据的插入
     */
    public long insert(String name, String num, String times) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and null arguments are
        // stored as SQL NULL.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_NUM, num);
        cv.put(BOOK_TIMES, times);
        //返回值为新插入行的ID
        return db.insert(TABLE_NAME, null, cv);
    }

    /**
     *数据的删除
     */
    public void delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        //删除条件
        String where = BOOK_ID + " = ?";
        //删除条件参数
        String[] whereValue = { Integer.toString(id) };
        //执行删除
        db.delete(TABLE_NAME, where, whereValue);
    }

    /**
     *数据的删除
     */
    public void delete(String num) {
        // Removes every row with this number, so several records for one number all go together.
        SQLiteDatabase db = this.getWritableDatabase();
        //删除条件
        String where = BOOK_NUM + " = ?";
        //删除条件参数
        String[] whereValue = { num };
        //执行删除
        db.delete(TABLE_NAME, where, whereValue);
    }

    /**
     *数据的删除
     */
    public void delete(String num,String times) {
        // Both values must match exactly; a row with the same number but different times text is
        // kept.
        SQLiteDatabase db = this.getWritableDatabase();
        //删除条件
        String where = BOOK_NUM + " = ?" + " and " + BOOK_TIMES + " = ?";
        //删除条件参数
        String[] whereValue = { num, times };
        //执行删除
        db.delete(TABLE_NAME, where, whereValue);
    }

    /**
     * 数据的修改
     */
    public void update(int id, String name, String num, String times) {
        // All three columns are overwritten, so a null argument clears that column instead of
        // keeping its old value.
        SQLiteDatabase db = this.getWritableDatabase();
        //修改条件
        String where = BOOK_ID + " = ?";
        //修改条件的参数
        String[] whereValue = { Integer.toString(id) };
        //要修改的数据
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_NUM, num);
        cv.put(BOOK_TIMES, times);
        //执行修改
        db.update(TABLE_NAME, cv, where, whereValue);
    }

    /**
     * 数据的修改
     */
    public void update(String num,String times) {
        // Changes times on every row with this number and leaves name and id untouched; if no row
        // matches, nothing is changed and no row is added.
        SQLiteDatabase db = this.getWritableDatabase();
        //修改条件
        String where = BOOK_NUM + " = ?";
        //修改条件的参数
        String[] whereValue = { num };
        //要修改的数据
        ContentValues cv = new ContentValues();
        cv.put(BOOK_TIMES, times);
        //执行修改
        db.update(TABLE_NAME, cv, where, whereValue);
    }
}
