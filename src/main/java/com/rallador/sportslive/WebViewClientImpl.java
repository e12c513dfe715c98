/*
 * Keeps link navigation inside the same WebView. Links to play.google.com are dropped, and other
 * valid URLs are loaded in the view.
 */
package com.rallador.sportslive;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientImpl extends WebViewClient {
	private Activity activity = null;

	public WebViewClientImpl(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		if (url.indexOf("play.google.com") > -1) {
			// Returning true tells the WebView the navigation is handled, so nothing loads and the
			// current page stays.
			return true;
		}
		openWebPage(this.activity, url, view);
		return true;
	}

	public static void openWebPage(final Context context, final String url, final WebView view) {
		try {
		// A URL that URLUtil rejects is ignored, yet the caller still reports the navigation as
		// handled.
		if(URLUtil.isValidUrl(url)) {
			view.loadUrl(url);
		}
		} catch (ActivityNotFoundException e) {}
	}
}
