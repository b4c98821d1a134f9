/*
 * Decrypts and encrypts payloads with Crypters.AesCbcPKCS5PaddingCrypter, turning any exception
 * into a printed stack trace and a null result. Two key schemes are used. The "Jni" methods take
 * the key and IV as hex strings decoded by DigestUtils.hex2byte. The "SameWithPhp" methods decode
 * the hex returned by Md5.md5 through Hex.fromHex for the key and use the IV string's raw bytes.
 * Every method builds a fresh crypter, so no cipher state is carried between calls.
 */
package com.mt.http.util;

import android.text.TextUtils;

import com.mt.common.protocols.protoConstants;

public class AesUtil
{
    public static String decryptStringJNi(String decryptKey, String decryptIv, byte[ ] content)
    {
        try
        {
            // hex2byte returns null for empty or odd-length hex, so the crypter constructor throws
            // when it reads the length, and the catch returns null. 32 hex characters decode to 16
            // key bytes, which passes the crypter's 16/24/32 check.
            Crypters.Crypter crypter = new Crypters.AesCbcPKCS5PaddingCrypter(DigestUtils.hex2byte(decryptKey), DigestUtils.hex2byte(decryptIv));
            byte[ ] data = crypter.decrypt(content);
            // The plaintext bytes are read in the charset named by protoConstants.utf_8. A wrong
            // key, IV or padding makes decrypt throw, so the method returns null.
            return new String(data, protoConstants.utf_8);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }


    public static String decryptStringSameWithPhp(String decryptKey, String decryptIv, byte[ ] content)
    {
        try
        {
            // The IV here is decryptIv.getBytes() in the platform default charset and must be
            // exactly 16 bytes. The decoded Md5.md5 output must be 16, 24 or 32 bytes. Otherwise
            // the constructor throws and null comes back.
            Crypters.Crypter crypter = new Crypters.AesCbcPKCS5PaddingCrypter(Hex.fromHex(Md5.md5(decryptKey)), decryptIv.getBytes());
            byte[ ] data = crypter.decrypt(content);
            return new String(data, protoConstants.utf_8);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;

    }

    public static byte[ ] doEncriptyJni(String key, String iv, String paramsJson)
    {
        // A null or empty JSON string skips encryption and returns null, the same value returned
        // on failure.
        if (!TextUtils.isEmpty(paramsJson))
            try
            {
                // getBytes() with no argument uses the platform default charset. The String
                // overload of doEncriptySameWithPhp instead encodes with protoConstants.utf_8.
                byte[ ] src = paramsJson.getBytes();
                Crypters.Crypter crypter = new Crypters.AesCbcPKCS5PaddingCrypter(DigestUtils.hex2byte(key), DigestUtils.hex2byte(iv));
                return crypter.encrypt(src);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        return null;
    }

    public static byte[ ] doEncriptySameWithPhp(String decryptKey, String decryptIv, byte[ ] src)
    {
        // Only a null array is rejected up front. An empty array is still handed to the crypter.
        if (src != null)
        {
            try
            {
                Crypters.Crypter crypter = new Crypters.AesCbcPKCS5PaddingCrypter(Hex.fromHex(Md5.md5(decryptKey)), decryptIv.getBytes(protoConstants.utf_8));
                return crypter.encrypt(src);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Works like the byte[] overload, but first encodes the string with protoConstants.utf_8. A
     * null or empty string returns null without encrypting.
     */
    public static byte[ ] doEncriptySameWithPhp(String decryptKey, String decryptIv, String paramsJson)
    {
        if (!TextUtils.isEmpty(paramsJson))
            try
            {
                byte[ ] src = paramsJson.getBytes(protoConstants.utf_8);
                Crypters.Crypter crypter = new Crypters.AesCbcPKCS5PaddingCrypter(Hex.fromHex(Md5.md5(decryptKey)), decryptIv.getBytes(protoConstants.utf_8));
                return crypter.encrypt(src);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        return null;
    }
}
