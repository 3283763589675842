package com.quavitra.ads.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class SignUtil {

    /**
     * Signature of request fields: the MD5 of the UTF-8 text, as 32 lowercase hex digits.
     */
    public static String calculateConsistency(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
