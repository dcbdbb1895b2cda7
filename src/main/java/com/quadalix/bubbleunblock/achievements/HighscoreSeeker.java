/*
 * Counts score improvements in a persisted counter and is gained on the eighth one.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

public class HighscoreSeeker extends Achievement {
	private static final String ID = "highscore_seeker";
	private static final String PROP_COUNT = "count";
	private static final int COUNT = 8;

	protected HighscoreSeeker(StateProperties state) {
		super(ID,state,StrRes.get("achievement_highscore_seeker_text")
			,StrRes.get("achievement_highscore_seeker_cond"
			,Integer.toString(COUNT)));
	}

	@Override
	void scoreImproved() {
		int count = getInt(PROP_COUNT,0);
		count++;
		putInt(PROP_COUNT,count);
		
		// An exact match is enough, because the counter grows by one per call and the engine stops
		// calling this hook once the achievement is gained.
		if (count == COUNT) {
			gained();
		}
	}
}
