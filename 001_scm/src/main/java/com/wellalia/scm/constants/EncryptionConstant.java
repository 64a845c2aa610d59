/*
 * Holds key, checksum-key, record-key and IV values as public static fields; none is final, so any
 * class can reassign them while the program runs.
 */
package com.wellalia.scm.constants;

public class EncryptionConstant {
	
	public static String CHECKSUM_KEY = "CHECKSUM_KEY_PLACEHOLDER";
	
	public static String KEY_1 ="KEY_1_PLACEHOLDER";
		
	public static String IV ="9D8D85DE1181B29825C45DA9EAC1697B";
	
	public static byte[] IV_FINAL = new byte[]{(byte)0x9d, (byte)0x8d, (byte)0x85, (byte)0xde, (byte)0x11, (byte)0x81, (byte)0xb2, (byte)0x98, (byte)0x25, (byte)0xc4, (byte)0x5d, (byte)0xa9, (byte)0xea, (byte)0xc1, (byte)0x69, (byte)0x7b};    

	public static String RECORD_KEY ="RECORD_KEY_PLACEHOLDER";
}
