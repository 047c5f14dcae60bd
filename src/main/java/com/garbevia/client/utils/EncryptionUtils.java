/*
 * Computes an MD5 hex digest of a string with the JDK's MessageDigest, encoding the text in UTF-8
 * and each byte as two lowercase hex digits.
 */
package com.garbevia.client.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public final class EncryptionUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits: md5("") is
     * "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String md5(String content) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // and callers don't have to handle it.
            throw new IllegalStateException(e);
        }
        byte[] bytes = digest.digest(content.getBytes(Charset.forName("UTF-8")));
        // MD5 yields 16 bytes, and each byte becomes two characters, which gives 32.
        StringBuilder builder = new StringBuilder(32);
        for (byte b : bytes) {
            // The high nibble is written first. The & 0xF is needed because b >> 4 sign-extends a
            // negative byte. For example, byte 0xAF (-81) gives (b >> 4) & 0xF = 0xA and b & 0xF =
            // 0xF, so it is written as "af".
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
