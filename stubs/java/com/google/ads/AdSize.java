// Stand-in for the old AdMob SDK (com.google.ads, GoogleAdMobAdsSdk): only the members the app calls.
package com.google.ads;

/**
 * An ad size in dp.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320,50);
	
	private int width;
	private int height;
// ----------------------------------------------------------------------------
	public AdSize(int width,int height) {
		this.width = width;
		this.height = height;
	}
// ----------------------------------------------------------------------------
	public int getWidth() {
		return width;
	}
// ----------------------------------------------------------------------------
	public int getHeight() {
		return height;
	}
}
