/*
 * Plays the link as a single progressive file instead of an HLS playlist, with no custom retry
 * policy. It keeps Exo1's linkKey.
 */
package com.rallador.sportslive;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Exo1's player for a file link (such as an mp4) stored under "mlinkstream".
 */
public class Exo3 extends Exo1 {

    @Override
    protected MediaSource buildMediaSource(Uri uri) {
        // A DefaultDataSourceFactory built from a user agent string serves http(s) links as well
        // as local and content URIs.
        return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaPlayerhttp")))
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
