/*
 * Models one pushed message: its module, display window, push time, title, type, promotion channel
 * and task. The message details are split across three nested holders. The long constructor takes
 * every value as a String and stores the top-level ones directly. It routes the rest into
 * MsgModelValue, TypeValue and IntentExtra through their setters, and parses appearance and
 * delaytime to int on the way. Callers reach the nested parts through getMsgModelValue,
 * getTypeValue and getIntentExtra and change them in place.
 */
package com.org.wohome.video.library.data.entity;

import java.io.Serializable;

/**
 * 智家消息
 */
public class MessageInfor implements Serializable {
    //消息所属模块
    private String activityType;
    private String actEffectiveTime;      //消息显示有效期 开始时间
    private String actFailureTime;          //消息显示有效期 结束时间
    private String currentTime; //推送消息时间
    /**
     * The three nested holders are created at declaration, before any constructor body runs. This
     * lets the long constructor call their setters directly and gives the no-argument constructor
     * non-null holders. Passing null to their setters removes that guarantee.
     */
    private MsgModelValue msgModelValue = new MsgModelValue();
    private TypeValue typeValue = new TypeValue();
    private IntentExtra intentExtra = new IntentExtra();
    private int appearance;
    private String msgmodel; //消息模式
    private String title;
    private String type;
    private String recChannel;  //推广渠道
    private String taskId;      //TaskId

    /**
     * Leaves every String field null and appearance at 0, with freshly created nested holders.
     */
    public MessageInfor(){

    }

    /**
     * Parameters come in alphabetical order of their names, not grouped by where they are stored,
     * so callers must match positions carefully. Because all are Strings, two swapped arguments
     * still compile.
     */
    public MessageInfor(String activityType,
                        String apkClassExtvalue,
                        String apkClassValue,
                        String apkPackage,
                        String appearance,
                        String categoryId,
                        String categoryType,
                        String delaytime,
                        String actEffectiveTime,
                        String actFailureTime,
                        String key,
                        String modelValue,
                        String msgmodel,
                        String mustclick,
                        String picture2,
                        String picture3,
                        String recChannel,
                        String redirecturl,
                        String taskId,
                        String text,
                        String title,
                        String type,
                        String currentTime) {
        this.activityType = activityType;
        this.msgModelValue.setApkClassExtvalue(apkClassExtvalue);
        this.msgModelValue.setApkClassValue(apkClassValue);
        this.msgModelValue.setApkPackage(apkPackage);
        // Integer.valueOf parses the text, and the result is unboxed into the int field. A null,
        // empty or non-numeric value throws NumberFormatException, and no object is built. For
        // "3", appearance becomes 3.
        this.appearance = Integer.valueOf(appearance);
        this.msgModelValue.setCategoryId(categoryId);
        this.msgModelValue.setCategoryType(categoryType);
        // delaytime goes through the same parse, so it must also be a whole number in text form;
        // "10" stores 10 in MsgModelValue.
        this.msgModelValue.setDelaytime(Integer.valueOf(delaytime));
        this.actEffectiveTime = actEffectiveTime;
        this.actFailureTime = actFailureTime;
        // The constructor sets only the key on IntentExtra.
        this.intentExtra.setKey(key);
        this.msgModelValue.setModelValue(modelValue);
        this.msgmodel = msgmodel;
        this.msgModelValue.setMustclick(mustclick);
        this.typeValue.setPicture2(picture2);
        this.typeValue.setPicture3(picture3);
        this.recChannel = recChannel;
        this.msgModelValue.setRedirecturl(redirecturl);
        this.taskId = taskId;
        this.typeValue.setText(text);
        this.title = title;
        this.type = type;
        this.currentTime = currentTime;
    }

    public String getActEffectiveTime() {
        return actEffectiveTime;
    }

    public void setActEffectiveTime(String actEffectiveTime) {
        this.actEffectiveTime = actEffectiveTime;
    }

    public int getAppearance() {
        return appearance;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public MsgModelValue getMsgModelValue() {
        // Returns the held object itself, so edits made through the result change this message.
        return msgModelValue;
    }

    public void setMsgModelValue(MsgModelValue msgModelValue) {
        this.msgModelValue = msgModelValue;
    }

    public TypeValue getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(TypeValue typeValue) {
        this.typeValue = typeValue;
    }

    public String getMsgmodel() {
        return msgmodel;
    }

    public void setMsgmodel(String msgmodel) {
        this.msgmodel = msgmodel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActFailureTime() {
        return actFailureTime;
    }

    public void setActFailureTime(String actFailureTime) {
        this.actFailureTime = actFailureTime;
    }

    public IntentExtra getIntentExtra() {
        return intentExtra;
    }

    public void setIntentExtra(IntentExtra intentExtra) {
        this.intentExtra = intentExtra;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRecChannel() {
        return recChannel;
    }

    public void setRecChannel(String recChannel) {
        this.recChannel = recChannel;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

}
