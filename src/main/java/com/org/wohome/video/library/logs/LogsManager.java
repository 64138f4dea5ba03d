package com.org.wohome.video.library.logs;

/**
 * 界面操作记录
 */
public class LogsManager {

	/**
	 * @param event 事件说明
	 * @param direction 方向，如 "UI -> SDK"
	 * @param detail 附加信息
	 */
	public static void logsRecord(String event, String direction, String detail) {
		LogUtil.saveToLog(direction, event, detail);
	}
}
