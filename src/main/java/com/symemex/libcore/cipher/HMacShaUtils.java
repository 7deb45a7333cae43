/*
 * Computes raw HMAC bytes over the UTF-8 encoding of the content, with SHA-256 (32 bytes) or SHA-1
 * (20 bytes). The key comes from key.getBytes() in the platform default charset, and both methods
 * return null when the MAC cannot be computed.
 */
package com.symemex.libcore.cipher;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMacShaUtils {

    /**
     * HmacSHA256
     */
    private static final String HMAC_SHA256_ALGORITHM = "HmacSHA256";

    /**
     * @param content 需要加密的内容
     * @param key     密钥
     * @return
     */
    public static byte[] encryptSha256(String content, String key) {
        try {
            // An empty key makes SecretKeySpec throw IllegalArgumentException, which is not among
            // the caught exceptions and so reaches the caller.
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), HMAC_SHA256_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA256_ALGORITHM);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return rawHmac;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * HmacSHA1
     */
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    public static byte[] encryptSha1(String content, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(keySpec);
            byte[] rawHmac = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return rawHmac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
