package com.mt.http.util;

import com.mt.common.protocols.protoConstants;

import java.security.MessageDigest;

public class Md5 {

    /**
     * Lower-case hex of the MD5 digest of the text's UTF-8 bytes, 32 characters.
     */
    public static String md5(String text) {
        try {
            return Hex.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(protoConstants.utf_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
