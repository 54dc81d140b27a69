/*
 * Encrypts and decrypts with DES in two ways. The first is an ECB path keyed by a caller string:
 * encryptDes and decryptDes, plus the string and hex wrappers built on them. The second is a CBC
 * path with a built-in key and the shared iv, whose ciphertext travels as upper-case hex. Hex
 * conversion comes in two pairs, toHex/hexToBytes and bytesToHexString/hexStringToBytes, and both
 * write upper-case digits. Most methods catch every exception, print it and return null, so
 * callers must treat null as failure; encryptCbcToHex throws its checked exceptions instead.
 */
package cn.telvebex.sdk.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 提供加密等方法。
 */
public class CryptoUtils {

	/**
	 * Shared 8-byte IV for both CBC methods; DES in CBC mode needs exactly 8 bytes, and a change
	 * here stops data encrypted earlier from decrypting.
	 */
	private static byte[] iv = { 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * 使用DES算法的加密处理，调用者一定要注意这里不能保证安全性，建议调用者使用自己的加密方法
	 * 
	 */
	public static byte[] encryptDes(byte[] data, String key) {
		byte[] bt = null;
		SecureRandom sr = new SecureRandom();
		try {
			byte[] rawKey = key.getBytes("UTF-8");
			// DESKeySpec reads the first 8 bytes of the UTF-8 key; a shorter key, or a null one,
			// throws inside the try and the method returns null.
			DESKeySpec dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(dks);
			// PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8
			// give 16.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
			bt = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bt;
	}

	/**
	 * 使用DES算法的解密处理，调用者一定要注意这里不能保证安全性，建议调用者使用自己的解密方法
	 * 
	 */
	public static byte[] decryptDes(byte[] data, String key) {
		byte[] bt = null;
		SecureRandom sr = new SecureRandom();
		try {
			byte[] rawKey = key.getBytes("UTF-8");
			DESKeySpec dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(dks);
			// Decryption succeeds only when the provider's default mode and padding for plain
			// "DES" match how the data was encrypted; otherwise doFinal throws and null is
			// returned.
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
			bt = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bt;
	}

	/**
	 * 使用CBC模式进行加密，同时将加密后的结果使用HEX转换成字符串
	 */
	public static String encryptCbcToHex(String text)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		// Same key bytes and IV as decryptCbcFromHex; text.getBytes() uses the platform default
		// charset, so both ends must share it.
		Key key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		return toHex(cipher.doFinal(text.getBytes()));
	}

	/**
	 * 先使用HEX转换成字节数组，然后使用CBC模式进行解密
	 */
	public static byte[] decryptCbcFromHex(String text) {
		byte[] result = null;
		try {
			// Odd-length input loses its last character in hexToBytes, and non-hex input throws
			// NumberFormatException, which the catch turns into null.
			byte[] encrypted = hexToBytes(text);

			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			Key key = new SecretKeySpec("CHANGEME".getBytes(), "DES");
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
			result = cipher.doFinal(encrypted);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Converts input buffer to a hex coded string.
	 * 
	 * @param bs
	 *            byte array to convert to hex coded string
	 * @return a String that represents the byte buffer, or an empty String for null
	 */
	public static String toHex(byte[] bs) {

		if (bs != null) {
			// Each byte becomes two characters, hence the capacity of bs.length * 2; null input
			// gives "" rather than null.
			StringBuffer buf = new StringBuffer(bs.length * 2);
			for (int i = 0; i < bs.length; i++) {
				appendHexByte(buf, bs[i]);
			}
			return buf.toString();
		} else {
			return "";
		}
	}

	/**
	 * Appends a byte as a hex string to a StringBuffer
	 */
	private static void appendHexByte(StringBuffer buf, byte b) {

		String hexChar = "0123456789ABCDEF";

		// High nibble first: byte -1 (0xFF) gives (b >> 4) & 0x0F = 15 and b & 0x0F = 15, so "FF".
		// The mask drops the sign bits that >> copies in.
		buf.append(hexChar.charAt((b >> 4) & 0x0F)).append(
				hexChar.charAt(b & 0x0F));
	}

	/**
	 * Converts hex coded string into to byte buffer.
	 * 
	 * @param hex
	 *            the string to convert to a byte array
	 * @return a byte array of the parsed string
	 */
	public static byte[] hexToBytes(String hex) {

		// Integer division halves the length, so "ABC" yields one byte and the trailing C is
		// ignored.
		byte[] bt = new byte[hex.length() / 2];

		// Each pair parses to an int from 0 to 255 and is narrowed: "FF" is 255, whose byteValue
		// is -1. Lower-case digits are accepted here too.
		for (int i = 0; i < bt.length; i++)
			bt[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16)
					.byteValue();

		return bt;
	}

	public static byte[] encryptString(String text, String key) {
		byte[] result = null;
		// Null or empty text returns null without encrypting.
		if (!TextUtils.isEmpty(text)) {
			byte[] data = getBytes(text, "UTF-8");
			result = encryptDes(data, key);
		}
		return result;
	}

	/**
	 * Returns null both for null or empty text and for an unknown charset name, so callers cannot
	 * tell the two apart.
	 */
	public static byte[] getBytes(String text, String charSet) {
		byte[] result = null;
		if (!TextUtils.isEmpty(text)) {
			try {
				result = text.getBytes(charSet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String encryptToHexString(byte[] data) {
		String result = null;
		if (data != null) {
			String key = "CHANGEME";
			try {
				// If encryptDes fails it returns null, bytesToHexString then throws on src.length,
				// and the catch leaves result null.
				result = bytesToHexString(encryptDes(data, key));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Takes raw ciphertext bytes, not hex, so output from encryptToHexString must first go through
	 * hexStringToBytes; it decrypts with the same built-in key and decodes as UTF-8.
	 */
	public static String decryptToString(byte[] data) {
		String result = null;
		if (data != null) {
			String key = "CHANGEME";
			try {
				byte[] decryptData = decryptDes(data, key);
				if (decryptData != null) {
					result = new String(decryptData, "UTF-8");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String bytesToHexString(byte[] src) {
		StringBuffer stringBuffer = new StringBuffer(src.length);
		for (int i = 0; i < src.length; i++) {
			// Masking with 0xff maps a negative byte into 0 to 255, and a single digit gets a
			// leading 0: 10 gives "a", which becomes "0A".
			String hv = Integer.toHexString(src[i] & 0xff);
			if (hv.length() < 2) {
				stringBuffer.append(0);
			}
			stringBuffer.append(hv.toUpperCase());
		}
		return stringBuffer.toString();
	}

	// convert an upper-case hex string to bytes
	public static byte[] hexStringToBytes(String src) {
		byte[] ret = new byte[src.length() / 2];
		char[] hexen = src.toCharArray();
		for (int i = 0; i < ret.length; ++i) {
			// Each character is looked up by position in the digit table. indexOf returns -1 for
			// any other character, such as a lower-case digit, and that result is not checked.
			ret[i] = (byte) ("0123456789ABCDEF".indexOf(hexen[i * 2]) << 4 | "0123456789ABCDEF"
					.indexOf(hexen[i * 2 + 1]));
		}
		return ret;
	}
}
