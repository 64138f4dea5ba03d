/*
 * Wraps one indeterminate ProgressDialog tied to a Context. Constructors that take a Context store
 * it and build the dialog through initProgress. After that, showProgress and closeProgress toggle
 * the dialog. Each of them checks the current showing state, so a repeated call does nothing.
 */
package com.org.wohome.video.module.Conversation.view.Progress;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgress {
	private Context context=null;
	private ProgressDialog dialog=null;
	
	
	//必须首先初始化

	public MyProgress(){}

	public MyProgress(Context context){
		super();
		this.context=context;
		initProgress(null,null);
	}
	public MyProgress(Context context,String msg){
		super();
		this.context=context;
		initProgress(null,msg);
	}
	public MyProgress(Context context,String title,String msg){
		super();
		this.context=context;
		initProgress(title,msg);
	}
	public MyProgress(Context context,String title,String msg,boolean Cancelable){
		super();
		this.context=context;
		 initProgress(title,msg,Cancelable);
	}
	/**
	 * @param title 标题
	 * @param msg 讯息
	 *
	 */
	public void initProgress(String title,String msg){
		// Each call creates a new dialog and replaces the reference held here.
		dialog = new ProgressDialog(context);
		// A title that is blank or only whitespace is skipped. The message check below does not
		// trim, so a message of spaces is still set.
		if(title!=null && title.trim().length()>0)
			dialog.setTitle(title);
		if(msg!=null && msg.length() >0)
			dialog.setMessage(msg);
		dialog.setIndeterminate(true);// 设置为不确定进度的滚动样式
		dialog.setCancelable(true); // 是否可以按“返回键”消除进度条 
	}
	/**
	 * Same as the two-argument version, except the caller decides whether Back dismisses the
	 * dialog.
	 */
	public void initProgress(String title,String msg,boolean Cancelable){
		dialog = new ProgressDialog(context);
		if(title!=null && title.trim().length()>0)
			dialog.setTitle(title);
		if(msg!=null && msg.length() >0)
			dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		dialog.setCancelable(Cancelable); // 是否可以按“返回键”消除进度条  
	}
	public void showProgress(){
		if(dialog!=null && !dialog.isShowing())
		dialog.show();
	}
	public void closeProgress(){
		if(dialog!=null && dialog.isShowing())
		dialog.dismiss();
	}
}
