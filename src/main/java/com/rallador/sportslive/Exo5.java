package com.rallador.sportslive;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Exo2's live player for the link stored under "mhdeaerstream". The link carries its request
 * headers after a "|", as "url|Key: value;Key: value".
 */
public class Exo5 extends Exo2 {

    @Override
    protected String linkKey() {
        return "mhdeaerstream";
    }

    @Override
    protected MediaSource buildMediaSource(Uri uri) {
        String[] parts = uri.toString().split("\\|", 2);
        DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "mediaPlayerhttp"));
        if (parts.length > 1) {
            addHeaders(httpFactory.getDefaultRequestProperties(), parts[1]);
        }
        return liveSource(httpFactory, Uri.parse(parts[0]));
    }
}
