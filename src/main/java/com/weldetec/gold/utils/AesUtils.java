/*
 * Static AES helpers in ECB mode with PKCS5 padding, turning UTF-8 text into Base64 ciphertext and
 * back, with the key's UTF-8 bytes used directly as the AES key. The arguments are ordered
 * differently: encrypt takes (content, key), decrypt takes (key, content).
 */
package com.weldetec.gold.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/ECB/PKCS5Padding，密钥为 16 个字符，密文为 Base64 文本）
 */
public class AesUtils {

	private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

	/**
	 * 加密，失败返回 null
	 */
	public static String encrypt(String content, String key) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			// A key whose UTF-8 form is not 16, 24 or 32 bytes makes init throw, which the catch
			// turns into null.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
			return Base64.encodeToString(result, Base64.NO_WRAP);
		} catch (Exception e) {
			Logger.e(AesUtils.class.getSimpleName(), "encrypt " + e.getClass().getSimpleName());
			return null;
		}
	}

	/**
	 * 解密，失败返回 null
	 */
	public static String decrypt(String key, String content) {
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			// NO_WRAP is used on both sides, so ciphertext has no line breaks; bad Base64 or a
			// wrong key also end in null.
			byte[] result = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
			return new String(result, "UTF-8");
		} catch (Exception e) {
			Logger.e(AesUtils.class.getSimpleName(), "decrypt " + e.getClass().getSimpleName());
			return null;
		}
	}
}
