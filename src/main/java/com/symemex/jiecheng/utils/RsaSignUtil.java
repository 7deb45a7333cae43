/*
 * Encrypts a string with an RSA public key using PKCS#1 v1.5 padding and returns Base64 text. The
 * string overload decodes a Base64 X.509 key via getPublicKeyFromString and then delegates to the
 * PublicKey overload. That overload splits the UTF-8 bytes into blocks, encrypts each one
 * separately, concatenates the ciphertext blocks in order and Base64-encodes the result. All
 * failures surface as RuntimeException. main builds a sample JSON payload and prints it before and
 * after encryption.
 */
package com.symemex.jiecheng.utils;

import android.util.Base64;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaSignUtil {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    public static void main(String[] args) {
        // 待加密的字符串
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("accesser", "YOUR_ACCESSER");
        paramsMap.put("businessLine", "YOUR_BUSINESS_LINE");
        paramsMap.put("uid", "demo_user_0001");
        paramsMap.put("mac", "11:22:cc:dd:cc");
        // A UUID with its dashes removed is 32 hex characters, and a fresh one is drawn on every
        // run.
        paramsMap.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        paramsMap.put("timestamp", System.currentTimeMillis() + "");
        paramsMap.put("serviceComboCode", "YOUR_SERVICE_COMBO_CODE");

        Gson gson = new Gson();
        // Gson writes HashMap entries in the map's iteration order, which need not match the order
        // of the put calls.
        String strToEncrypt = gson.toJson(paramsMap); // 要加密的字符串


        System.out.println("待加密字符串为：" + strToEncrypt);

        String publicKeyString = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoDFiT8rDa6ftkRCxO8GctdhOYsEcmyrwyy0IYZKperNNukZnRYG0ucmmZ1C+9NWvVdmzoV1ikl5gBjdWlmnBzRZxtlaUaygm9/TrFDzOHzNLrkLtz1HSuSxNVMoOIaaSOdBcGtehK220td4U1jJFsyGwX/nsNhrlZ7Nhg3iFsrhAJ/9V7FLSJSc4W7XEKA36L5MBj/urCZNVbK7VIlfTfZy5W0CA8IwzEOPClkzjDG6H/s2zW/acxkyWBcOOBtNuNPUtQrmHKB9HJc0oxlbEVxW9UZ0rEWyFm/JN1z2ItMw+8upmFKbCGTXW6/1kzRs9Nsgc3zAqUzTMvT9qlDoeqwIDAQAB";

        String encryptedString = encrypt(publicKeyString, strToEncrypt);

        System.out.println("加密后的字符串为：" + encryptedString);

    }

    /**
     * 使用公钥内容加密
     *
     * @param publicKey     公钥内容
     * @param strToEncypted 待加密字符串
     * @return 加密后的内容
     */
    public static String encrypt(PublicKey publicKey, String strToEncypted) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 分段加密并合并
            byte[] strBytes = strToEncypted.getBytes("UTF-8");
            int strLength = strBytes.length;
            // The figure is 256-byte modulus minus 11 bytes of PKCS#1 padding. Example: 600 input
            // bytes go out as blocks of 245, 245 and 110 bytes.
            int maxLength = 245; // 2048位密钥在PKCS1填充下单段最大明文字节数
            int offset = 0;
            int length;
            byte[] encrypted = new byte[0];

            while (strLength - offset > 0) {
                if (strLength - offset > maxLength) {
                    length = maxLength;
                } else {
                    length = strLength - offset;
                }

                // doFinal resets the cipher to its initialized state, so the same instance
                // encrypts each block. With a 2048-bit key each block yields 256 bytes, so the
                // 600-byte example produces 768 bytes.
                byte[] encryptedBlock = cipher.doFinal(strBytes, offset, length);
                encrypted = concatenateByteArrays(encrypted, encryptedBlock);

                offset += maxLength;
            }

            // Flag 2 is Base64.NO_WRAP, so the output is a single line without line breaks.
            return Base64.encodeToString(encrypted, 2);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            throw new RuntimeException("加密失败", e);
        }
    }

    /**
     * 将字节数组与另一个字节数组进行合并
     */
    private static byte[] concatenateByteArrays(byte[] a, byte[] b) {
        // Keeps a's bytes first, so ciphertext blocks stay in encryption order.
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }


    /**
     * 使用公钥内容加密
     *
     * @param publicKeyString 公钥内容
     * @param strToEncypted   待加密字符串
     * @return 加密后的内容
     */
    public static String encrypt(String publicKeyString, String strToEncypted) {
        try {
            // Any failure, including a bad key, is wrapped again here, so the cause may itself be
            // a RuntimeException.
            PublicKey publicKey = getPublicKeyFromString(publicKeyString);
            return encrypt(publicKey, strToEncypted);
        } catch (Exception e) {
            throw new RuntimeException("加密失败", e);
        }
    }

    /**
     * 从字符串获取公钥
     *
     * @param publicKeyString 公钥字符串
     * @return 公钥
     */
    public static PublicKey getPublicKeyFromString(String publicKeyString) {
        try {
            // The input must be NO_WRAP Base64 of a DER-encoded X.509 SubjectPublicKeyInfo, the
            // format X509EncodedKeySpec expects.
            byte[] publicKeyBytes = Base64.decode(publicKeyString, 2);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            throw new RuntimeException("获取公钥失败", e);
        }
    }
}
