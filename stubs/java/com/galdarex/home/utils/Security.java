package com.galdarex.home.utils;

/**
 * Stand-in for the app's link decoder, which hides an endpoint (DEVELOPERS.md: no working decoder
 * is written). It answers its argument unchanged, so the endpoint tag that the native stand-in
 * gives is used as it is.
 */
public class Security {

    public static String convertHexToString(String hex) {
        return hex;
    }
}
