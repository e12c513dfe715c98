package com.rallador.livescore;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.facebook.ads.AdSize;
import com.rallador.sportslive.R;

/**
 * Shows the link passed in the "url" extra in a WebView, with a banner ad and a no-connection
 * alert.
 */
public class Web_View extends AppCompatActivity
{
	ProgressDialog pd;
	ProgressBar pBar3;
	int progress = 0;
	String URL = "";
	private WebView Wv;
	private com.facebook.ads.AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_webview);

		final Intent inten = getIntent();
		// Null if the activity is started without the "url" extra.
		URL = inten.getStringExtra("url");
		Wv = (WebView) findViewById(R.id.webViewAndroid);
		pBar3 = (ProgressBar) findViewById(R.id.pBar3);
		// Starts a self-repeating progress update; it must come after pBar3 is found or the first
		// call fails.
		setProgressValue(progress);
		WebSettings webSettings = Wv.getSettings();
		Wv.getSettings().setJavaScriptEnabled(true);
		Wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// The cache is used only while the page's own headers allow it, so stale scores are fetched
		// again.
		Wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		Wv.getSettings().setAppCacheEnabled(true);
		Wv.getSettings().setDomStorageEnabled(true);
		Wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		Wv.getSettings().setUseWideViewPort(true);
		Wv.getSettings().setSaveFormData(true);
		Wv.getSettings().setSaveFormData(true);
		Wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		Wv.getSettings().setDomStorageEnabled(true);
		Wv.getSettings().setEnableSmoothTransition(true);
		webSettings.setGeolocationEnabled(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setJavaScriptEnabled(true);

		// Keeps link navigation inside this WebView instead of an external browser; the client set
		// below replaces this one.
		Wv.setWebViewClient(new WebViewClient());
		Wv.loadUrl(URL);


		Wv.setWebViewClient(new WebViewClient()
		{

			@Override
			public void onPageFinished(WebView view, String url)
			{

				// The bar is hidden when a page finishes.
				pBar3.setVisibility(View.GONE);

			}

		});


		adView = new com.facebook.ads.AdView(Web_View.this, getResources().getString(R.string.fbbanr), AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

		// Add the ad view to your activity layout
		adContainer.addView(adView);

		// Request an ad
		adView.loadAd();


		// Checking internet connection using AppstatusClass
		boolean s = AppStatus.getInstance(Web_View.this).isOnline();
		// The alert is only informational; the page load above has already been requested.
		if (s == false)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
			builder.setTitle("No internet connection");
			builder.setMessage("Check your  internet connection or try again");
			builder.setPositiveButton("ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Do nothing but close the dialog
				}
			});


			builder.show();

		}
	}


	/**
	 * Each call schedules another on a new thread after 100ms, adding 10 each time, until the bar
	 * is full. The bar is set from a background thread.
	 */
	public void setProgressValue(final int progress)
	{

		// set the progress
		pBar3.setProgress(progress);

		// thread is used to change the progress value

		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{

				try
				{
					Thread.sleep(100);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}

				if (progress < pBar3.getMax()) {
					setProgressValue(progress + 10);
				}
			}
		});
		thread.start();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && Wv.canGoBack() && event.getAction() == android.view.KeyEvent.ACTION_DOWN && keyCode == android.view.KeyEvent.KEYCODE_BACK)
		{
			Wv.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}


	@Override
	public void onDestroy()
	{


//Destroying the banner ad
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
}
