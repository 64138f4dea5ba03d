/*
 * Keeps the app search history in SEARCHAPP.db, in a table of autoincrement ids and text names.
 * SearchDBManager opens a new helper for each operation. Before inserting, it reads all names
 * through select and skips a new string that matches one after trimming. It removes entries by
 * exact name through delete(String) and then closes the helper. The table is created by onCreate
 * the first time the database is opened.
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

public class SearchAppHistoryDB extends SQLiteOpenHelper {
  public static final String BOOK_ID = "app_id";
  public static final String BOOK_NAME = "app_name";
  private static final String TABLE_NAME = "app_table";
  private static final String DATABASE_NAME = "SEARCHAPP.db";
  /**
   * Raising this value makes the next open call onUpgrade, which drops app_table and all stored
   * searches.
   */
  private static final int DATABASE_VERSION = 1;

  public SearchAppHistoryDB(Context context) {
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
        // Deletes the whole database file. The next open recreates the table through onCreate.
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
        // The cursor is returned open, and the caller must close it.
        SQLiteDatabase db = this.getReadableDatabase();  
        return db.query(TABLE_NAME, null, null, null, null, null, null);  
    }  

  public List<SearchInfor> select() {
    SQLiteDatabase db = this.getReadableDatabase();
    // There is no ORDER BY, so rows come back in the order SQLite returns them. Ids are not read,
    // and each entry gets null in their place.
    Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

    List<SearchInfor> entries = new ArrayList<SearchInfor>();
    if (cursor.moveToFirst()) {
      boolean haveData = true;
      while (haveData) {
    	  SearchInfor entry = new SearchInfor(
        		null,
        		cursor.getString(cursor.getColumnIndex(BOOK_NAME)));
	    // Null or empty names are left out, so the list can be shorter than the table.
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
	// Returns the new row id, or -1 if the insert fails. No duplicate check is made here.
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
    // Compares the name exactly, without trimming, and removes every row with that name.
    String[] whereValue = { appname };  
    db.delete(TABLE_NAME, where, whereValue);  
  }
  public void update(String name, int id){
	SQLiteDatabase db = this.getWritableDatabase();
	String where = BOOK_NAME + " = ?";
	String[] whereValue = {name};
	ContentValues cv = new ContentValues(); 
	// Gives the given id to every row with this name. Because app_id is the primary key, the id
	// must not already belong to another row.
	cv.put(BOOK_ID, Integer.toString(id));
	db.update(TABLE_NAME, cv, where, whereValue);
  }
}
