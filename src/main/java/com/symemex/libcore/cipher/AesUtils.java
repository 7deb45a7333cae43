/*
 * Wraps AES with a key built from the bytes of a string. The encrypt overloads run
 * AES/ECB/PKCS5Padding and return raw bytes, encrypt2Base64 and encrypt2HexStr turn those bytes
 * into text, and the two decrypt methods reverse either encoding. Failures are printed and turned
 * into null or an empty string rather than thrown, so callers must check the return value.
 */
package com.symemex.libcore.cipher;

import android.util.Base64;

import com.symemex.libcore.utils.ByteConversionUtils;
import com.symemex.libcore.utils.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String ASCII = "ASCII";
    private static final String UTF_8 = "utf-8";
    private static final String AES_ECB = "AES/ECB/PKCS5Padding";
    public static final String AES_KEY = "<AES_KEY_PLACEHOLDER>";

    /**
     * The key's UTF-8 byte length must be an AES key size (16, 24 or 32 bytes), or cipher.init
     * fails later; the encrypt and decrypt methods catch that failure and return null.
     */
    public static SecretKeySpec getSecretKeySpec(String key) {
        byte[] bytes = null;
        bytes = ByteConversionUtils.getBytes(key, UTF_8);
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * The caller chooses the charset used to turn the key into bytes; the other methods in this
     * class all use the UTF-8 overload above.
     */
    public static SecretKeySpec getSecretKeySpec(String key, String newCharsetName) {
        byte[] keyData = ByteConversionUtils.getBytes(key, newCharsetName);
        return new SecretKeySpec(keyData, "AES");
    }

    /**
     * The data is encoded as UTF-8 before encryption, so the receiving side must decode UTF-8 to
     * get the same text back.
     */
    public static byte[] encrypt(String aesKey, String data) {
        try {
            byte[] dataBytes = ByteConversionUtils.getBytes(data, UTF_8);
            return encrypt(aesKey, dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(String aesKey, byte[] dataBytes) {
        try {
            Cipher cipher = Cipher.getInstance(AES_ECB);
            SecretKeySpec secretKeySpec = getSecretKeySpec(aesKey);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // PKCS5 padding rounds the output up to the next 16-byte block, so 5 input bytes give
            // 16 and 16 input bytes give 32.
            return cipher.doFinal(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt2Base64(String aesKey, String data) {
        // Returns null for empty data or key, but "" when encryption or encoding fails inside the
        // try.
        if (StringUtils.isEmpty(data) || StringUtils.isEmpty(aesKey))
            return null;
        try {
            byte[] encrypt = encrypt(aesKey, data);
            return new String(Base64.encode(encrypt, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only the key is checked here; an empty byte array is still encrypted and yields one full
     * 16-byte padding block.
     */
    public static String encrypt2Base64(String aesKey, byte[] dataBytes) {
        if (StringUtils.isEmpty(aesKey))
            return null;
        try {
            byte[] encrypt = encrypt(aesKey, dataBytes);
            return new String(Base64.encode(encrypt, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encrypt2HexStr(String aesKey, String data) {
        try {
            byte[] encrypt = encrypt(aesKey, data);
            // The hex output is lowercase, with two characters per byte.
            return ByteConversionUtils.byte2hex(encrypt).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptByHexStr(String aesKey, String data) {
        if (StringUtils.isEmpty(data))
            return null;
        try {
            byte[] encrypt = ByteConversionUtils.hex2byte(data);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(aesKey));
            byte[] result = cipher.doFinal(encrypt);
            // The plaintext bytes are decoded with the platform default charset.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptByBase64(String aesKey, String data) {
        if (StringUtils.isEmpty(data))
            return null;
        try {
            // NO_WRAP matches the flag used by encrypt2Base64, so that output can be passed here
            // directly.
            byte[] encrypt = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, getSecretKeySpec(aesKey));
            byte[] result = cipher.doFinal(encrypt);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
