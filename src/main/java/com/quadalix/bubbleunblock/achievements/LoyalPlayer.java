/*
 * Counts app starts in a persisted counter and is gained at the twelfth start.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

public class LoyalPlayer extends Achievement {
	private static final String ID = "loyal_player";
	private static final String PROP_COUNT = "count";
	private static final int COUNT = 12;

	protected LoyalPlayer(StateProperties state) {
		super(ID,state,StrRes.get("achievement_loyal_player_text")
			,StrRes.get("achievement_loyal_player_cond"
			,Integer.toString(COUNT)));
	}

	@Override
	void appStarted() {
		int count = getInt(PROP_COUNT,0);
		count++;
		putInt(PROP_COUNT,count);
		
		// Uses at-least rather than an exact match, so a counter already past 12 still gains on
		// the next start.
		if (count >= COUNT) {
			gained();
		}
	}
}
