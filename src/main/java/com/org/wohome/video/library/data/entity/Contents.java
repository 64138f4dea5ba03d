/*
 * Constant arrays of contact-insert extra keys in first, second, third order, so the i-th phone or
 * email pairs with index i. The private constructor stops instances.
 */
package com.org.wohome.video.library.data.entity;

import android.provider.ContactsContract;

/**
 * 新建联系人 Intent 的附加项名称
 */
public final class Contents {

	private Contents() {
	}

	/** 电话：第一、第二、第三个号码 */
	public static final String[] PHONE_KEYS = { ContactsContract.Intents.Insert.PHONE,
			ContactsContract.Intents.Insert.SECONDARY_PHONE, ContactsContract.Intents.Insert.TERTIARY_PHONE };

	/** 邮箱：第一、第二、第三个地址 */
	public static final String[] EMAIL_KEYS = { ContactsContract.Intents.Insert.EMAIL,
			ContactsContract.Intents.Insert.SECONDARY_EMAIL, ContactsContract.Intents.Insert.TERTIARY_EMAIL };
}
