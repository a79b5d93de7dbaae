// Stand-in for Google Mobile Ads' banner AdView: the ad service is not rebuilt here. It draws a
// plain banner and logs each load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF607D8B);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("AdView", "banner shown");
		// This always reports loaded at once, unlike the real banner, which loads over the network
		// and can fail.
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}
}
