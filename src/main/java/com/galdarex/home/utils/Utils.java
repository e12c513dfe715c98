package com.galdarex.home.utils;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signing for the TV API.
 */
public class Utils {

    /**
     * Lowercase hex MD5, two digits a byte.
     */
    public static String md5(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(2 * digest.length);
            for (byte bt : digest) {
                int tmp = bt & 0xFF;
                if (tmp < 0x10) sb.append('0');
                sb.append(Integer.toHexString(tmp));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("MD5 should be supported", e);
        }
    }

    /**
     * The app-token of a request: the md5 of its url followed by the id.
     */
    public static String Generator(Context c, String url, String id) {
        return md5(url + id);
    }

    public static String Generator2(Context c, String url, String id) {
        return Generator(c, url, id);
    }

    public static String getPayload(Context c) {
        return c.getPackageName();
    }
}
