package com.org.wohome.video.library.tools;

import com.org.wohome.video.main.BaseActivity;

public class TimedReminderUtil {
	/**
	 * Shows the contact upload dialog on the resumed activity; with none resumed, nothing shows.
	 */
	public static void reminder() {
		BaseActivity activity = BaseActivity.getInstance();
		if (activity != null) {
			activity.upLoadContactDialog();
		}
	}
}
