/*
 * Converts between bytes and hex text. Encoding maps each byte's high nibble, then its low nibble,
 * through a lowercase or uppercase digit table, with lowercase as the default. The overloads cover
 * a whole array, a slice, an InputStream read to its end, and a file, whose stream is closed in a
 * finally block. Decoding accepts either letter case, requires an even length and throws
 * IllegalArgumentException on any non-hex character.
 */
package com.mt.http.util;

import com.mt.common.protocols.protoConstants;
import com.mt.common.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hex编解码（默认使用小写字母）
 */
public class Hex
{

    /**
     * Both tables are indexed by a nibble value from 0 to 15 to get its digit.
     */
    private static final char[ ] DIGITS_LOWERCASE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    private static final char[ ] DIGITS_UPPERCASE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static int fromHex(char ch)
    {
        if (ch >= 'a' && ch <= 'f')
        {
            // Subtracting the character code maps a letter to its value: 'c' (99) gives 99 - 97 +
            // 10 = 12. Uppercase uses 65 the same way, and digits subtract 48.
            return ch - 97 + 10;
        } else if (ch >= 'A' && ch <= 'F')
        {
            return ch - 65 + 10;
        } else if (ch >= '0' && ch <= '9')
        {
            return ch - 48;
        }
        throw new IllegalArgumentException(protoConstants.hex_);
    }

    public static String hex(byte[ ] bytes, boolean upperCase)
    {
        if (bytes == null)
            return null;
        char[ ] digits;
        if (upperCase)
            digits = DIGITS_UPPERCASE;
        else
            digits = DIGITS_LOWERCASE;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        byte[ ] arrayOfByte = bytes;
        int j = bytes.length;
        for (int i = 0; i < j; i++)
        {
            byte b = arrayOfByte[i];
            // The arithmetic shift sign-extends negative bytes, so the 0xF mask is needed. Byte
            // 0xAB (-85) gives indexes 10 and 11, producing "ab".
            sb.append(digits[((b >> 4) & 0xF)]);
            sb.append(digits[(b & 0xF)]);
        }
        return sb.toString();
    }

    /**
     * Null returns null. "0aFF" decodes to 0x0A and 0xFF, "abc" throws for its odd length, and
     * "zz" throws from the character decoder.
     */
    public static byte[ ] fromHex(String hexed) throws IllegalArgumentException
    {
        if (hexed == null)
            return null;
        if (hexed.length() % 2 != 0)
            throw new IllegalArgumentException(protoConstants.length_even_);
        byte[ ] value = new byte[hexed.length() / 2];
        for (int i = 0; i < value.length; i++)
        {
            final int base = i * 2;
            // The high digit is shifted left 4 and ORed with the low digit: "7f" gives 7 << 4 | 15
            // = 127.
            value[i] = ((byte) (fromHex(hexed.charAt(base)) << 4 | fromHex(hexed.charAt(base + 1))));
        }
        return value;
    }

    public static String hex(byte[ ] b)
    {
        return hex(b, false);
    }

    public static String hex(byte[ ] bytes, int offset, int length, boolean upperCase)
    {
        if (bytes == null)
            return null;
        // The range is checked before any encoding. Offset 2 with length 3 on a 4-byte array fails
        // because 5 > 4, and a zero length returns an empty string.
        if ((offset < 0) || (length < 0) || (offset + length > bytes.length))
            throw new IllegalArgumentException();
        char[ ] digits;
        if (upperCase)
            digits = DIGITS_UPPERCASE;
        else
            digits = DIGITS_LOWERCASE;
        int digitsCount = length * 2;
        StringBuilder sb = new StringBuilder(digitsCount);
        int end = offset + length;
        for (int i = offset; i < end; i++)
        {
            byte b = bytes[i];
            sb.append(digits[((b >> 4) & 0xF)]);
            sb.append(digits[(b & 0xF)]);
        }
        return sb.toString();
    }

    public static String hex(byte[ ] b, int offset, int length)
    {
        return hex(b, offset, length, false);
    }

    public static String hex(InputStream in, boolean upperCase) throws IOException
    {
        char[ ] digits;
        if (upperCase)
            digits = DIGITS_UPPERCASE;
        else
            digits = DIGITS_LOWERCASE;
        StringBuilder sb = new StringBuilder(1024);
        byte[ ] buff = new byte[1024];
        int rc;
        // Stops at the first read that returns 0 or less. The stream is not closed here, so the
        // caller must close it.
        while ((rc = in.read(buff)) > 0)
        {
            int i = 0;
            while (i < rc)
            {
                byte b = buff[i];
                sb.append(digits[((b >> 4) & 0xF)]);
                sb.append(digits[(b & 0xF)]);
                i++;
            }
        }
        return sb.toString();
    }

    public static String hex(InputStream in) throws IOException
    {
        return hex(in, false);
    }

    public static String hex(File file, boolean upperCase) throws IOException
    {
        FileInputStream r = null;
        try
        {
            r = new FileInputStream(file);
            return hex(r, upperCase);
        }finally
        {
            // Runs even when reading throws. r is still null if opening the file failed, and it is
            // passed to closeQuietly as it stands.
            IOUtil.closeQuietly(r);
        }
    }

    public static String hex(File file) throws IOException
    {
        return hex(file, false);
    }
}
