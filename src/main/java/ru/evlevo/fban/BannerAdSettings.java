/*
 * Holds the banner position and size that CreateBannerAd reads when it builds a banner view;
 * defaults are a zero offset and the 90-pixel-high banner size.
 */
package ru.evlevo.fban;

public class BannerAdSettings {
	public static String KEY_HEIGHT_50 = "kFBAdSizeHeight50Banner";
	public static String KEY_HEIGHT_90 = "kFBAdSizeHeight90Banner";
	public static String KEY_320x50 = "kFBAdSize320x50";
	public static String KEY_RECTANGLE_HEIGHT_250 = "kFBAdSize250x250Banner";
	
	public static String KEY_INTERSTITIAL = "kFBAdSizeInterstital";
	
	public int x;
	public int y;
	public com.facebook.ads.AdSize size;
	
	public BannerAdSettings(){
		x = 0;
		y = 0;
		size = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
		
	}
}
