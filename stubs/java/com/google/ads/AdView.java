// Stand-in for the old AdMob SDK (com.google.ads, GoogleAdMobAdsSdk): only the members the app calls.
// No ad network here: loadAd shows a plain placeholder banner and reports it received.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
	private static final int PLACEHOLDER_COLOR = 0xFF3A6EA5;
	
	private AdListener adListener;
// ----------------------------------------------------------------------------
	public AdView(Activity activity,AdSize adSize,String adUnitId) {
		// The size and the ad unit are not used: the caller lays the view out at the size.
		super(activity);
	}
// ----------------------------------------------------------------------------
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
// ----------------------------------------------------------------------------
	public void loadAd(AdRequest request) {
		TextView placeholder = new TextView(getContext());
		placeholder.setText("Ad");
		placeholder.setTextColor(Color.WHITE);
		placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
		placeholder.setGravity(Gravity.CENTER);
		
		removeAllViews();
		addView(placeholder,new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		if (adListener != null) {
			adListener.onReceiveAd(this);
		}
	}
}
