package com.org.wohome.video.library.tools;

import com.org.wohome.video.main.BaseActivity;

public class TimedReminderUtil {
	/**
	 * Shows the contact upload dialog on the instance returned by BaseActivity.getInstance().
	 */
	public static void reminder() {
		BaseActivity.getInstance().upLoadContactDialog();
	}
}
