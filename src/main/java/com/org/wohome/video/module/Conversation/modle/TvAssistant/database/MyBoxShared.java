/*
 * Keeps the current TV box's name and number, plus a call-box flag, in shared preferences through
 * the Collections wrapper. The keys used are CurrentBoxName, CurrentBoxPhone and CallBoxStatus.
 * setCurrentBox and deleteCurrentBox write the box pair, and getCurrentBox reads it back. When the
 * stored name is empty, getCurrentBox fills it in from the synchronized friend list and writes it
 * back.
 */
package com.org.wohome.video.module.Conversation.modle.TvAssistant.database;

import android.content.Context;
import android.text.TextUtils;

import com.org.wohome.video.library.data.sharedPreferences.Collections;
import com.org.wohome.video.module.Conversation.entity.Contactcontact;
import com.org.wohome.video.module.Conversation.entity.SynchronousContact;
import com.org.wohome.video.module.Conversation.modle.Contacts.database.ContactsManager;

import java.util.List;

public class MyBoxShared {
	
	/**
	 * 设置当前机顶盒
	 * @param context
	 * @param Name
	 * @param Number
	 */
	public static void setCurrentBox(Context context, String Name, String Number){
		Collections collections = new Collections(context, Collections.SHARE_WRITE);
		collections.writeStringData("CurrentBoxName", Name);
		collections.writeStringData("CurrentBoxPhone", Number);
	}
	
	/**
	 * 获取当前机顶盒
	 * @param context
	 * @return 当前机顶盒信息
	 */
	public static Contactcontact getCurrentBox(Context context){
		Collections collections = new Collections(context, Collections.SHARE_READ);
		String Name = collections.readStringData("CurrentBoxName");
		String Number = collections.readStringData("CurrentBoxPhone");
		Contactcontact myBox = null;
		
		// A box exists only if a number is stored; a stored name without a number still gives
		// null.
		if (TextUtils.isEmpty(Number)) {
			return null;
		} else {
			if (TextUtils.isEmpty(Name)) {
				// Takes the name of the first friend whose trimmed phone equals the stored number.
				// The pair is written back whenever the friend list is non-null, even when no
				// friend matched and the name stays empty.
				List<SynchronousContact> friendList = ContactsManager.getMyFriendData(context);
				if (friendList != null) {
					for (int i = 0; i < friendList.size(); i++) {
						String Phone = "";
						if (friendList.get(i) != null && friendList.get(i).getPhone() != null) {
							Phone = friendList.get(i).getPhone().trim();
						}
						if (!TextUtils.isEmpty(Phone) && Phone.equals(Number)) {
							Name = friendList.get(i).getName().trim();
							break;
						}
					}
					
					setCurrentBox(context, Name, Number);
				}
			}

			// The returned box carries only name and number; no status is set through this
			// three-argument constructor.
			myBox = new Contactcontact(Name, Number, null);
		}
		
		return myBox;
	}
	
	/**
	 * 清除当前机顶盒
	 * @param context
	 */
	public static void deleteCurrentBox(Context context){
		Collections collections = new Collections(context, Collections.SHARE_WRITE);
		// Writes null under both keys that setCurrentBox uses; MyBoxDBManager.getMyBoxData calls
		// this when the box table holds no usable rows.
		collections.writeStringData("CurrentBoxName", null);
		collections.writeStringData("CurrentBoxPhone", null);
	}
	
	/**
	 * 获取呼叫机顶盒状态
	 * @param context
	 */
	public static boolean getCallBoxStatus(Context context){
		Collections collections = new Collections(context, Collections.SHARE_READ);
		// The flag is read from the same key that setCallBoxStatus writes.
		return collections.readBooleanData("CallBoxStatus");
	}
	
	/**
	 * 设置呼叫机顶盒状态
	 * @param context
	 * @param value
	 */
	public static void setCallBoxStatus(Context context, boolean value) {
		Collections collections = new Collections(context, Collections.SHARE_WRITE);
		collections.writeBooleanData("CallBoxStatus", value);
	}
}
