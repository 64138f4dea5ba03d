package com.org.wohome.video.library.conversation.core.base;

/**
 * 活动接口类
 * 
 */
public interface IActivity
{

	/** 发送推荐记录 */
	public abstract String SubmitRecommend(String phoneNum, String tuijianNum);

	/** 新版本活动列表 */
	public abstract String NewActivity();

    /** 购买摄像头 */
    public abstract String BuyCamera();

}
