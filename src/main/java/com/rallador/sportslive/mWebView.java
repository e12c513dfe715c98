/*
 * Full-screen, screen-on activity that shows a banner ad and loads into a WebView the URL stored
 * under chanelstreamlink in the LiveSpPref preferences, falling back to a built-in default. Page
 * navigation goes through WebViewClientImpl. The back key steps back through the WebView history
 * before leaving, and onDestroy releases the banner and the JFBAdd instance set up in onCreate.
 */
package com.rallador.sportslive;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class mWebView extends AppCompatActivity {

	private WebView webView=null;

	SharedPreferences sharedPref;
	JFBAdd mFbAdd;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getSupportActionBar can return null when the theme has no action bar. The catch keeps
		// onCreate running, but the keep-screen-on flag that follows is then skipped.
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (NullPointerException e) {
		}
		
		// Must come before the findViewById calls below, which find nothing until the layout is
		// set.
		setContentView(R.layout.mwebview);

		Toast.makeText(getApplicationContext(),"Please wait a few seconds!", Toast.LENGTH_SHORT).show();

		adView = new AdView(this, getResources().getString(R.string.fbbanr), AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		// Add the ad view to your activity layout
		adContainer.addView(adView);
		// Request an ad
		adView.loadAd();


		mFbAdd= new JFBAdd();
		mFbAdd.intialise(mWebView.this);

		sharedPref =getSharedPreferences("LiveSpPref",Context.MODE_PRIVATE);
		final String url = sharedPref.getString("chanelstreamlink","https://www.crichd.com/");

		webView = (WebView) findViewById(R.id.webview);
		final WebSettings ws=webView.getSettings();

		// Images fetched from the network are not loaded into the page, JavaScript stays enabled,
		// and every form of zoom is turned off.
		ws.setBlockNetworkImage(true);
	    ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setDisplayZoomControls(false);

		webView.setWebViewClient(new WebViewClientImpl(mWebView.this));
		webView.loadUrl(url);

	}

	/**
	 * Back first moves through the page history, and only when there is none left does the
	 * activity handle the key as usual.
	 */
	public boolean onKeyDown(int key, KeyEvent event) {
	    if ((key == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(key, event);
	}

	@Override
	public void onDestroy() {
		// Both releases are null-checked, so onDestroy also works when onCreate stopped before
		// creating them.
		if (adView != null) {
			adView.destroy();
		}

		if (mFbAdd != null) {
			mFbAdd.Destroy();
		}

		super.onDestroy();
	}

}
