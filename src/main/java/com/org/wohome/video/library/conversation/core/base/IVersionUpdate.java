package com.org.wohome.video.library.conversation.core.base;

/**
 * 获取新版本接口类
 * 
 */
public interface IVersionUpdate
{

    /** 新版本接口 */
	public abstract String NewVersion(String osId);
}
