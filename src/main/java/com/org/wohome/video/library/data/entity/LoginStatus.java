/*
 * Carries a login status report: an error code with its message and parameters, the old and new
 * status values, and the server type. Each numeric field is an int that reads 0 until its setter
 * runs, and toString renders all fields for logs.
 */
package com.org.wohome.video.library.data.entity;

/**
 * 登录状态
 * 
 * @ClassName: LoginStatus
 */
public class LoginStatus
{
	@Override
	public String toString() {
		// Output looks like {'err=0','errDesc=null',...}: each field is written as 'name=value' in
		// single quotes, joined by commas, and a null errDesc prints as null.
		return "{'err=" + err + "','errDesc=" + errDesc + "','errParam=" + errParam + "','newStatus="
				+ newStatus + "','oldStatus=" + oldStatus + "','serverType=" + serverType + "','subErrPara=" + subErrPara
				+ "'}";
	}

	/**
	 * No field is checked or derived here. A status read before its setter runs reports 0, which
	 * cannot be told apart from a real 0.
	 */
	private int err;		//错误码
    private String errDesc; //提示信息
    private int errParam;
    private int newStatus;
    private int oldStatus;
    private int serverType;//服务器类型
    private int subErrPara;//子错误参数
    
    
    public int getErr()
    {
        return err;
    }
    
    public void setErr(int err)
    {
        this.err = err;
    }
    
    public String getErrDesc()
    {
        return errDesc;
    }
    
    public void setErrDesc(String errDesc)
    {
        this.errDesc = errDesc;
    }
    
    public int getErrParam()
    {
        return errParam;
    }
    
    public void setErrParam(int errParam)
    {
        this.errParam = errParam;
    }
    
    public int getNewStatus()
    {
        return newStatus;
    }
    
    public void setNewStatus(int newStatus)
    {
        this.newStatus = newStatus;
    }
    
    public int getOldStatus()
    {
        return oldStatus;
    }
    
    public void setOldStatus(int oldStatus)
    {
        this.oldStatus = oldStatus;
    }
    
    public int getServerType()
    {
        return serverType;
    }
    
    public void setServerType(int serverType)
    {
        this.serverType = serverType;
    }
    
    public int getSubErrPara()
    {
        return subErrPara;
    }
    
    public void setSubErrPara(int subErrPara)
    {
        this.subErrPara = subErrPara;
    }
}
