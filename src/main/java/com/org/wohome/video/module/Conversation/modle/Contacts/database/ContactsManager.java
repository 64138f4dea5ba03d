/*
 * Static helpers over ContactsDB, each opening a fresh helper, doing one operation and closing it,
 * so no connection is shared between calls. Adding or updating a friend derives the stored index
 * letter from the pinyin head of the name's first character, keeping it only when it is one letter
 * A to Z. Lookups by phone scan every row in Java and match with PhoneUtils.comparaterPhone, while
 * deletes and phone rewrites rely on exact text equality in SQL. Searches match name or phone with
 * LIKE and return SynchronousContact lists sorted by letter with "#" last.
 */
package com.org.wohome.video.module.Conversation.modle.Contacts.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.org.wohome.video.library.tools.PhoneUtils;
import com.org.wohome.video.library.tools.Util;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.entity.SynchronousContact;
import com.org.wohome.video.module.Conversation.utils.ChineseToPinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Suppresses the lint warning for toUpperCase being called without an explicit Locale in the
 * letter derivation.
 */
@SuppressLint("DefaultLocale")
public class ContactsManager {

    /**
     * name must be non-null and non-empty, since substring(0, 1) throws otherwise. For example, a
     * head string of "z" yields "Z". "unknown" yields "U" but is rejected, giving "#". A head
     * starting with a digit also gives "#".
     */
    public static void AddFriend(Context context, String name, String phone) {
        ContactsDB contactsDB = new ContactsDB(context);
        ChineseToPinyinHelper.getInstance();
        String pinyin = ChineseToPinyinHelper.getPinYinHeadChar(name.substring(0, 1));
        String letter;

        if (Util.isVailable(pinyin)) {
            letter = pinyin.substring(0, 1).toUpperCase();
            // The empty branch keeps the derived letter; every other case falls to "#".
            if (letter.matches("[A-Z]") && !"unknown".equals(pinyin)) {
            } else {
                letter = "#";
            }
        } else {
            letter = "#";
        }

        // Stores an empty photo and ignores the returned row id; nothing stops a second row with
        // the same phone.
        contactsDB.insert(name, phone, "", letter);
        contactsDB.close();
    }

    /**
     * Deletes by exact phone text, unlike checkFriend and getFriendName, which compare with
     * PhoneUtils.comparaterPhone.
     */
    public static void DeleteFriend(Context context, String phone) {

        ContactsDB contactsDB = new ContactsDB(context);

        contactsDB.delete(phone);
        contactsDB.close();
    }

    /**
     * Derives the letter as AddFriend does, and name must be non-empty. Because name is never "",
     * it is always written, while an empty photo keeps the stored one and a null photo clears it.
     */
    public static void UpdataFriend(Context context, String phone, String name, String photo) {
        ContactsDB contactsDB = new ContactsDB(context);
        ChineseToPinyinHelper.getInstance();
        String pinyin = ChineseToPinyinHelper.getPinYinHeadChar(name.substring(0, 1));
        String letter;

        if (Util.isVailable(pinyin)) {
            letter = pinyin.substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]") && !"unknown".equals(pinyin)) {
            } else {
                letter = "#";
            }
        } else {
            letter = "#";
        }

        contactsDB.update(phone, name, photo, letter);
        contactsDB.close();
    }

    /**
     * Replaces the phone on every row whose phone equals the old one exactly.
     */
    public static void UpdataFriend(Context context, String phone, String newPhone) {
        ContactsDB contactsDB = new ContactsDB(context);
        contactsDB.update(phone, newPhone);
        contactsDB.close();
    }

    /**
     * Loads the sorted list through query_order, which also refreshes ContactsDB.mTotalContacts.
     * It then wraps each entry in a SynchronousContact with choice false, keeping the "#"-last
     * order.
     */
    public static List<SynchronousContact> getMyFriendData(Context context) {
        ContactsDB contactsDB = new ContactsDB(context);
        List<Contactcontact> mContactsList = contactsDB.query_order();
        contactsDB.close();
        List<SynchronousContact> mContacts = new ArrayList<SynchronousContact>();
        for (Contactcontact contact : mContactsList) {
            mContacts.add(new SynchronousContact(contact));
        }
        return mContacts;
    }

    public static boolean checkFriend(Context context, String phone) {
        // An empty or null phone returns false without opening the database.
        if (!TextUtils.isEmpty(phone)) {
            ContactsDB contactsDB = new ContactsDB(context);
            Cursor c = contactsDB.query();
            if (c.moveToFirst()) {
                boolean status = true;
                while (status) {
                    String rowPhone = c.getString(c.getColumnIndex(contactsDB.BOOK_PHONE));
                    // Stops at the first match and closes both cursor and helper before returning;
                    // otherwise the whole table is read.
                    if (PhoneUtils.comparaterPhone(phone, rowPhone)) {
                        c.close();
                        contactsDB.close();
                        return true;
                    }
                    status = c.moveToNext();
                }
            }
            c.close();
            contactsDB.close();
        }
        return false;
    }

    /**
     * Returns the name of the first row whose phone matches under comparaterPhone, or "" when
     * phone is empty or nothing matches; a matching row with a NULL name yields null.
     */
    public static String getFriendName(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            ContactsDB contactsDB = new ContactsDB(context);
            String name = "";
            Cursor c = contactsDB.query();
            if (c.moveToFirst()) {
                boolean status = true;
                while (status) {
                    String rowPhone = c.getString(c.getColumnIndex(contactsDB.BOOK_PHONE));
                    name = c.getString(c.getColumnIndex(contactsDB.BOOK_NAME));
                    if (PhoneUtils.comparaterPhone(phone, rowPhone)) {
                        c.close();
                        contactsDB.close();
                        return name;
                    }
                    status = c.moveToNext();
                }
            }
            c.close();
            contactsDB.close();
            return "";
        }
    }

    /**
     * An empty or null query gives an empty list without touching the database. Otherwise it
     * matches rows whose name or phone contains the text anywhere, and "%" and "_" in the query
     * act as LIKE wildcards. Photos are not loaded, and any exception yields null.
     */
    public static List<SynchronousContact> query(Context context ,String query) {
        try {
            List<SynchronousContact> mContacts;
            if (TextUtils.isEmpty(query)) {
                mContacts = new LinkedList<SynchronousContact>();
            } else {
                mContacts = new LinkedList<SynchronousContact>();
                ContactsDB db = new ContactsDB(context);
                Cursor c = db.query(null, "name like ? or phone like ?",
                        new String[]{"%" + query + "%", "%" + query + "%"});
                if (c.moveToFirst()) {
                    boolean status = true;
                    while (status) {
                        SynchronousContact contact = new SynchronousContact(c.getString(c.getColumnIndex("name")),
                                c.getString(c.getColumnIndex("phone")), null);
                        String letter = c.getString(c.getColumnIndex("letter"));
                        // A null letter, or anything other than one uppercase A to Z, becomes "#",
                        // matching the rule in ContactsDB.query_order.
                        if (letter == null || !letter.matches("[A-Z]")) {
                            contact.setFirstLetter("#");
                        } else {
                            contact.setFirstLetter(letter);
                        }

                        mContacts.add(contact);
                        status = c.moveToNext();
                    }
                }
                c.close();
                db.close();

                // Same stable order as ContactsDB.query_order: letters alphabetically, then "#"
                // entries in row order.
                Collections.sort(mContacts,
                        new Comparator<SynchronousContact>() {
                            public int compare(SynchronousContact l,
                                               SynchronousContact r) {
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
            }
            return mContacts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like query, except that an empty or null query returns every contact with its photo. Those
     * are normalized and sorted the same way as query_order but do not update
     * ContactsDB.mTotalContacts. A non-empty query behaves exactly as query.
     */
    public static List<SynchronousContact> queryc(Context context ,String query) {
        try {
            List<SynchronousContact> mContacts;
            if (TextUtils.isEmpty(query)) {
                mContacts = new LinkedList<SynchronousContact>();
                ContactsDB db = new ContactsDB(context);
                Cursor c = db.query();
                if (c.moveToFirst()) {
                    boolean status = true;
                    while (status) {
                        SynchronousContact contact = new SynchronousContact(c.getString(c.getColumnIndex("name")),
                                c.getString(c.getColumnIndex("phone")), c.getString(c.getColumnIndex("photo")));
                        String letter = c.getString(c.getColumnIndex("letter"));
                        // Tests Util.isVailable before the A to Z check here, while the search
                        // branch below checks only for null.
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
                db.close();

                // For letters "M", "#", "B" the sorted result is "B", "M", "#".
                Collections.sort(mContacts,
                        new Comparator<SynchronousContact>() {
                            public int compare(SynchronousContact l,
                                               SynchronousContact r) {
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
            } else {
                mContacts = new LinkedList<SynchronousContact>();
                ContactsDB db = new ContactsDB(context);
                Cursor c = db.query(null, "name like ? or phone like ?",
                        new String[]{"%" + query + "%", "%" + query + "%"});
                if (c.moveToFirst()) {
                    boolean status = true;
                    while (status) {
                        SynchronousContact contact = new SynchronousContact(c.getString(c.getColumnIndex("name")),
                                c.getString(c.getColumnIndex("phone")), null);
                        String letter = c.getString(c.getColumnIndex("letter"));
                        if (letter == null || !letter.matches("[A-Z]")) {
                            contact.setFirstLetter("#");
                        } else {
                            contact.setFirstLetter(letter);
                        }

                        mContacts.add(contact);
                        status = c.moveToNext();
                    }
                }
                c.close();
                db.close();

                Collections.sort(mContacts,
                        new Comparator<SynchronousContact>() {
                            public int compare(SynchronousContact l,
                                               SynchronousContact r) {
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
            }
            return mContacts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
