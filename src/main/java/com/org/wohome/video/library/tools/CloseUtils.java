/*
 * Closes a stream quietly: null is skipped, and an IOException from close is printed, not thrown.
 */
package com.org.wohome.video.library.tools;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

	/**
	 * 关闭流，null 时不处理，关闭出错只打印
	 */
	public static void closeable(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
