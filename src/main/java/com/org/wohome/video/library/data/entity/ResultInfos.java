/*
 * Holds one set of data returned from the web server: a title, the content text with a prompt, a
 * message string and a validity flag. Each value is a String set and read through plain accessors
 * with no checks, so an unset field reads as null.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 元素数据集合
 * 
 * <p>
 * 主要用来保存WEB服务器返回的数据
 * </p>
 * 
 */
public class ResultInfos {
    private String returnInfoTitle;
    private String returnInfoContent;// 影片详细信息描述
    private String returnInfoContentPrompt;
    private String returnInfoMessage;// 评论数据
    /**
     * validFlag is text, not a boolean. This class only stores and returns it, so the code that
     * fills and checks it decides which value marks the data as valid.
     */
    private String validFlag;// 判断联网返回的是否是有效数据

    public String getReturnInfoTitle() {
        return returnInfoTitle;
    }

    public void setReturnInfoTitle(String returnInfoTitle) {
        this.returnInfoTitle = returnInfoTitle;
    }

    public String getReturnInfoContent() {
        return returnInfoContent;
    }

    public void setReturnInfoContent(String returnInfoContent) {
        this.returnInfoContent = returnInfoContent;
    }

    public String getValidFlag() {
        return validFlag;
    }

    public void setValidFlag(String validFlag) {
        this.validFlag = validFlag;
    }

    public String getReturnInfoContentPrompt() {
        return returnInfoContentPrompt;
    }

    public void setReturnInfoContentPrompt(String returnInfoContentPrompt) {
        this.returnInfoContentPrompt = returnInfoContentPrompt;
    }

    public String getReturnInfoMessage() {
        return returnInfoMessage;
    }

    public void setReturnInfoMessage(String returnInfoMessage) {
        this.returnInfoMessage = returnInfoMessage;
    }

}
