/*
 * Provides a hex-to-bytes decoder used for AES keys and IVs, plus a private digest helper that
 * wraps any MessageDigest failure in a RuntimeException carrying only the message.
 */
package com.mt.http.util;

import java.security.MessageDigest;

public class DigestUtils
{

    private static byte[ ] getHash(String algorithm, byte[ ] message)
    {
        try
        {
            MessageDigest thisDigest = MessageDigest.getInstance(algorithm);
            thisDigest.update(message);
            return thisDigest.digest();
        }catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }

    }

    /**
     * Hex模式的字符串转字节数组
     */

    public static byte[ ] hex2byte(String hex)
    {
        // Surrounding whitespace is trimmed first. Empty or odd-length input returns null, and a
        // pair Integer.decode cannot parse also returns null.
        String trimmedHex = hex.trim();
        int length = trimmedHex.length();
        if (0 == length || 1 == length % 2)
        {
            return null;
        }
        byte[ ] bytes = new byte[length / 2];
        try
        {
            for (int i = 0; i < trimmedHex.length(); i = i + 2)
            {
                // Prefixing "0x" lets Integer.decode read the pair as hex, so "ff" decodes to 255
                // and the cast stores -1.
                bytes[i / 2] = (byte) Integer.decode("0x" + trimmedHex.substring(i, i + 2)).intValue();
            }
        }catch (Exception e)
        {
            return null;
        }
        return bytes;
    }
}
