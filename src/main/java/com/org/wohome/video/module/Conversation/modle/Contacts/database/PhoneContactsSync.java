package com.org.wohome.video.module.Conversation.modle.Contacts.database;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.logs.LogTAG;
import com.org.wohome.video.module.Conversation.entity.SynchronousContact;

import java.util.HashMap;
import java.util.Map;

/**
 * 把手机通讯录（每个联系人的姓名和号码）同步到好友表：应用启动时一次，手机通讯录发生改变时再一次。
 * Without READ_CONTACTS the table stays as it is.
 */
public class PhoneContactsSync {

    private static final String TAG = "PhoneContactsSync";

    private static ContentObserver observer;

    public static void start(Context context) {
        final Context app = context.getApplicationContext();
        if (app.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // One observer per process: a later start replaces it.
        if (observer != null) {
            app.getContentResolver().unregisterContentObserver(observer);
        }
        observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                DebugLogs.d(TAG, LogTAG.TAG_contacts_change);
                sync(app);
            }
        };
        app.getContentResolver().registerContentObserver(ContactsContract.AUTHORITY_URI, true, observer);
        new Thread(new Runnable() {
            @Override
            public void run() {
                sync(app);
            }
        }).start();
    }

    /**
     * Adds the address book's new numbers, renames the ones whose name changed and deletes the ones it
     * no longer holds, through ContactsManager.
     */
    private static synchronized void sync(Context context) {
        Cursor book = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (book == null) {
            return;
        }
        Map<String, String> phone = new HashMap<String, String>();
        while (book.moveToNext()) {
            if (!TextUtils.isEmpty(book.getString(0)) && !TextUtils.isEmpty(book.getString(1))) {
                phone.put(book.getString(1), book.getString(0));
            }
        }
        book.close();
        Map<String, String> table = new HashMap<String, String>();
        for (SynchronousContact friend : ContactsManager.getMyFriendData(context)) {
            table.put(friend.getPhone(), friend.getName());
        }
        for (String number : table.keySet()) {
            if (!phone.containsKey(number)) {
                ContactsManager.DeleteFriend(context, number);
            }
        }
        for (Map.Entry<String, String> e : phone.entrySet()) {
            if (!table.containsKey(e.getKey())) {
                ContactsManager.AddFriend(context, e.getValue(), e.getKey());
            } else if (!e.getValue().equals(table.get(e.getKey()))) {
                ContactsManager.UpdataFriend(context, e.getKey(), e.getValue(), "");
            }
        }
    }
}
