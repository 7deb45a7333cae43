package app.http;

import java.security.MessageDigest;

/**
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or null if
 * hashing throws.
 */
public abstract class Md5Util {

    public static String md5(String signKey) {
        MessageDigest md ;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(signKey.getBytes());
            byte[] byteDigest = md.digest();

            int i;
            StringBuffer buffer = new StringBuffer("");

            for (int offset = 0; offset < byteDigest.length; offset++) {
                i = byteDigest[offset];
                // Java bytes are signed, so adding 256 maps -1 to 255, which prints as "ff".
                if (i < 0) i += 256;
                // Pads values below 16, so 10 becomes "0a" and every byte yields exactly two
                // characters.
                if (i < 16) buffer.append("0");
                buffer.append(Integer.toHexString(i));
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
