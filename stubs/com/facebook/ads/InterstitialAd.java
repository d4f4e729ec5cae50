// Stand-in for the Audience Network ad SDK (com.facebook.ads): show() lays a full-screen
// placeholder over the activity, and a click on it closes it.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd implements Ad {
	private final Context context;
	private InterstitialAdListener adListener;
	private boolean adLoaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		adLoaded = AdSettings.fills();
		AdSettings.reportLoad(this, adListener, adLoaded);
	}

	public boolean isAdLoaded() {
		return adLoaded;
	}

	/** Shows a loaded ad once; returns false when none is loaded. */
	public boolean show() {
		if (!adLoaded) {
			return false;
		}
		adLoaded = false;
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(24, 119, 242));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ViewGroup) view.getParent()).removeView(view);
				if (adListener != null) {
					adListener.onInterstitialDismissed(InterstitialAd.this);
				}
			}
		});
		((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (adListener != null) {
			adListener.onInterstitialDisplayed(this);
		}
		return true;
	}

	public void destroy() {
		adListener = null;
		adLoaded = false;
	}
}
