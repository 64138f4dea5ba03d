/*
 * Callback pair that runs before an async task and receives its result afterwards.
 */
package com.org.wohome.video.library.conversation.message.AsyncTask;

public interface OnAsyncTaskListener<T> {

	void onPreExcute();

	void onPostExcute(T object);
	
}
