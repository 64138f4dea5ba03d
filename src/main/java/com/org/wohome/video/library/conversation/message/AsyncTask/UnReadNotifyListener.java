/*
 * Receives an unread count, and defines two int tags for missed calls and system messages.
 */
package com.org.wohome.video.library.conversation.message.AsyncTask;

public interface UnReadNotifyListener {

	int UNREAD_MISSED_CALL = 0;

	int UNREAD_SYSTEM_MESSAGE = 1;

	void notifyView(int unreadCount);

}
