/*
 * Static helper that encrypts a string and returns Base64 text. A null key or null content throws
 * NullPointerException before any output is made.
 */
package com.org.wohome.video.library.encrypt.AES;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 账号服务器请求体 enstr 的加密：AES/ECB/PKCS5Padding，密钥为 key 的 UTF-8 字节（不足 16 位补 0，超出截断），
 * 结果 Base64（不换行）。
 */
public class AESUnicomUtils {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String content, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
		// PKCS5 padding rounds up to whole 16-byte blocks: 20 UTF-8 bytes give 32 bytes of
		// ciphertext and 44 Base64 characters, and exactly 16 bytes still gain a full block.
		byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	private static SecretKeySpec keySpec(String key) throws Exception {
		// A 3-byte key becomes those 3 bytes plus 13 zeros. The length is always 16, so the cipher
		// always runs with a 128-bit key.
		byte[] bytes = Arrays.copyOf(key.getBytes("UTF-8"), 16);
		return new SecretKeySpec(bytes, "AES");
	}
}
