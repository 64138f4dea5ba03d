/*
 * A SQLiteOpenHelper owns the file MYBOX_NEW.db and its single box_table, which holds an
 * auto-incremented id and text name, number and status for each box. select turns every row with a
 * non-empty number into a Contactcontact, and the insert, delete and update methods address rows
 * by id or by number. Each method opens the database through getReadableDatabase or
 * getWritableDatabase. MyBoxDBManager creates one helper per operation and closes it afterwards.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.org.wohome.video.module.Conversation.entity.Contactcontact;

import java.util.ArrayList;
import java.util.List;

public class MyBoxDB extends SQLiteOpenHelper {
	
    /**
     * Column names, kept public so code that reads the raw cursor from query() can look up
     * columns.
     */
    public static final String BOOK_ID = "box_id";
    public static final String BOOK_NAME = "box_name";
    public static final String BOOK_NUM = "box_num";
    public static final String BOOK_STATUS = "box_status";
    
    /**
     * Raising this version runs onUpgrade, which drops and recreates the table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "MYBOX_NEW.db";
    private static final String TABLE_NAME = "box_table";
    
    public MyBoxDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No unique constraint is placed on the number, so the same box can be stored more than
        // once.
        String sql = "CREATE TABLE " + TABLE_NAME + " ("+ BOOK_ID + " INTEGER primary key autoincrement, " + BOOK_NAME + " text, " 
        + BOOK_NUM + " text, "
        + BOOK_STATUS + " text);";
        
        db.execSQL(sql);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored box and starts with an empty table.
        String sql = "DROP TABLE IF EXISTS " +TABLE_NAME ;
        db.execSQL(sql);
        onCreate(db);
    }
    
    /**
     * In one transaction, this renames the table to a temporary name and creates a table under the
     * old name with name, pwd and rpwd columns. The column argument must end with a comma, as
     * getColumnNames produces it, because the last character is cut off. For example, "name,pwd,"
     * becomes "name,pwd" and then "name,pwd,rpwd". An exception is printed, and the transaction
     * ends without being marked successful.
     */
    private void updateTable(SQLiteDatabase db,String tablename,String column)
    {
    	try
    	{
    		db.beginTransaction();
    		String reColumn=column.substring(0,column.length()-1);
    		String temptablename=tablename+"texp_temptable";
    		String sql="alter table "+tablename+" rename to "+temptablename;
    		db.execSQL(sql);
    		
    		String dropString="drop table if exists "+tablename;
    		db.execSQL(dropString);
    		
    		String ss="create table if not exists "+tablename+"(name text,pwd text,rpwd text)";
    		db.execSQL(ss);
    		
    		String newStr="rpwd";
    		reColumn=reColumn+","+newStr;
    		
    		String ins="insert into "+tablename+" ("+reColumn+") select "+column.substring(0,column.length()-1)+"  from "+temptablename;
    		db.equals(ins);
    		
	    	db.setTransactionSuccessful();
    	}catch(Exception es)
    	{
    		es.printStackTrace();
    	}finally
    	{
    		db.endTransaction();
    	}
    }
    
    protected String getColumnNames(SQLiteDatabase inDatabase, String tableName)
	   {
	          Cursor c = null;
	          StringBuffer sb = null;
	          int columnCount = 0;
	          int columnIndex = 0;

	          try
	          {
	                 c = inDatabase.rawQuery("PRAGMA table_info(" + tableName + ")", null);

	                 if (c != null)
	                 {
	                        columnIndex = c.getColumnIndex("name");
	                        if (-1 == columnIndex)
	                        {
	                               return null;
	                        }
	                        columnCount = c.getCount();
	                        sb = new StringBuffer(columnCount);
	                        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
	                        {
	                               sb.append(c.getString(columnIndex));
	                               sb.append(",");	
	                        }
	                 }
	          }
	          catch (Exception e)
	          {
	                 e.printStackTrace();
	          }
	          finally
	          {
	                 if (c != null)
	                 {
	                        c.close();
	                 }
	          }
	          return sb.toString();
	   }
    
    /** 
     * 删除数据库
     * @param context 
     * @return 是否删除成功 
     */  
    public boolean deleteDatabase(Context context) {  
    	// Removes the whole database file by name, not just the table.
    	return context.deleteDatabase(DATABASE_NAME);
    }  
	
	/** 
     * 删除表 
     */  
	public void delete() {
		SQLiteDatabase db = this.getReadableDatabase();  
		String sql = "DROP TABLE CUSTOMERS";  
		db.execSQL(sql);  
	}
	
	 /**
	  * Returns a cursor over every row with all columns; the caller must close it, as
	  * MyBoxDBManager.getMyBoxStatus does.
	  */
	 public Cursor query() {
	        SQLiteDatabase db = this.getReadableDatabase();
	        return db.query(TABLE_NAME, null, null, null, null, null, null);
	    }
	 
    /**
     * Reads all rows in table order and builds each Contactcontact from name, number and status.
     * Rows whose number is null or empty are skipped, so the result can be shorter than the row
     * count.
     */
    public List<Contactcontact>  select() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, 
                       			null, null, null, null, null, null);
        
        
        List<Contactcontact> resultBeanList = new ArrayList<Contactcontact>();
        boolean isHave = false;
        // moveToFirst returns false on an empty table, so the loop never runs and an empty list is
        // returned.
        if (cursor.moveToFirst()){
        	isHave = true;
        }
        while(isHave){
        	Contactcontact bean = new Contactcontact(cursor.getString(cursor.getColumnIndex(BOOK_NAME)),
        			cursor.getString(cursor.getColumnIndex(BOOK_NUM)),
        			cursor.getString(cursor.getColumnIndex(BOOK_STATUS)), null);
            
            if (!TextUtils.isEmpty(bean.getPhone())) {
            	resultBeanList.add(bean);
			}
            
            isHave = cursor.moveToNext();
        }
        
        cursor.close();
        return resultBeanList;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long insert(String name,String num,String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_NUM, num);
        cv.put(BOOK_STATUS, status);
        return db.insert(TABLE_NAME, null, cv);
    }

    public void delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = BOOK_ID + " = ?";
        String[] whereValue = { Integer.toString(id) };
        db.delete(TABLE_NAME, where, whereValue);
    }
    
    /**
     * Deletes every row whose number equals num, which includes duplicates.
     */
    public void delete(String num) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = BOOK_NUM + " = ?";
        String[] whereValue = { num };
        db.delete(TABLE_NAME, where, whereValue);
    }

    public void update(int id, String name,String num,String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = BOOK_ID + " = ?";
        String[] whereValue = {Integer.toString(id) };
        ContentValues cv = new ContentValues();
        cv.put(BOOK_NAME, name);
        cv.put(BOOK_NUM, num);
        cv.put(BOOK_STATUS, status);
        db.update(TABLE_NAME, cv, where, whereValue);
    }
    
    /**
     * Changes only the status, and does so on every row with this number.
     */
    public void update(String num, String status) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = BOOK_NUM + " = ?";
        String[] whereValue = {num };
        ContentValues cv = new ContentValues();
        cv.put(BOOK_STATUS, status);
        db.update(TABLE_NAME, cv, where, whereValue);
    }
}
