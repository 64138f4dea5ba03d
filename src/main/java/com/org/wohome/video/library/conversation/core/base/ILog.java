package com.org.wohome.video.library.conversation.core.base;

import com.org.wohome.video.library.data.entity.LogInfo;

/**
 * 日志接口类
 * 
 */
public interface ILog
{

	/** 上传log */
	public abstract String MoudleLog(LogInfo log);

	/** 上传日志文件 */
	public abstract String uploadLogFile(String logFile);

}
