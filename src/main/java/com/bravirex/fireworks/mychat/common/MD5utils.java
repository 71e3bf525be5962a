/*
 * Signs request parameters: getSign joins them in key order into one string, and md5 hashes its
 * UTF-8 bytes into 32 lower-case hex digits.
 */
package com.bravirex.fireworks.mychat.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature.
 */
public class MD5utils {

    /**
     * The lower-case hex MD5 of the parameters sorted by key and joined as k=v&k=v.
     */
    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys in String order, so {b=2, a=1} always gives "a=1&b=2",
        // whatever the order of the caller's map.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a negative byte such as -1 into 255, which prints as "ff"; %02x
                // pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
