/*
 * Computes MD5 digests and writes them as hexadecimal text. The byte-array getMD5 returns
 * uppercase hex through bytesToHex. The string getMD5 encodes the text as UTF-8, digests it in
 * encryptToByte and returns lowercase hex through byte2HexStr.
 */
package com.symemex.libcore.utils;

import java.security.MessageDigest;

public class MD5Utils
{

      public static String getMD5(byte[] bytes)
      {
            StringBuffer resultSb = new StringBuffer();
            try
            {
                  MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                  resultSb = new StringBuffer(bytesToHex(messageDigest.digest(bytes)));

            }
            catch (Exception exception)
            {
                  exception.printStackTrace();
            }
            // When the digest cannot be made, an empty string comes back, because resultSb keeps
            // its empty starting value.
            return resultSb.toString();
      }

      /**
       * 二进制转16进制
       *
       * @param data 二进制
       * @return
       */
      public static String bytesToHex(byte[] data)
      {
            StringBuffer resultSb = new StringBuffer();
            int value;
            for (int i = 0; i < data.length; i++)
            {
                  // Maps signed bytes to 0..255, so -1 becomes 255 and prints "ff". Values under
                  // 16 get a leading zero, so 10 prints "0a". Every byte yields two digits, and
                  // the whole result is uppercased at the end.
                  value = (data[i] < 0) ? data[i] + 256 : data[i];
                  if (value < 16)//单个十六进制位前补0
                  {
                        resultSb.append("0");
                  }

                  resultSb.append(Integer.toHexString(value));
            }
            return resultSb.toString().toUpperCase();
      }

      private static String byte2HexStr(byte[] b)
      {
            StringBuffer resultSb = new StringBuffer();
            String stmp = "";
            for (int n = 0; n < b.length; n++)
            {
                  // Masking with 0xFF does the same signed-to-unsigned step as bytesToHex, but
                  // here the result stays lowercase.
                  stmp = Integer.toHexString(b[n] & 0xFF);
                  resultSb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            }
            return resultSb.toString().toLowerCase();
      }

      private static byte[] encryptToByte(String rewriteUrl)
      {
            try
            {
                  MessageDigest md = MessageDigest.getInstance("MD5");
                  md.update(rewriteUrl.getBytes("utf-8"));
                  // An MD5 digest is 16 bytes, so either hex form is 32 characters long.
                  byte[] secretDataByte = md.digest();
                  return secretDataByte;
            }
            catch (Exception e)
            {
                  e.printStackTrace();
            }
            // Null tells the caller that the digest could not be made.
            return null;
      }

      /**
       * 使用MD5实现一次字符串的签名
       *
       * @param rewriteUrl
       * @return
       */
      public static String getMD5(String rewriteUrl)
      {
            return byte2HexStr(encryptToByte(rewriteUrl));
      }

}
