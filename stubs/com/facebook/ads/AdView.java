// Stand-in for the Audience Network ad SDK (com.facebook.ads): a banner drawn as a solid
// placeholder of its AdSize; a click on it is reported to the listener.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize adSize;
	private AdListener adListener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.adSize = adSize;
		setBackgroundColor(Color.rgb(66, 103, 178));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (adListener != null) {
					adListener.onAdClicked(AdView.this);
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		// The SDK calls back later; this stub reports before loadAd returns.
		AdSettings.reportLoad(this, adListener, AdSettings.fills());
	}

	public void destroy() {
		adListener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(sizeOf(adSize.getWidth(), widthMeasureSpec), sizeOf(adSize.getHeight(), heightMeasureSpec));
	}

	private int sizeOf(int dp, int measureSpec) {
		return dp < 0 ? MeasureSpec.getSize(measureSpec) : Math.round(dp * getResources().getDisplayMetrics().density);
	}
}
