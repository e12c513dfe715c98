/*
 * Gives Exo1 the preference key of its link and an HLS media source for that link. liveSource is
 * shared with the subclasses. It wraps the given HTTP factory in a DefaultDataSourceFactory and
 * attaches CustomPolicy for load errors, so a subclass can change the key or the request headers
 * and keep the same live setup.
 */
package com.rallador.sportslive;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Exo1's player for the live HLS link stored under "chanelstreamlink". Failed loads are retried
 * by CustomPolicy.
 */
public class Exo2 extends Exo1 {

    @Override
    protected String linkKey() {
        return "chanelstreamlink";
    }

    @Override
    protected MediaSource buildMediaSource(Uri uri) {
        // Util.getUserAgent combines the "mediaPlayerhttp" name with details of the app and the
        // library.
        return liveSource(new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "mediaPlayerhttp")), uri);
    }

    protected MediaSource liveSource(HttpDataSource.Factory httpFactory, Uri uri) {
        return new HlsMediaSource.Factory(new DefaultDataSourceFactory(this, httpFactory))
                .setLoadErrorHandlingPolicy(new CustomPolicy())
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
