// Stand-in for Google Mobile Ads' InterstitialAd: the ad service is not rebuilt here. A load
// tells the listener at once, and show logs the unit id it shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/**
	 * This logs even when nothing has loaded, unlike the real ad, which shows only once loaded.
	 */
	public void show() {
		Log.i("InterstitialAd", "shown " + adUnitId);
	}
}
