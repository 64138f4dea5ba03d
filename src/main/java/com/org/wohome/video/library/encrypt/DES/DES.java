/*
 * One static call that DES-encrypts a UTF-8 string and returns Base64 text.
 */
package com.org.wohome.video.library.encrypt.DES;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding 加密，密钥与向量都取 key 的前 8 个字节（不足补 0），结果 Base64（不换行）。
 */
public class DES {

	public static String encryptDES(String encryptString, String encryptKey) throws Exception {
		// copyOf always yields exactly 8 bytes, the DES key length: a 12-byte key keeps its first
		// 8, and a 5-byte key gains 3 zeros.
		byte[] key = Arrays.copyOf(encryptKey.getBytes("UTF-8"), 8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
		// PKCS5 pads to multiples of 8: 10 input bytes give 16 output bytes and 24 Base64
		// characters.
		byte[] encryptedData = cipher.doFinal(encryptString.getBytes("UTF-8"));
		return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
	}
}
