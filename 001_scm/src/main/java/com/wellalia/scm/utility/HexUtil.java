package com.wellalia.scm.utility;

/**
 * Bytes to hex text (upper case, as EncryptionConstant.IV is written) and back.
 */
public class HexUtil {

	public static String HextoString(byte[] bytes) {
		return StringEncryption.byteToHex(bytes);
	}

	public static byte[] HexfromString(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
