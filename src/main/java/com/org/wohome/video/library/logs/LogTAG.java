/*
 * Holds only public static final String constants used as log tags and labels, with no methods or
 * state. Most values in the first group share the prefix TVAssist_, so a logcat filter on that
 * prefix matches them. TAG uses LT_TVAssist instead, and the three arrow tags carry no prefix. The
 * group after the divider comment holds Chinese phrases for call, video, login, password, contact
 * and message events, and each value repeats its Javadoc text. These are compile-time constants,
 * so Java inlines them into callers, and changing a value requires those callers to be recompiled.
 */
package com.org.wohome.video.library.logs;

/**
 *@title 日志输出中标签的建立 
 *
 */
public class LogTAG {

	//公用标签，在基本中开始输出日志的时候用这个————————
		/**  公用标签*/
		public static final String TAG = "LT_TVAssist";
		/**
		 * This value is the bare name without a trailing underscore, so a prefix filter on
		 * TVAssist_ does not match it. A substring filter on TVAssist matches it, TAG
		 * (LT_TVAssist) and every TVAssist_ tag. TAG_UI_SDK has spaces around its arrow ("UI ->
		 * SDK") while TAG_UI_UI and TAG_SDK_UI have none, so an exact-match filter for it must
		 * include the spaces. The event phrases after the divider contain no prefix at all, so no
		 * TVAssist filter matches them when they are used as tags.
		 */
		public static final String TAG_TVAssist = "TVAssist";
		/**  Log*/
		public static final String TAG_Log = "TVAssist_Logs";
		/**  http访问*/
		public static final String TAG_HTTP = "TVAssist_Http";
		/**  数据库访问*/
		public static final String TAG_DB = "TVAssist_DB";
		/**  JsonParser*/
		public static final String TAG_JsonParser = "TVAssist_JsonParser";
		/**  XmlParser*/
		public static final String TAG_XmlParser = "TVAssist_XmlParser";
		/**  登陆与注册*/
		public static final String TAG_Register_Login = "TVAssist_RegisterAndLogin";
		/**  电话*/
		public static final String TAG_Call = "TVAssist_Call";
		/**  短信通讯*/
		public static final String TAG_Message = "TVAssist_Message";
		/**  联系人*/
		public static final String TAG_Contacts = "TVAssist_Contacts";
		/**  推送服务*/
		public static final String TAG_Push = "TVAssist_Push";
		/**  系统层面的内容*/
		public static final String TAG_System = "TVAssist_System";
		/**  升级服务*/
		public static final String TAG_Upgrade = "TVAssist_Upgrade";
		
		/**  UI界面层面的输出*/
		public static final String TAG_UI = "TVAssist_UI";
		/**  UI->UI*/
		public static final String TAG_UI_UI = "UI->UI";
		/**  UI->SDK*/
		public static final String TAG_UI_SDK = "UI -> SDK";
		/** SDK-UI*/
		public static final String TAG_SDK_UI = "SDK->UI";
		
		/**  Admin标签*/
		public static final String Tag_Admin = "TVAssist_Admin";
		/**  应用标签*/
		public static final String Tag_Apply = "TVAssist_Apply";
		/**  教育方面的标签*/
		public static final String Tag_Education = "TVAssist_Education";
		/**  游戏中的log标签*/
		public static final String Tag_Game = "TVAssist_Game";

		/** 视频*/
		public static final String Tag_Video = "TVAssist_Video";
		
			
	//—————登陆后开始输出信息————————
		/**主动接听*/
		public static final String TAG_acctpt = "主动接听";
		/**收到视频切换请求*/
		public static final String TAG_get_vido_requset = "收到视频切换请求";
		/**对方接受视频切换请求*/
		public static final String TAG_argee_vido_requset = "对方接受视频切换请求"; 
		/**对方拒绝视频切换*/
		public static final String TAG_reject_vido = "对方拒绝视频切换";
		/**对方视频流已经处理完成*/
		public static final String TAG_get_vido = "对方视频流已经处理完成";
		/**开始震动*/
		public static final String TAG_start_to_shake = "开始震动";
		/**停止震动*/
		public static final String TAG_stop_to_shake = "停止震动";
		/**当有来电时*/
		public static final String TAG_comein_call = "当有来电时";
		/**主动挂断或拒绝*/
		public static final String TAG_hang_up = "主动挂断或拒绝";
		/**手机通讯录发生改变*/
		public static final String TAG_contacts_change = "手机通讯录发生改变";
		/**获取新的朋友*/
		public static final String TAG_new_friend = "获取新的朋友";
		/**获取到了漏电提醒*/
		public static final String TAG_miss_call = "获取到了漏电提醒";
		/**输入号码发送图片*/
		public static final String TAG_number_pic = "输入号码发送图片";
		/**输入号码进行发送视频*/
		public static final String TAG_number_vido = "输入号码进行发送视频";
		/**重置密码时SDK返回状态*/
		public static final String TAG_get_Sdk_state = "重置密码时SDK返回状态";
		/**重置密码点击获取验证码SDK返回状态*/
		public static final String TAG_get_password = "重置密码点击获取验证码SDK返回状态";
		/**发送群组图片*/
		public static final String TAG_send_group_pic = "发送群组图片";
		/**登录状态的改变*/
		public static final String TAG_login_state_change = "登录状态的改变";
		/**呼叫状态状态的改变*/
		public static final String TAG_call_state_change = "呼叫状态状态的改变";
		/**修改密码sdk返回状态*/
		public static final String TAG_alter_sdk_password = "修改密码sdk返回状态";
		/**忘记密码重新找回密码成功后跳转自动登录进入客户端*/
		public static final String TAG_forget_automatic_login = "忘记密码重新找回密码成功后跳转自动登录进入客户端";
		/**自动登录*/
		public static final String TAG_automatic_login = "自动登录";
		/**自动登录超时，跳转到登录界面*/
		public static final String TAG_automatic_login_longtime = "自动登录超时，跳转到登录界面";
		/**没自动登录进入登陆页*/
		public static final String TAG_un_automatic_login = "没自动登录进入登陆页";
		/**点击挂断*/
		public static final String TAG_check_hang_up = "点击挂断";
		/**点击免提*/
		public static final String TAG_free_aaccept = "点击免提";
		/**点击静音*/
		public static final String TAG_mute = "点击静音";
		/**点击显示键盘*/
		public static final String TAG_show_keyboard = "点击显示键盘";
		/**点击隐藏键盘*/
		public static final String TAG_Hide_Keyboard = "点击隐藏键盘";
		/**点击修改密码按钮发起请求*/
		public static final String TAG_alter_password = "点击修改密码按钮发起请求";
		/**点击忘记密码的获取验证码按钮*/
		public static final String TAG_forget_get_password = "点击忘记密码的获取验证码按钮";
		/**点击忘记密码提交按钮*/
		public static final String TAG_forget_password = "点击忘记密码提交按钮";
		/**发送图片*/
		public static final String TAG_send_pic = "发送图片";
		/**注册token*/
		public static final String TAG_regin_token = "注册token";
		/**音频转换到视频*/
		public static final String TAG_Audio_to_video = "音频转换到视频";
		/**用机顶盒代替发起呼叫*/
		public static final String TAG_box_help_call = "用机顶盒代替发起呼叫";
		/**语音拨打*/
		public static final String TAG_call_by_say = "语音拨打";
		/**视频拨打*/
		public static final String TAG_call_by_vido = "视频拨打";
		/**收到sdk消息*/
		public static final String TAG_SDK_Message = "收到sdk消息";
		/**机顶盒监控*/
		public static final String TAG_box_see = "机顶盒监控";
}
