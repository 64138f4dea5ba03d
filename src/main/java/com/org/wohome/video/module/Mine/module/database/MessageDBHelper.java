/*
 * Stores pushed message records in one SQLite table and reads them back as MessageInfor objects.
 * The table is created on first open. Whenever the version number rises, the table is dropped and
 * rebuilt, so stored rows do not survive an upgrade. insert writes one row from 23 separate
 * strings, and select rebuilds objects from every row, leaving out untitled ones. The delete and
 * update methods match rows by id, stored time or task id. Each method opens its own readable or
 * writable database through the helper, so callers only need a constructed instance.
 */
package com.org.wohome.video.module.Mine.module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.org.wohome.video.library.data.entity.MessageInfor;

import java.util.ArrayList;
import java.util.List;

public class MessageDBHelper extends SQLiteOpenHelper{
	/**
	 * Name of the database file; changing it makes the helper open a new, empty database instead
	 * of the existing one.
	 */
	private static final String DATABASE_NAME = "Message_Management.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which discards
	 * every stored message.
	 */
	private static final int DATABASE_VERSION = 8;
	public static final String TABLE_NAME = "message_table";
	/**
	 * Primary key column; AUTOINCREMENT in SQLite keeps the ids of deleted rows from being reused.
	 */
	public static final String BOOK_ID = "message_id";
	
	/**
	 * The column prefixes (m_, modelValue_, typeValue_, intentExtra_) follow which part of
	 * MessageInfor each value is read from in MessageDBManager.AddData.
	 */
	public static final String BOOK_EffectiveTime="m_actEffectiveTime";
	public static final String BOOK_Appearance="m_appearance";
	public static final String BOOK_Msgmodel="m_msgmodel";
	public static final String BOOK_Title="m_title";
	public static final String BOOK_Type="m_type";
	public static final String BOOK_ActivityType="m_activityType";
	public static final String BOOK_FailureTime="m_actFailureTime";
	public static final String BOOK_TaskId="m_taskId";
	public static final String BOOK_RecChannel="m_recChannel";
	public static final String BOOK_CategoryType="modelValue_categoryType";
	public static final String BOOK_Redirecturl="modelValue_redirecturl";
	public static final String BOOK_ApkClassValue="modelValue_apkClassValue";
	public static final String BOOK_ApkPackage="modelValue_apkPackage";
	public static final String BOOK_Delaytime="modelValue_delaytime";
	public static final String BOOK_ModelValue="modelValue_modelValue";
	public static final String BOOK_Mustclick="modelValue_mustclick";
	public static final String BOOK_CategoryId="modelValue_categoryId";
	public static final String BOOK_ApkClassExtvalue="modelValue_apkClassExtvalue";
	public static final String BOOK_Text="typeValue_text";
	public static final String BOOK_Picture3="typeValue_picture3";
	public static final String BOOK_Picture2="typeValue_picture2";
	public static final String BOOK_Key="intentExtra_key";
	/**
	 * Save time as text produced by MessageDBManager.Dater, for example 03月07日 14:05, so it holds
	 * minute precision only.
	 */
	public static final String BOOK_Time="message_time";

	
	/**
	 * Opening is lazy: the file is created or upgraded on the first getReadableDatabase or
	 * getWritableDatabase call, not here.
	 */
	public MessageDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except the id is TEXT, so values such as the delay time are stored and
		// returned as strings.
		String DATABASE_CREATE = "CREATE TABLE " + TABLE_NAME + " (" 
				+ BOOK_ID        + " INTEGER primary key autoincrement, "
                + BOOK_EffectiveTime     + " text, "
                + BOOK_Appearance     + " text, "
				+ BOOK_Msgmodel   + " text, "
				+ BOOK_Title        + " text, "
				+ BOOK_Type     + " text, "
				+ BOOK_ActivityType     + " text, "
                + BOOK_FailureTime     + " text, "
				+ BOOK_TaskId   + " text, "
				+ BOOK_RecChannel        + " text, "
				+ BOOK_CategoryType     + " text, "
                + BOOK_Redirecturl     + " text, "
				+ BOOK_ApkClassValue   + " text, "
				+ BOOK_ApkPackage        + " text, "
				+ BOOK_Delaytime     + " text, "
                + BOOK_ModelValue     + " text, "
				+ BOOK_Mustclick   + " text, "
				+ BOOK_CategoryId        + " text, "
				+ BOOK_ApkClassExtvalue     + " text, "
                + BOOK_Text     + " text, "
				+ BOOK_Picture3   + " text, "
				+ BOOK_Picture2        + " text, "
				+ BOOK_Key     + " text, "
				+ BOOK_Time + " text);";
		
		db.execSQL(DATABASE_CREATE);
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrade from any older version drops the table and recreates it through onCreate; no
		// column migration is attempted and old messages are lost.
		String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	
	/**
	 * Returns a cursor over all rows and columns, with no filter or ordering; the caller owns it
	 * and must close it.
	 */
	public Cursor query() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		return cursor;
	}
	/**
	 * Reads every row into a MessageInfor list and closes the cursor before returning; an empty
	 * table yields an empty list, never null.
	 */
	public List<MessageInfor> select() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		List<MessageInfor> messages = new ArrayList<MessageInfor>();
		if (cursor.moveToFirst()) {
			boolean flag = true;
			while (flag) {
				// Arguments follow the MessageInfor constructor order, with the time last, not the
				// table's column order; insert and MessageDBManager.Add use this same order, so
				// all three must change together.
				MessageInfor message = new MessageInfor(cursor.getString(cursor.getColumnIndex(BOOK_ActivityType)),
                        cursor.getString(cursor.getColumnIndex(BOOK_ApkClassExtvalue)),
                        cursor.getString(cursor.getColumnIndex(BOOK_ApkClassValue)),
                        cursor.getString(cursor.getColumnIndex(BOOK_ApkPackage)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Appearance)),
                        cursor.getString(cursor.getColumnIndex(BOOK_CategoryId)),
                        cursor.getString(cursor.getColumnIndex(BOOK_CategoryType)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Delaytime)),
                        cursor.getString(cursor.getColumnIndex(BOOK_EffectiveTime)),
                        cursor.getString(cursor.getColumnIndex(BOOK_FailureTime)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Key)),
                        cursor.getString(cursor.getColumnIndex(BOOK_ModelValue)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Msgmodel)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Mustclick)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Picture2)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Picture3)),
                        cursor.getString(cursor.getColumnIndex(BOOK_RecChannel)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Redirecturl)),
                        cursor.getString(cursor.getColumnIndex(BOOK_TaskId)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Text)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Title)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Type)),
                        cursor.getString(cursor.getColumnIndex(BOOK_Time)));
				// Rows with a null or empty title stay in the table but are left out of the
				// returned list.
				if(!TextUtils.isEmpty(message.getTitle())){
					messages.add(message);
				}
				flag = cursor.moveToNext();
			}
		}
		cursor.close();
		return messages;
	}
	
	/**
	 * Writes one row and returns its new row id, or -1 if SQLite reports an error; a null argument
	 * is stored as SQL NULL.
	 */
	public long insert(String ActivityType, String ApkClassExtvalue,String  ApkClassValue,String  ApkPackage, String  Appearance, String  CategoryId, String CategoryType, String  Delaytime, String EffectiveTime, String FailureTime, String Key,String  ModelValue,String  Msgmodel,String  Mustclick,String  Picture2, String  Picture3,  String RecChannel,   String Redirecturl,   String TaskId,String   Text,String  Title,String  Type, String CurrentTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(BOOK_ActivityType, ActivityType);
        cv.put(BOOK_ApkClassExtvalue, ApkClassExtvalue);
        cv.put(BOOK_ApkClassValue, ApkClassValue);
        cv.put(BOOK_ApkPackage, ApkPackage);
        cv.put(BOOK_Appearance, Appearance);
        cv.put(BOOK_CategoryId, CategoryId);
        cv.put(BOOK_CategoryType, CategoryType);
        cv.put(BOOK_Delaytime, Delaytime);
        cv.put(BOOK_EffectiveTime, EffectiveTime);
        cv.put(BOOK_FailureTime, FailureTime);
        cv.put(BOOK_Key, Key);
        cv.put(BOOK_ModelValue, ModelValue);
        cv.put(BOOK_Msgmodel, Msgmodel);
        cv.put(BOOK_Mustclick, Mustclick);
        cv.put(BOOK_Picture2, Picture2);
        cv.put(BOOK_Picture3, Picture3);
        cv.put(BOOK_RecChannel, RecChannel);
        cv.put(BOOK_Redirecturl, Redirecturl);
        cv.put(BOOK_TaskId, TaskId);
        cv.put(BOOK_Text, Text);
        cv.put(BOOK_Title, Title);
        cv.put(BOOK_Type, Type);
        cv.put(BOOK_Time, CurrentTime);
        
        
        long row = db.insert(TABLE_NAME, null, cv);
        return row;
    }
	
	/**
	 * Removes at most one row, the one whose primary key equals id; an unknown id deletes nothing.
	 */
	public void delete(int id) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = BOOK_ID + " = ?";
		String[] whereValue = { Integer.toString(id) };
		db.delete(TABLE_NAME, where, whereValue);
	}
	/**
	 * Removes every row whose stored time text equals Time; because times are kept to the minute,
	 * all messages saved in that same minute match together.
	 */
	public void delete(String Time){
		SQLiteDatabase db = this.getWritableDatabase();
		String where = BOOK_Time + " = ?";
		String[] whereValue = {Time };
		db.delete(TABLE_NAME, where, whereValue);
	}
	/**
	 * Removes every row carrying this task id, however many were inserted with it.
	 */
	public void deleter(String TaskId){
		SQLiteDatabase db = this.getWritableDatabase();
		String where = BOOK_TaskId + " = ?";
		String[] whereValue = {TaskId };
		db.delete(TABLE_NAME, where, whereValue);
	}
	/**
	 * Sets the title of every row with this task id; an empty or null title makes select skip
	 * those rows from then on.
	 */
	public void update(String TaskId, String TitleName) {	
			SQLiteDatabase db = this.getWritableDatabase();
			String where = BOOK_TaskId + " = ?";
		        String[] whereValue = {TaskId };
		        ContentValues cv = new ContentValues();
		        cv.put(BOOK_Title, TitleName);      
		        db.update(TABLE_NAME, cv, where, whereValue);
	}

}
