/*
 * Configures the ad-removal purchase dialog by passing BuyDialog five body text keys plus one key
 * each for the buy and cancel captions, as the inline comments mark.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.fonts.Fonts;

import javax.microedition.khronos.opengles.GL10;

public class RemoveAdsDialog extends BuyDialog {
	public RemoveAdsDialog(GL10 gl,AssetManager am,Fonts fonts) {
		super(gl,am,fonts,
			// text
			new String[] {
				"remove_ads_dialog_text0",
				"remove_ads_dialog_text1",
				"remove_ads_dialog_text2",
				"remove_ads_dialog_text3",
				"remove_ads_dialog_text4",
			},
			// OK
			"remove_ads_dialog_buy",
			// cancel
			"remove_ads_dialog_cancel");
	}
}
