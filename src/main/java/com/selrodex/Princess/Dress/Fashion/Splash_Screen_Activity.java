/*
 * Splash screen that looks up the app tracker, reports its start and stop to Google Analytics, and
 * opens the dress-up screen on a tap anywhere on its layout. onCreate creates the interstitial ad
 * and stores it in a static field. The static showinterstitialads method loads and shows that ad,
 * so onCreate must have run first.
 */
package com.selrodex.Princess.Dress.Fashion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

public class Splash_Screen_Activity extends Activity implements View.OnClickListener {

	RelativeLayout mRlayoutSplash ; 
	static final String PROPERTY_ID = "UA-xx";


	/**
	 * Static so showinterstitialads can reach the ad without an instance of this activity.
	 */
	private static InterstitialAd interstitial;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);


		((Analytics) getApplication())
				.getTracker(Analytics.TrackerName.APP_TRACKER);

		// The tap on this layout is the only way forward to the dress-up screen.
		mRlayoutSplash = (RelativeLayout)findViewById(R.id.mRlayoutSplash);
		mRlayoutSplash.setOnClickListener(this);


		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interestrial_id));

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {
			}
		}, 4000);
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}


	/**
	 * Loads a new ad request and shows the ad from the listener as soon as it loads; each call
	 * replaces the listener.
	 */
	public static void showinterstitialads() {

		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				interstitial.show();

			}
		});


		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);

	}


	@Override
	public void onClick(View v) {
		// finish keeps the splash screen out of the back stack, so Back from the dress-up screen
		// does not return here.
		Intent mInDressUp = new Intent(this, DressUpGirl_Activity.class);
		startActivity(mInDressUp);
		finish();
	}
	
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	   // Back sends the whole task to the background instead of closing the splash screen, so the
	   // key is consumed here and the default handling does not finish it.
	   moveTaskToBack(true);
	   return true;
	  }
	  return super.onKeyDown(keyCode, event);
	 }
}
