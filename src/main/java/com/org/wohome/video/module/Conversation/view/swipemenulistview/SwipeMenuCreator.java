/*
 * Declares one callback that is handed a SwipeMenu to fill.
 */
package com.org.wohome.video.module.Conversation.view.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
