/*
 * Lazily created singleton that only hands out one fixed library name; getInstance is synchronized
 * so that concurrent first calls share one instance.
 */
package com.org.wohome.video.library.conversation.context;

/**
 * 库的全局信息；库名用作 ConfigManager 的配置文件名。
 */
public class WoHomeLibrary {

	private static final String LIBRARY_NAME = "WoHomeLibrary";
	private static WoHomeLibrary sInstance = null;

	public static synchronized WoHomeLibrary getInstance() {
		if (sInstance == null) {
			sInstance = new WoHomeLibrary();
		}
		return sInstance;
	}

	private WoHomeLibrary() {
	}

	public String getLibraryName() {
		return LIBRARY_NAME;
	}
}
