package com.rallador.mutoil;

import android.app.Activity;

import com.rallador.sportslive.model.MswfCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves a channel page to the stream link it holds.
 */
public class Mgwsif {

    private static final Pattern STREAM = Pattern.compile("https?://[^\\s\"'<>]+?\\.m3u8");

    /**
     * Answers the first http(s) link ending in .m3u8 in the page at url, or "fail", on the main
     * thread.
     */
    public static void getData(Activity activity, String url, final MswfCallback callback) {
        utile.fetch(url, page -> {
            Matcher link = STREAM.matcher(page);
            callback.oncomplete(!page.equals("fail") && link.find() ? link.group() : "fail");
        });
    }
}
