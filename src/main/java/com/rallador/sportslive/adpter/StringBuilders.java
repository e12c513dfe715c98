/*
 * Holds a mutable string for offset character removal, plus a static helper that skips the first
 * character and Base64-decodes the rest as UTF-8.
 */
package com.rallador.sportslive.adpter;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class StringBuilders {

    private StringBuilder stringBuilder;
    private int count = 0;

    public StringBuilders(String s) {

        stringBuilder = new StringBuilder(s);

    }

    public void typeLocation(int position) {

        // count grows on each call, so two calls with position 2 remove index 3, then index 4 of
        // the shortened text.
        stringBuilder.deleteCharAt((position + (++count)));

    }


    @Override
    public String toString() {
        return stringBuilder.toString();
    }

    public static String parse(String encoded) {
        try {
            return new String(Base64.decode(encoded.substring(1), Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public int length() {
        return stringBuilder.length();
    }

}
