/*
 * Full-screen activity that shows a banner ad and opens, in a plain WebView with JavaScript on,
 * the URL passed in the webpagelink extra, or a default search page when the intent carries no
 * extras. The back key walks back through the page history before leaving the activity, and
 * onDestroy releases the banner.
 */
package com.rallador.sportslive;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class webPage extends AppCompatActivity {

	private WebView webView=null;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The catch covers a missing action bar; when it fires, the keep-screen-on flag after it
		// is not applied.
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getSupportActionBar().hide();
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (NullPointerException e) {
		}

		setContentView(R.layout.mwebview);

		adView = new AdView(this, getResources().getString(R.string.fbbanr), AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		// Add the ad view to your activity layout
		adContainer.addView(adView);
		// Request an ad
		adView.loadAd();


		String url;
		Bundle bundle = getIntent().getExtras();
		// The default is used only when the intent carries no extras at all.
		if (bundle != null) {
			url = bundle.getString("webpagelink");
		} else {
			url = "https://www.google.com/";
		}


		webView = (WebView) findViewById(R.id.webview);
		final WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setBuiltInZoomControls(false);
		ws.setSupportZoom(false);
		ws.setDisplayZoomControls(false);


		// A plain WebViewClient keeps links that are tapped inside this WebView instead of handing
		// them to an external browser.
		webView.setWebViewClient(new WebViewClient());


		webView.loadUrl(url);

	}

	/**
	 * Back returns to the previous page while the WebView has history, and otherwise falls through
	 * to the normal handling that leaves the activity.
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
		// Destroying the banner ad
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
