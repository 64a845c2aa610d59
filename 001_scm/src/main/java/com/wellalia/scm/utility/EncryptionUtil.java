/*
 * Generates AES keys as hex strings and encrypts or decrypts strings with such a key by delegating
 * to StringEncryption. Each call creates a new StringEncryption and runs its init step with the
 * hex key before the single encrypt or decrypt call.
 */
package com.wellalia.scm.utility;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class EncryptionUtil 
{

	/**
	 * Generates a random AES key of the given size as a hex string.
	 */
	public static String getEncKey(int keysize ) throws Exception
	{
		try
		{
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
	        // The key size must be one KeyGenerator accepts for AES, such as 128, 192 or 256;
	        // otherwise init throws, and the error is printed and rethrown.
	        kgen.init(keysize);

	        //Generate the secret key specs.
	        SecretKey skey = kgen.generateKey();
	        byte[] raw = skey.getEncoded();
	        String str = HexUtil.HextoString(raw);
	        
			return str;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}
	
	public static String getEncryptedStr (String plainStr, String encKeyHex ) throws Exception
	{
		try
		{	  
			StringEncryption stringEncryption = new StringEncryption();
			stringEncryption.initEncrypt(encKeyHex);
			return stringEncryption.getEncryptedString(plainStr);
		}
		catch(Throwable th)
		{
			// Rethrowing the caught Throwable fits the throws Exception clause because of Java's
			// precise rethrow, since the try body can throw only Exception subtypes or unchecked
			// errors.
			throw th;
		}
	}
	
	public static String getDecryptedStr (String encStr, String encKeyHex ) throws Exception
	{
		try
		{	  
			StringEncryption stringEncryption = new StringEncryption();
			stringEncryption.initDecrypt(encKeyHex);
			return stringEncryption.getDecryptedString(encStr);
		}
		catch(Throwable th)
		{
			throw th;
		}
	}
	
}
