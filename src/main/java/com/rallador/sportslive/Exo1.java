/*
 * Plays an HLS stream full screen under a banner ad. initializePlayer reads the link stored in
 * LiveSpPref under linkKey(), and buildMediaSource turns it into an HLS source, with request
 * headers from mheaders when present. A SimpleExoPlayer limited to SD video then plays it. The
 * lifecycle callbacks create and release the player in pairs that depend on the API level, and
 * releasePlayer saves the window, position and play flag into fields that initializePlayer reads
 * back. Source, renderer and unexpected playback errors release the player, show a toast and close
 * the activity. linkKey, addHeaders and buildMediaSource are protected, so a subclass can change
 * the key or the source.
 */
package com.rallador.sportslive;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public class Exo1 extends AppCompatActivity {
    private AdView adView;

    private PlayerView playerView;
    private PlaybackStateListener playbackStateListener;
    public SimpleExoPlayer videoPlayer;

    ProgressBar simpleProgressBar;

    public static final String TAG = Exo1.class.getName();

    public SimpleExoPlayer player;
    private DataSource.Factory mediaDataSourceFactory;

    /**
     * These three fields are saved by releasePlayer and read by initializePlayer for
     * setPlayWhenReady and seekTo. They start at window 0, position 0 and playing.
     */
    private int currentWindow = 0;
    private boolean playWhenReady = true;
    private long playbackPosition = 0;
    private  DefaultHttpDataSourceFactory dataSourceFactory =  new DefaultHttpDataSourceFactory("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.169 Safari/537.36");
    SharedPreferences sharedPref;


    JFBAdd mFbAdd;

    /**
     * On API 24 and above a paused activity can still be visible in multi-window mode, so the
     * player is tied to onStart and onStop there. On 23 and below it is tied to onResume and
     * onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the immersive flags are set again each time the activity
        // comes back.
        hideSystemUi();
        // The null check also creates a player on newer APIs if none exists by resume time.
        if ((Util.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() may return null; the swallowed NullPointerException then also
        // skips the keep-screen-on flag that follows it.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NullPointerException e) {
        }
        setContentView(R.layout.exoplayer);

        // The banner's placement ID comes from the fbbanr string resource. The view goes into
        // banner_container before loadAd starts loading.
        adView = new AdView(Exo1.this, getResources().getString(R.string.fbbanr), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        mFbAdd=new JFBAdd();
        mFbAdd.intialise(Exo1.this);




        simpleProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        playerView = findViewById(R.id.video_view);
        playbackStateListener = new PlaybackStateListener();
    }



    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * The player is created only when the field is null. Every call, though, re-reads the link,
     * builds a new media source, prepares it and adds a fresh anonymous listener.
     */
    private void initializePlayer() {

        if (player == null) {
            // 1. Create a default TrackSelector
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();

            // Limits adaptive track selection to SD video sizes.
            trackSelector.setParameters(
                    trackSelector.buildUponParameters().setMaxVideoSizeSd());


            // 2. Create the player
            player = ExoPlayerFactory.newSimpleInstance(Exo1.this, trackSelector);

        }

        playerView.setPlayer(player);

        sharedPref = this.getSharedPreferences("LiveSpPref",MODE_PRIVATE);
        // There is no fallback value, so the link must be stored under linkKey() before this
        // activity starts. A subclass that overrides linkKey plays a different stored link.
        String vidd = sharedPref.getString(linkKey(),(String)null);
        Uri daasuri= Uri.parse(vidd);
        // 3. Create the media source
        MediaSource mediaSource = buildMediaSource(daasuri);
        // Prepare the player with the source.


        player.setPlayWhenReady(playWhenReady);
        // Seeks to the window and position saved by releasePlayer; both are 0 on the first start.
        player.seekTo(currentWindow, playbackPosition);
        // Passing false for resetPosition keeps the seek above, and false for resetState keeps the
        // player's existing state.
        player.prepare(mediaSource, false, false);
        player.addListener(new Player.EventListener() {


                               @Override
                               public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                               }

                               @Override
                               public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                               }

                               @Override
                               public void onLoadingChanged(boolean isLoading) {

                               }

                               @Override
                               public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                   // startPlayer only sets playWhenReady(true). It never prepares
                                   // the source again, whatever the state. READY leaves it alone,
                                   // since a pause in the controls arrives as READY too.
                                   if (playbackState == Player.STATE_IDLE) {
                                       startPlayer();
                                   } else if (playbackState == Player.STATE_BUFFERING) {
                                       // The spinner follows buffering: it shows on BUFFERING and
                                       // hides on READY and on any error.
                                       simpleProgressBar.setVisibility(View.VISIBLE);
                                   } else if (playbackState == Player.STATE_READY) {
                                       simpleProgressBar.setVisibility(View.GONE);
                                   } else if (playbackState == Player.STATE_ENDED) {
                                       startPlayer();
                                   }
                               }

                               @Override
                               public void onRepeatModeChanged(int repeatMode) {

                               }

                               @Override
                               public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                               }

                               @Override
                               public void onPlayerError(ExoPlaybackException e) {
                                   // Source, renderer and unexpected errors each release the
                                   // player, show a toast and finish the activity. Any other type
                                   // only hides the spinner.
                                   int type = e.type;
                                   simpleProgressBar.setVisibility(View.GONE);

                                   if (type == ExoPlaybackException.TYPE_SOURCE) {

                                       player.release();
                                       Toast.makeText(getApplicationContext(),"Server is not responding",Toast.LENGTH_SHORT).show();
                                       Exo1.this.finish();
                                   } else if (type == ExoPlaybackException.TYPE_RENDERER) {

                                       player.release();
                                       Toast.makeText(getApplicationContext(),"Server is not responding",Toast.LENGTH_SHORT).show();
                                       Exo1.this.finish();
                                   } else if (type == ExoPlaybackException.TYPE_UNEXPECTED) {

                                       player.release();
                                       Toast.makeText(getApplicationContext(),"Server is not responding",Toast.LENGTH_SHORT).show();
                                       Exo1.this.finish();
                                   }



                               }

                               @Override
                               public void onPositionDiscontinuity(int reason) {

                               }

                               @Override
                               public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                               }

                               @Override
                               public void onSeekProcessed() {

                               }
                           });

        // These run after the restore above, so the player always plays and lands at position 0 of
        // the current window, whatever releasePlayer saved.
        player.setPlayWhenReady(true);
        player.seekTo(0);


    }

    /**
     * Release ExoPlayer.
     */
    private void releasePlayer() {
        // Saves the position, window and play flag before release so the next initializePlayer can
        // seek back. Setting the field to null lets onResume and initializePlayer create a new
        // instance.
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();

            player.removeListener(playbackStateListener);
            player.release();
            player = null;
        }
    }
    /**
     * The preference key that holds the link this player plays.
     */
    protected String linkKey() {
        // A subclass can override this to play the link stored under another preference key.
        return "mlinkstream";
    }

    /**
     * Sets stored headers on every request of a data source factory.
     */
    protected static void addHeaders(HttpDataSource.RequestProperties requestProperties, String headrs) {
        // headers are stored as "Key: value;Key: value"
        try {
            // Any exception is swallowed, leaving on requestProperties whatever headers were set
            // before it.
            String str1 = headrs;
            String mk=headrs;

            // CRLF pairs are removed before the split, so 'A: 1;\r\nB: 2' gives the segments 'A:
            // 1' and 'B: 2'.
            if(mk.contains("\r\n")){
                str1 = mk.replace("\r\n","");
            }
            String[] stioo=str1.split(";");

            for (int ij = 0; ij < stioo.length; ij++) {
                if(stioo[ij].contains(":")){

                    // The limit of 2 splits at the first colon only, so 'X-Token: a:b' gives the
                    // key 'X-Token' and the value 'a:b'. Segments without a colon are skipped.
                    String[] nmb = stioo[ij].split(":", 2);
                    String key = nmb[0].trim();
                     String value = nmb[1].trim();
                    requestProperties.set(key, value);
                }
            }



        } catch (Exception e) {
        }
    }

    /**
     * Headers are applied only when the stored string is longer than 5 characters. For example,
     * 'A: 12' has 5 characters and takes the plain branch with no headers.
     */
    protected MediaSource buildMediaSource(Uri uri) {
        String  headrs="";
        headrs = sharedPref.getString("mheaders",headrs);

        DefaultHttpDataSourceFactory  dataSourceFactory =  new DefaultHttpDataSourceFactory("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.169 Safari/537.36");
        // These are the factory's default request properties, so headers set on them go with each
        // request from the data sources this factory creates.
        HttpDataSource.RequestProperties requestProperties = dataSourceFactory.getDefaultRequestProperties();
        if(headrs.length()>5){
            addHeaders(requestProperties, headrs);


            // Wrapping the HTTP factory in DefaultDataSourceFactory also lets local schemes such
            // as file or content be read, while http and https requests go through the
            // header-carrying factory.
            return new HlsMediaSource.Factory(new DefaultDataSourceFactory(this,dataSourceFactory)).createMediaSource(uri);


        }else {
            // With no headers, Util.getUserAgent builds the user agent from 'mediaPlayerhttp' plus
            // app and ExoPlayer version details, instead of the fixed desktop-browser string.
            DefaultDataSourceFactory defaultDataSourceFactory =  new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "mediaPlayerhttp"));
            return new HlsMediaSource.Factory(new DefaultDataSourceFactory(this,defaultDataSourceFactory)).createMediaSource(uri);
        }

    }




    /**
     * Hide the system bars for immersive playback.
     */
    @SuppressLint("InlinedApi")
    private void hideSystemUi() {

        // With IMMERSIVE_STICKY, a swipe shows the bars briefly without clearing these flags.
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        );
    }
    /**
     * Finishes this instance and starts a new Exo1, with transitions turned off for both steps.
     * The new instance reads the stored link again in its own initializePlayer.
     */
    public void restartApp() {
        Intent intent = new Intent(this, Exo1.class);
        this.finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);

    }
    public void restartApp2() {

    }

    private void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    public void startPlayer() {

        player.setPlayWhenReady(true);
        player.getPlaybackState();

    }

    private class PlaybackStateListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            switch (playbackState) {
                case Player.STATE_READY: {

                    simpleProgressBar.setVisibility(View.GONE);
                    break;
                }

                case Player.STATE_BUFFERING: {

                    simpleProgressBar.setVisibility(View.VISIBLE);
                    break;
                }


                case Player.STATE_IDLE: {

                    break;
                }
            }


        }
    }

    @Override
    public void onDestroy() {

        // The null checks cover an onCreate that stopped before the ad objects were assigned.
        if (adView != null) {
            adView.destroy();
        }

        if(mFbAdd!=null){
            mFbAdd.Destroy();
        }


        // Does nothing if onStop or onPause already released the player, because the field is then
        // null.
        releasePlayer();
        super.onDestroy();
    }
}
