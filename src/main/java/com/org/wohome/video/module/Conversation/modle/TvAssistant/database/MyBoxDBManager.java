/*
 * Static helpers that each open a new MyBoxDB, perform one read or write, and close it, so callers
 * never hold a connection. getMyBoxData, and through it isHasBox, also clears the current box kept
 * by MyBoxShared whenever the table yields no usable rows. Status is stored as the text "true" or
 * "false" by UpdataMyBox and parsed back by getMyBoxStatus.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant.database;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.org.wohome.video.module.Conversation.entity.Contactcontact;

import java.util.List;

public class MyBoxDBManager {
	
	static public void AddMyBox(Context context, String Name, String Phone,String Status) {
		MyBoxDB boxDB = new MyBoxDB(context);
		boxDB.insert(Name, Phone, Status);
		boxDB.close();
	}
	
	/**
	 * Trims each field before storing it, leaves a null field as null, and ignores a null box.
	 */
	static public void AddMyBox(Context context, Contactcontact mybox) {
		if (null != mybox) {
			MyBoxDB boxDB = new MyBoxDB(context);
			String Name = null;
			if (mybox.getName() != null) {
				Name = mybox.getName().trim();
			}
			String Phone = null;
			if (mybox.getPhone() != null) {
				Phone = mybox.getPhone().trim();
			}
			String Status = null;
			if (mybox.getStatus() != null) {
				Status = mybox.getStatus().trim();
			}
			boxDB.insert(Name, Phone, Status);
			boxDB.close();
		}
	}
	
	static public void DeleteMyBox(Context context, String phone) {
		MyBoxDB boxDB = new MyBoxDB(context);
		boxDB.delete(phone);
		boxDB.close();
	}
	
	static public void UpdataMyBox(Context context, String phone, boolean Status) {
		MyBoxDB boxDB = new MyBoxDB(context);
		// Concatenation stores the boolean as "true" or "false", the two strings getMyBoxStatus
		// recognises.
		boxDB.update(phone, Status + "");
		boxDB.close();
	}
	
	static public List<Contactcontact> getMyBoxData(Context context) {
		MyBoxDB boxDB = new MyBoxDB(context);
		List<Contactcontact> boxList = boxDB.select();
		boxDB.close();
		// If no stored box has a number, the remembered current box is cleared so it cannot point
		// at a box that is gone.
		if (boxList == null || boxList.size() <= 0) {
			MyBoxShared.deleteCurrentBox(context);
		}
		return boxList;
	}
	
	
	/**
	 * Returns a Boolean object, and like getMyBoxData it clears the current box when the table is
	 * empty.
	 */
	static public Boolean isHasBox(Context context) {
		List<Contactcontact> boxList = getMyBoxData(context);
		if (boxList == null || boxList.size() <= 0) {
			return false;
		}
		return true;
	}
	
	
	/**
	 * Scans all rows and uses the status of the first one whose number equals phone. The result is
	 * false only when that status is exactly "false". An empty phone, no matching row, or any
	 * other status text yields true; for example, a status of "false" gives false, and a null
	 * status gives true.
	 */
	static public boolean getMyBoxStatus(Context context, String phone) {
		boolean isWork = true;
		
		if (!TextUtils.isEmpty(phone)) {
			String Phone = null;
			String Status = null;
			MyBoxDB boxDB = new MyBoxDB(context);
			Cursor cursor= boxDB.query();
			boolean isHave = false;
			if (cursor.moveToFirst()){
				isHave = true;
			}
			
			while (isHave) {
				Phone = cursor.getString(cursor.getColumnIndex(MyBoxDB.BOOK_NUM));
				String rowStatus = cursor.getString(cursor.getColumnIndex(MyBoxDB.BOOK_STATUS));
				
				if (phone.equals(Phone)) {
					Status = rowStatus;
					break;
				}
				isHave = cursor.moveToNext();
			}
			cursor.close();
			boxDB.close();
			
			if (!TextUtils.isEmpty(Status) && Status.equals("true")) {
				isWork = true;
			}else if (!TextUtils.isEmpty(Status) && Status.equals("false")) {
				isWork = false;
			}
		}
		
		return isWork;
	}
}
