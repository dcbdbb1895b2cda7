/*
 * Achievement that is gained after a set number of gained events, counted in a persisted counter.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

public class AchievementCollector extends Achievement {
	private static final String PROP_COUNT = "count";
	private int countToGain;
	
	protected AchievementCollector(String id,StateProperties state,
	                               String text,int countToGain) {
		super(id,state,text,getCondition(countToGain));
		this.countToGain = countToGain;
	}
	
	private static String getCondition(int countToGain) {
		return StrRes.get(
			"achievement_achievement_collector_cond",Integer.toString(countToGain));
	}
	
	@Override
	void gained(Achievement achievement) {
		// The engine forwards every gained event to this method, including this collector's own
		// event and events from the other collector. It triggers only on exact equality: with 12,
		// the twelfth event gains it, and later events leave it alone.
		int count = getInt(PROP_COUNT,0);
		count++;
		putInt(PROP_COUNT,count);
		
		if (count == countToGain) {
			gained();
		}
	}
}
