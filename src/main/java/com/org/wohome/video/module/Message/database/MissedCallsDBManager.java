/*
 * Wraps MissedCallsDBHelper in static calls that open a fresh helper, run one operation and close
 * it again, so callers never hold a helper. Adding trims the name, number and times of a
 * Contactcontact before inserting. Deleting picks a by-number or a by-number-and-times delete,
 * depending on whether times is empty. The lookups scan a cursor for the first row whose number
 * equals the given one; getNewFriendName does this against NewFriendDBHelper, reading its
 * missed_num and missed_name columns.
 */
package com.org.wohome.video.module.Message.database;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.NewFriendDBHelper;

import java.util.List;

public class MissedCallsDBManager {

    public static void AddMissedCalls(Context mContext, String name, String num, String times) {
        MissedCallsDBHelper mMissedCallsDBHelper = new MissedCallsDBHelper(mContext);
        mMissedCallsDBHelper.insert(name, num, times);
        mMissedCallsDBHelper.close();
    }

    /**
     * A null item adds nothing. A null field stays null and is stored as NULL, and non-null fields
     * are trimmed, so ' 123 ' is stored as '123'.
     */
    public static void AddMissedCalls(Context mContext, Contactcontact bookItem) {
        if(bookItem != null) {
            MissedCallsDBHelper mBookDBHelper = new MissedCallsDBHelper(mContext);
            String name = null;
            if (bookItem.getName() != null) {
                name = bookItem.getName().trim();
            }
            String num = null;
            if (bookItem.getPhone() != null) {
                num = bookItem.getPhone().trim();
            }
            String times = null;
            if (bookItem.getTimes() != null) {
                times = bookItem.getTimes().trim();
            }
            mBookDBHelper.insert(name, num, times);
            mBookDBHelper.close();
        }
    }

    public static void DeleteMissedCalls(Context context, String num, String times) {
        // Null or empty times deletes every row for the number; otherwise both must match. ('123',
        // '') removes all '123' rows, while ('123', '10') removes only those whose times is '10'.
        if (TextUtils.isEmpty(times)) {
            MissedCallsDBHelper mBookDBHelper = new MissedCallsDBHelper(context);
            mBookDBHelper.delete(num);
            mBookDBHelper.close();
        } else {
            MissedCallsDBHelper mBookDBHelper = new MissedCallsDBHelper(context);
            mBookDBHelper.delete(num, times);
            mBookDBHelper.close();
        }
    }

    public static void UpdataMissedCalls(Context mContext, String num, String time) {
        MissedCallsDBHelper mMissedCallsDBHelper = new MissedCallsDBHelper(mContext);
        // Concatenating with "" turns a null time into the four-character string "null" rather
        // than SQL NULL.
        mMissedCallsDBHelper.update(num, ""+time);
        mMissedCallsDBHelper.close();
    }

    public static void DeleteAllMissedCalls(Context context){
        MissedCallsDBHelper mBookDBHelper = new MissedCallsDBHelper(context);
        // select skips rows with an empty number, so those rows are not deleted here. The first
        // delete for a number removes all its rows, and later passes for the same number match
        // nothing.
        List<Contactcontact> MissedCalls = mBookDBHelper.select();
        if ((MissedCalls != null) && (MissedCalls.size() > 0)) {
            for (int i = 0; i < MissedCalls.size(); i++) {
                mBookDBHelper.delete(MissedCalls.get(i).getPhone());
            }
        }
        mBookDBHelper.close();
    }

    /**
     * 获取未接来电历史记录
     * return List<Contactcontact>
     */
    public static List<Contactcontact> getMissedCallsData(Context context){
        // The list is fully built before close, so it stays usable afterwards, and select never
        // returns null.
        MissedCallsDBHelper mBookDBHelper = new MissedCallsDBHelper(context);
        List<Contactcontact> MissedCalls = mBookDBHelper.select();
        mBookDBHelper.close();
        int count = 0;
        if (MissedCalls != null) {
            count = MissedCalls.size();
        }
        return MissedCalls;
    }

    public static String getNewFriendName(Context context, String num){
        String Name = null;
        // A null or empty number returns null without opening the database.
        if (!TextUtils.isEmpty(num)) {
            NewFriendDBHelper db = new NewFriendDBHelper(context);
            Cursor cursor = db.query();
            if (cursor.moveToFirst()) {
                boolean next = true;
                while (next) {
                    String Num = cursor.getString(cursor.getColumnIndex("missed_num"));
                    String name = cursor.getString(cursor.getColumnIndex("missed_name"));
                    // The match is exact and case-sensitive, the first match wins, and with no
                    // match Name stays null.
                    if (num.equals(Num)) {
                        Name = name;
                        break;
                    }
                    next = cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
        }
        return Name;
    }

    public static String getMissedCallsTimes(Context context, String num){
        String times = null;
        if (!TextUtils.isEmpty(num)) {
            MissedCallsDBHelper db = new MissedCallsDBHelper(context);
            Cursor cursor = db.query();
            // Rows are scanned in query order and the first row with an equal number supplies
            // times; ' 123' does not match '123'.
            if (cursor.moveToFirst() == false) {
                //如果游标为空就结束查询
            } else {
                boolean next = true;
                while(next){
                    String Num = cursor.getString(cursor.getColumnIndex("missed_num"));
                    String cTimes = cursor.getString(cursor.getColumnIndex("missed_times"));
                    if (num.equals(Num)){
                        times = cTimes;
                        break;
                    }
                    next = cursor.moveToNext();
                }
            }
            cursor.close();
            db.close();
        }
        return times;
    }
}
