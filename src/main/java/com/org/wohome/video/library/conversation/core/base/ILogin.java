/*
 * Declares login taking the RCS UserInfo and register taking the app's own UserInfo, both
 * returning strings.
 */
package com.org.wohome.video.library.conversation.core.base;

import com.huawei.rcs.login.UserInfo;

public interface ILogin {
	public String login(UserInfo userInfo);
	public String register(com.org.wohome.video.library.conversation.login.UserInfo userInfo);

}
