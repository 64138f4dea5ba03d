/*
 * Describes one button related to the TV wall as three strings: a button id, an element reference
 * and an operation type. It can be built empty and filled by setters, or built in one step, and
 * toString prints all three for logs.
 */
package com.org.wohome.video.library.data.entity;

/**
 * CPC中与电视墙相关的某个按钮字段
 * 
 * @ClassName: Module
 */

public class Module
{
	@Override
	public String toString() {
		// Prints like Module:{'id=a','opresource=b','operateType=c'}, with null fields shown as
		// null.
		return "Module:{'id=" + id + "','opresource=" + opresource + "','operateType=" + operateType + "'}";
	}

	public Module() {
    }

    /**
     * Stores the three values as given; none is checked.
     */
    public Module(String id, String opresource, String operateType) {
        this.id = id;
        this.opresource = opresource;
        this.operateType = operateType;
    }

    private String id;     // 按钮变量
    private String opresource;      // 元素ID
    private String operateType;     // 操作类型

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getOpresource()
    {
        return opresource;
    }

    public void setOpresource(String opresource)
    {
        this.opresource = opresource;
    }

    public String getOperateType()
    {
        return operateType;
    }

    public void setOperateType(String operateType)
    {
        this.operateType = operateType;
    }

}
