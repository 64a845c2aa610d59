/*
 * Encrypts and decrypts strings with AES in CTR mode, and builds or checks CRC32 checksums added
 * to the end of messages. Each instance keeps one Cipher in the cipher field. One of the four init
 * methods must run first to set the key, mode and IV, and the get methods then reuse that cipher,
 * so the most recent init call decides whether they encrypt or decrypt. Ciphertext goes in and out
 * as hex text through HexUtil, while plaintext is read and written as UTF-8. The checksum and hex
 * helpers are static and use no instance state.
 */
package com.wellalia.scm.utility;

import com.wellalia.scm.constants.EncryptionConstant;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StringEncryption {

    /**
     * Stays null until an init method runs. Every get method calls doFinal on it, which returns
     * the cipher to its just-initialized state, so repeated calls all start again from the same
     * key and IV.
     */
    Cipher cipher = null;
    SecretKeySpec skeySpec = null;
    /**
     * Lookup table for byteToHex: a nibble value from 0 to 15 is the index of its uppercase hex
     * digit.
     */
    static final String HEXES = "0123456789ABCDEF";
    SecretKeySpec skeySpecNative = null;

    /**
     * This method returns the checksum passed (calculated) for the string
     * passed and seperator value
     *
     * @param msgCalChecksum
     * @param checksumKey
     * @param checksumSeperator
     * @return String
     */
    public static String getChecksum(String msgCalChecksum, String checksumKey, String checksumSeperator) {
        // The key is appended after the separator before hashing, so the same message with a
        // different key gives a different checksum.
        msgCalChecksum = msgCalChecksum + checksumSeperator + checksumKey;
        // getBytes uses the platform default charset, so both sides must encode non-ASCII text the
        // same way for their checksums to match.
        byte bytes[] = msgCalChecksum.getBytes();
        java.util.zip.Checksum checksum = new java.util.zip.CRC32();
        checksum.update(bytes, 0, bytes.length);
        long lngChecksum = checksum.getValue();
        // The CRC32 value is an unsigned 32-bit number held in a long, so the result is a decimal
        // string from 0 to 4294967295, with no sign and no padding.
        return String.valueOf(lngChecksum);

    }

    /**
     * To validate string passed and checksum passed
     *
     * @param msgCalChecksum
     * @param checksumKey
     * @param checksumSeperator
     * @throws java.lang.Exception
     * @return boolean
     */
    public static boolean compareChecksum(String msgCalChecksum, String checksumKey, String checksumSeperator) throws Exception {
        // Expects the message, then the separator, then the checksum. For "a|b|123" with "|", idx
        // is 3, the checksum part is "123" and the message is "a|b", which is hashed again as
        // "a|b|" plus the key. Using the last occurrence lets the message itself contain the
        // separator.
        int idx = msgCalChecksum.lastIndexOf(checksumSeperator);
        // Input with no separator gives false rather than an exception.
        if (idx < 0) {
            return false;
        }
        // Skips exactly one character after idx, so this split assumes the separator is a single
        // character.
        String checksumMessage = msgCalChecksum.substring(idx + 1);

        String msgStr = msgCalChecksum.substring(0, idx);
        String calculatedChecksum = getChecksum(msgStr, checksumKey, checksumSeperator);
        if (calculatedChecksum.equals(checksumMessage)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * To Convert Byte array to Hexa String
     *
     * @param byte array
     * @return String
     */
    public static String byteToHex(final byte[] array) {
        if (array == null) {
            return null;
        }
        final StringBuilder hex = new StringBuilder(2 * array.length);
        for (final byte b : array) {
            // The byte is widened to an int with its sign, and the masks keep only its own bits,
            // so negative bytes still map correctly: -1 (0xFF) gives "FF" and 10 gives "0A".
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    /**
     * To Convert encrypted hex input to Decrypted string
     *
     * @param String input
     * @return String decrypted string
     */
    public String getDecryptedString(String instr) throws Exception {

        byte[] encstr;
        try {
            // Needs an init method to have run first, because cipher is null until then. The hex
            // input is decoded by HexUtil, and the cipher output is decoded as UTF-8.
            encstr = cipher.doFinal(HexUtil.HexfromString(instr));
            return new String(encstr, "UTF-8");
        } catch (javax.crypto.BadPaddingException nse) {
            throw new Exception("Invalid input String");
        }
    }

    /**
     * Reverse of getDecryptedString: the UTF-8 bytes of the input go through the cipher and come
     * back as hex text from HexUtil. CTR mode with NoPadding produces exactly as many bytes as it
     * receives.
     */
    public String getEncryptedString(String instr) throws Exception {
        byte[] encstr;
        try {
            encstr = cipher.doFinal(instr.getBytes("UTF-8"));
            return HexUtil.HextoString(encstr);
        } catch (javax.crypto.BadPaddingException nse) {
            throw new Exception("Invalid input String");
        }
    }

    /**
     * The hex key must decode to 16, 24 or 32 bytes for AES. Any other length makes cipher.init
     * throw InvalidKeyException, which is not caught here. The SunJCE provider is named
     * explicitly, and if it is absent, NoSuchProviderException passes through unchanged.
     */
    public void initDecrypt(String key) throws Exception {
        try {
            byte[] keyFinal = HexUtil.HexfromString(key);
            // Create key and cipher            
            skeySpecNative = new SecretKeySpec(keyFinal, "AES");
            cipher = Cipher.getInstance("AES/CTR/NoPadding", "SunJCE");

            // Instantiate the cipher
            cipher.init(Cipher.DECRYPT_MODE, skeySpecNative, new IvParameterSpec(EncryptionConstant.IV_FINAL));

        } catch (java.security.NoSuchAlgorithmException nsae) {
            throw new Exception("Invalid Java Version");
        } catch (javax.crypto.NoSuchPaddingException nse) {
            throw new Exception("Invalid Key");
        }

    }
    
    /**
     * Same setup as initDecrypt, but in ENCRYPT_MODE.
     */
    public void initEncrypt(String key) throws Exception {
        try {
            byte[] keyFinal = HexUtil.HexfromString(key);
            // Create key and cipher            
            skeySpecNative = new SecretKeySpec(keyFinal, "AES");
            cipher = Cipher.getInstance("AES/CTR/NoPadding", "SunJCE");

            // Instantiate the cipher
            cipher.init(Cipher.ENCRYPT_MODE, skeySpecNative, new IvParameterSpec(EncryptionConstant.IV_FINAL));

        } catch (java.security.NoSuchAlgorithmException nsae) {
            throw new Exception("Invalid Java Version");
        } catch (javax.crypto.NoSuchPaddingException nse) {
            throw new Exception("Invalid Key");
        }

    }

    /**
     * The wallet init methods differ from initEncrypt and initDecrypt only in letting the JCA pick
     * the first installed provider that supports AES/CTR/NoPadding.
     */
    public void initEncryptWallet(String key) throws Exception {

        try {
            byte[] keyFinal = HexUtil.HexfromString(key);

            skeySpecNative = new SecretKeySpec(keyFinal, "AES");

            cipher = Cipher.getInstance("AES/CTR/NoPadding");
           
            cipher.init(Cipher.ENCRYPT_MODE, skeySpecNative, new IvParameterSpec(EncryptionConstant.IV_FINAL));

        } catch (java.security.NoSuchAlgorithmException nsae) {
            throw new Exception("Invalid Java Version");
        } catch (javax.crypto.NoSuchPaddingException nse) {
            throw new Exception("Invalid Key");
        }

    }

    public void initDecryptWallet(String key) throws Exception {

        try {

            byte[] keyFinal = HexUtil.HexfromString(key);
            // Create key and cipher            
            skeySpecNative = new SecretKeySpec(keyFinal, "AES");

            cipher = Cipher.getInstance("AES/CTR/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE, skeySpecNative, new IvParameterSpec(EncryptionConstant.IV_FINAL));

        } catch (java.security.NoSuchAlgorithmException nsae) {
            throw new Exception("Invalid Java Version");
        } catch (javax.crypto.NoSuchPaddingException nse) {
            throw new Exception("Invalid Key");
        }

    }

    /**
     * Same steps as getEncryptedString on the same cipher field, so whichever init method ran last
     * controls the result.
     */
    public String getEncryptedStringWallet(String instr) throws Exception {
        byte[] encstr;
        try {
            encstr = cipher.doFinal(instr.getBytes("UTF-8"));
            return HexUtil.HextoString(encstr);
        } catch (javax.crypto.BadPaddingException nse) {
            throw new Exception("Invalid input String");
        }
    }

    /**
     * Same steps as getDecryptedString on the same shared cipher.
     */
    public String getDecryptedStringWallet(String instr) throws Exception {

        byte[] encstr;
        try {
            encstr = cipher.doFinal(HexUtil.HexfromString(instr));
            return new String(encstr, "UTF-8");
        } catch (javax.crypto.BadPaddingException nse) {
            throw new Exception("Invalid input String");
        }
    }

}
