/*
 * Encrypts and decrypts strings with a key derived from a text key. The key string is hashed with
 * MD5, the first 16 hex characters of that hash become a 16-byte AES key, and the cipher bytes are
 * carried as Base64 without line breaks. encrypt and decrypt derive the key the same way, so a
 * value decrypts only with the same key string.
 */
package com.dradador.xycard.tool;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String encrypt(String key, String value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // MD5 gives 16 bytes, which toHex writes as 32 hex digits; keeping the first 16 characters
        // yields a 128-bit AES key.
        String finalKey = md5(key.getBytes()).substring(0, 16);
        // PKCS5 padding rounds up to whole 16-byte blocks: a 5-byte value gives 16 bytes and a
        // 16-byte value gives 32, which Base64 turns into 24 and 44 characters.
        byte[] byteResult = aesEncrypt(finalKey.getBytes(), value.getBytes());
        return new String(Base64.encode(byteResult, Base64.NO_WRAP));
    }

    public static String decrypt(String key, String value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String finalKey = md5(key.getBytes()).substring(0, 16);
        byte[] byteResult = aesDecrypt(finalKey.getBytes(), Base64.decode(value, Base64.NO_WRAP));
        // Bytes become text with the platform default charset, the same one getBytes used when
        // encrypting.
        return new String(byteResult);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuffer ret = new StringBuffer(2 * bytes.length);
            for (int i = 0; i < bytes.length; i += 1) {
                appendHexByte(ret, bytes[i]);
            }
            return ret.toString();
        }
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        // Masking with 15 after the shift drops the sign bits of negative bytes, so byte -81
        // (0xAF) yields 'A' then 'F'.
        buf.append("0123456789ABCDEF".charAt(b >> 4 & 15)).append("0123456789ABCDEF".charAt(b & 15));
    }

    private static byte[] aesEncrypt(byte[] key, byte[] value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKey;
        secretKey = new SecretKeySpec(key, "AES");
        Cipher encryptCipher;
        encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return encryptCipher.doFinal(value);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKey;
        secretKey = new SecretKeySpec(key, "AES");
        Cipher decryptCipher;
        decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        return decryptCipher.doFinal(value);
    }

    public static final String md5(byte[] value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value);
            byte[] digested = md.digest();
            return new String(toHex(digested));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if getting or running the digest throws.
        return null;
    }

}
