/*
 * Decrypts DES ciphertext supplied as hex text, using a key string read from HttpRestClient's
 * config on first use and cached in a static field. The private des method also supports
 * encryption and a Base64 form, but decrypt, the only public entry, always requests hex decoding.
 * Any failure prints the stack trace and returns null.
 */
package com.mt.http.util;

import android.text.TextUtils;
import android.util.Base64;

import com.mt.http.net.HttpRestClient;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Des 加密/解密 工具类
 */
public class DESUtils
{
    // DES securityKey
    private static String sSecurityKey = "";

    public static String decrypt(String data)
    {
        // The key is cached only once it is non-empty. An empty config value is fetched again on
        // the next call.
        if (TextUtils.isEmpty(sSecurityKey))
            sSecurityKey = HttpRestClient.getHttpConfig().getSecurityKey();
        return des(data, sSecurityKey, Cipher.DECRYPT_MODE, false);
    }

    private static String des(String data, String keyValue, int mode, boolean isEncodedWithBase64)
    {
        try
        {
            SecureRandom sr = new SecureRandom();
            // DESKeySpec uses the first 8 bytes of the key's default-charset encoding. It throws
            // InvalidKeyException for fewer than 8 bytes, and the catch turns that into null.
            DESKeySpec dks = new DESKeySpec(keyValue.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, key, sr);
            if (mode == Cipher.ENCRYPT_MODE)
            {
                byte[ ] bytes = data.getBytes(StandardCharsets.UTF_8);
                if (isEncodedWithBase64)
                {
                    bytes = Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT).getBytes(StandardCharsets.UTF_8);
                    return new String(bytes);
                }
                return parseByte2HexStr(cipher.doFinal(bytes));
            } else
            {
                // Hex text such as "0A1B" becomes bytes 0x0A and 0x1B before doFinal. The
                // decrypted bytes are turned into a String with the platform default charset.
                byte[ ] bytes = isEncodedWithBase64 ? Base64.decode(data, Base64.DEFAULT) : parseHexStr2Byte(data);
                return new String(cipher.doFinal(bytes));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将字节数组转换成16进制字符串
     */
    private static String parseByte2HexStr(byte[ ] buf)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++)
        {
            // Masking with 0xFF keeps negative bytes positive, so -1 becomes "ff" and is printed
            // as "FF". A single digit gets a leading zero, so 0x05 becomes "05".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1)
                hex = '0' + hex;
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 将hexStr转换成字节数组
     */
    private static byte[ ] parseHexStr2Byte(String hexStr)
    {
        // Empty input returns null. For an odd length, the last character is dropped by the
        // integer division.
        if (hexStr.length() < 1)
            return null;
        byte[ ] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++)
        {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // "7F" gives high 7 and low 15, which is 127. "A0" gives 160, which the cast stores as
            // -96.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

}
