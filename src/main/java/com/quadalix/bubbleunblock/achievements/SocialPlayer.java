/*
 * Counts calls to the openingScoreloop hook and is gained on the twelfth call.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

public class SocialPlayer extends Achievement {
	private static final String ID = "social_player";
	private static final String PROP_COUNT = "count";
	private static final int COUNT = 12;

	protected SocialPlayer(StateProperties state) {
		super(ID,state,StrRes.get("achievement_social_player_text")
			,StrRes.get("achievement_social_player_cond"
			,Integer.toString(COUNT)));
	}

	@Override
	void openingScoreloop() {
		int count = getInt(PROP_COUNT,0);
		count++;
		putInt(PROP_COUNT,count);
		
		// An exact match is enough, because the counter grows by one per call and the engine skips
		// this hook once the achievement is gained.
		if (count == COUNT) {
			gained();
		}
	}
}
