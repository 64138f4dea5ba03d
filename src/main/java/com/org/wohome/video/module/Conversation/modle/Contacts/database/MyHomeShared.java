/*
 * Reads and writes two boolean settings, "NewFriendWarn" and "LeakageWarn", through the app's
 * Collections preference wrapper, opening it in read mode for getters and write mode for setters.
 */
package com.org.wohome.video.module.Conversation.modle.Contacts.database;

import android.content.Context;

import com.org.wohome.video.library.data.sharedPreferences.Collections;

public class MyHomeShared {

    public static boolean getNewFriendWarn(Context context){
        Collections collections = new Collections(context, Collections.SHARE_READ);
        return collections.readBooleanData("NewFriendWarn");
    }

    /**
     * Each call builds a new wrapper, so nothing is cached between calls, and a later read goes
     * back to the stored value.
     */
    public static void setNewFriendWarn(Context context, boolean isCheck){
        Collections collections = new Collections(context, Collections.SHARE_WRITE);
        collections.writeBooleanData("NewFriendWarn",isCheck);
    }

    public static boolean getLeakageWarn(Context context){
        Collections collections = new Collections(context, Collections.SHARE_READ);
        return collections.readBooleanData("LeakageWarn");
    }

    public static void setLeakageWarn(Context context, boolean isCheck){
        Collections collections = new Collections(context, Collections.SHARE_WRITE);
        collections.writeBooleanData("LeakageWarn",isCheck);
    }
}
