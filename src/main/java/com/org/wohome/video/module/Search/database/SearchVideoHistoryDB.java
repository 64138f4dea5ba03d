/*
 * Keeps the video search history in SEARCHVIDEO.db, in video_table, as autoincrement ids with text
 * names. SearchDBManager opens a new helper for each call and reads every name through select. It
 * inserts a string only if no stored name equals it after both are trimmed. It deletes entries by
 * exact name and closes the helper afterwards. The table comes from onCreate on the first open.
 */
package com.org.wohome.video.module.Search.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchVideoHistoryDB extends SQLiteOpenHelper {
  public static final String BOOK_ID = "video_id";
  public static final String BOOK_NAME = "video_name";
  private static final String TABLE_NAME = "video_table";
  private static final String DATABASE_NAME = "SEARCHVIDEO.db";
  /**
   * A higher version makes the next open run onUpgrade, which drops video_table and all saved
   * searches.
   */
  private static final int DATABASE_VERSION = 1;

  public SearchVideoHistoryDB(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String sql = "CREATE TABLE " + TABLE_NAME + " (" + BOOK_ID
        + " INTEGER primary key autoincrement, " + BOOK_NAME
        + " text);";
    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
    db.execSQL(sql);
    onCreate(db);
  }

  protected String getColumnNames(SQLiteDatabase db, String table) {  
        StringBuffer sb = null;  
        Cursor c = null;  
        int i = 0;  
        try {  
            c = db.rawQuery("PRAGMA table_info(" + table + ")", null);  
            if(null != c){  
              int nameIndex = c.getColumnIndex("name");  
              if(-1 == nameIndex){  
                return null;  
              }  
              sb = new StringBuffer(c.getCount());  
              for (c.moveToFirst() ; !c.isAfterLast() ; c.moveToNext()) {  
                  sb.append(c.getString(nameIndex));  
                  sb.append(",");  
                  i++;  
              }  
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
        } finally {  
            if (null != c){  
              c.close();  
            }  
        }  
        return sb.toString();  
    }  
  
  public boolean deleteDatabase(Context context) {  
        // Removes the entire SEARCHVIDEO.db file. The table is rebuilt by onCreate on the next
        // open.
        return context.deleteDatabase(DATABASE_NAME);  
    }  
  
  // delete customers table  
  public void delete() {  
        SQLiteDatabase db = this.getReadableDatabase();  
        String drop_query = "DROP TABLE" + " " + "CUSTOMERS";  
        db.execSQL(drop_query);  
    }  

  // return cursor of all search history rows  
  public Cursor query() {  
        // The cursor stays open and must be closed by whoever receives it.
        SQLiteDatabase db = this.getReadableDatabase();  
        return db.query(TABLE_NAME, null, null, null, null, null, null);  
    }  

  public List<SearchInfor> select() {
    SQLiteDatabase db = this.getReadableDatabase();
    // Without an ORDER BY, the rows keep whatever order SQLite gives. The id column is ignored,
    // and each entry is built with null in its place.
    Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

    List<SearchInfor> entries = new ArrayList<SearchInfor>();
    if (cursor.moveToFirst()) {
      boolean haveData = true;
      while (haveData) {
    	  SearchInfor entry = new SearchInfor(
        		null,
        		cursor.getString(cursor.getColumnIndex(BOOK_NAME)));
	    // Rows whose name is null or empty are dropped, so the count can be lower than the row
	    // count.
	    if(!TextUtils.isEmpty(entry.getName())){
	    	entries.add(entry);
	    }  
        haveData = cursor.moveToNext();
      }
    }
    cursor.close();
    return entries;
  }

  public long insert(String name) { 
	SQLiteDatabase db = this.getWritableDatabase(); 
	ContentValues cv = new ContentValues(); 
	cv.put(BOOK_NAME, name);
	// Gives the row id of the new record, or -1 on failure. Names are not deduplicated at this
	// level.
	return db.insert(TABLE_NAME, null, cv);
  }  
  
  public void delete(int id) {  
	SQLiteDatabase db = this.getWritableDatabase(); 
    String where = BOOK_ID + " = ?";  
    String[] whereValue = { Integer.toString(id) };  
    db.delete(TABLE_NAME, where, whereValue);  
  }
  
  public void delete(String appname) {  
	SQLiteDatabase db = this.getWritableDatabase(); 
    String where = BOOK_NAME + " = ?";  
    // The match is exact and untrimmed, and every row holding that name is deleted.
    String[] whereValue = { appname };  
    db.delete(TABLE_NAME, where, whereValue);  
  }
  public void update(String name, int id){
	SQLiteDatabase db = this.getWritableDatabase();
	String where = BOOK_NAME + " = ?";
	String[] whereValue = {name};
	ContentValues cv = new ContentValues(); 
	// Sets video_id on all rows named name. As the primary key, the new id must not already be
	// taken by a different row.
	cv.put(BOOK_ID, Integer.toString(id));
	db.update(TABLE_NAME, cv, where, whereValue);
  }
}
