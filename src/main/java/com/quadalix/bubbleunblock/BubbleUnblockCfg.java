package com.quadalix.bubbleunblock;

import com.quadalix.bubbleunblock.ad.AdBanner;
import com.quadalix.bubbleunblock.ad.admob.AdMob;
import com.quadalix.bubbleunblock.billing.BubbleUnblockIAB;
import com.quadalix.bubbleunblock.billing.google.BubbleUnblockGoogleIAB;

public class BubbleUnblockCfg {
	/**
	 * Factories for the concrete AdMob banner and Google in-app billing implementations, called by
	 * the activity only when its saved state enables ads or billing.
	 */
	public static AdBanner createAdBanner(BubbleUnblockAct act) {
		return new AdMob(act);
	}
// ----------------------------------------------------------------------------
	public static BubbleUnblockIAB createIAB(BubbleUnblockAct act) {
		return new BubbleUnblockGoogleIAB(act);
	}
}
