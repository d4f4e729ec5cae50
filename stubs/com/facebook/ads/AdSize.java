// Stand-in for the Audience Network ad SDK (com.facebook.ads): ad sizes in dp, -1 for the full
// width or height.
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50(-1, 50),
	BANNER_HEIGHT_90(-1, 90),
	BANNER_320_50(320, 50),
	RECTANGLE_HEIGHT_250(-1, 250),
	INTERSTITIAL(-1, -1);

	private final int width;
	private final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
