/*
 * Holds mutable static screen size, density and network-error flags, which start at zero and
 * false.
 */
package com.org.wohome.video.library.conversation.value;

public class Variable {
	// 获取当前屏幕分辨率
	public static int WIDHT = 0;
	public static int HEIGHT = 0;
	public static int DENSITY = 0;

	// 控制网络请求异常按钮
	public static boolean Exception = false;
	public static boolean Data_Exception = false;
}
