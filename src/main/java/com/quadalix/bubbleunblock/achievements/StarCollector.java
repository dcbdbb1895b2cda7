/*
 * Gained once the stars recorded in ScoreState for one level list add up to at least 80. On every
 * solve in that list it re-sums the stored star counts for levels 1 through the list's level
 * count, rather than keeping its own tally. Its progress therefore always matches whatever
 * ScoreState holds at that moment.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.state.StateProperties;

public class StarCollector extends Achievement {
	private static final int COUNT = 80;
	private static final String ID_PREFIX = "star_collector";
	private LevelList levelList;
	private ScoreState scoreState;
	
	StarCollector(StateProperties state,LevelList levelList) {
		super(getId(levelList.getName()),state
			,getText(levelList),getCondition(levelList));
		this.levelList = levelList;
		scoreState = new ScoreState(state);
	}
	
	private static String getText(LevelList levelList) {
		return StrRes.get("achievement_star_collector_text"
			,levelList.getName());
	}
	
	private static String getCondition(LevelList levelList) {
		return StrRes.get("achievement_star_collector_cond"
			,Integer.toString(COUNT),levelList.getName());
	}
	
	private static String getId(String levelListName) {
		return ID_PREFIX + "." + levelListName;
	}
	
	private void levelSolved() {
		// check number of collected stars
		int totalCollectedStars = 0;
		for (int levelNo = 1;levelNo <= levelList.getLevelCount();++levelNo) {
			int starCount = scoreState.getStars(levelList,levelNo);
			// Levels without a recorded result report ScoreState.NO_VALUE and are skipped, so that
			// value is never added to the total.
			if (starCount != ScoreState.NO_VALUE) {
				totalCollectedStars += starCount;
			}
		}
		
		// check if achievement is gained
		if (totalCollectedStars >= COUNT) {
			gained();
		}
	}

	@Override
	void levelSolved(LevelList levelList,int solvedLevelNo,int stars) {
		// Matches lists by name, so solves in other lists never trigger a recount.
		if (this.levelList.getName().equals(levelList.getName()) == true) {
			levelSolved();
		}
	}
}
