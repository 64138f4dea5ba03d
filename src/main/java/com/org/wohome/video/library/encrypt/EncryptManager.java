/*
 * Reads a stored flag that tells whether to encrypt, and encrypts text with a DES key looked up by
 * name in ConfigManager; both reads go through the application context. The singleton holds no
 * state, and isEncrypt is static, so it needs no instance.
 */
package com.org.wohome.video.library.encrypt;

import com.org.wohome.video.library.encrypt.DES.DES;
import com.org.wohome.video.library.logs.DebugLogs;
import com.org.wohome.video.library.manager.ConfigManager;
import com.org.wohome.video.main.MyApplication;

/**
 * 参数加密。是否加密由配置项 "isEncrypt" 决定（默认不加密）；密钥按名字存在配置中。
 */
public class EncryptManager {

	private static final String TAG = "EncryptManager";
	private static final String KEY_IS_ENCRYPT = "isEncrypt";

	private static EncryptManager sInstance = null;

	public static synchronized EncryptManager getInstance() {
		if (sInstance == null) {
			sInstance = new EncryptManager();
		}
		return sInstance;
	}

	public static boolean isEncrypt() {
		return ConfigManager.get(MyApplication.getAppContext(), KEY_IS_ENCRYPT, false);
	}

	/**
	 * 用配置中名为 keyName 的密钥做 DES 加密；没有该密钥或加密失败时返回原文。
	 */
	public String encrypt(String str, String keyName) {
		String key = ConfigManager.get(MyApplication.getAppContext(), keyName);
		// A null or empty key returns str unchanged, just as a DES failure does below. The
		// returned text alone does not show whether encryption took place.
		if (key == null || key.length() == 0) {
			DebugLogs.e(TAG, "no key " + keyName);
			return str;
		}
		try {
			return DES.encryptDES(str, key);
		} catch (Exception e) {
			e.printStackTrace();
			return str;
		}
	}
}
