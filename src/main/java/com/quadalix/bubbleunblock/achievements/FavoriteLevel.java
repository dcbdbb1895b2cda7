/*
 * Keeps a solve counter for every level. The achievement is gained once any single level has been
 * solved ten times.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

public class FavoriteLevel extends Achievement {
	private static final String ID = "favotite_level";
	private static final int COUNT = 10;
	
	protected FavoriteLevel(StateProperties state) {
		super(ID,state
			,StrRes.get("achievement_favorite_level_text")
			,StrRes.get("achievement_favorite_level_cond"
				,Integer.toString(COUNT)
		));
	}
	
	/**
	 * Key made of the list name and the level number, such as name.5 for level 5. This gives each
	 * level of each list its own counter.
	 */
	private String getLevelPropName(String levelListName,int levelNo) {
		return levelListName + "." + levelNo;
	}

	@Override
	void levelSolved(LevelList levelList,int levelNo,int stars) {
		String propName = getLevelPropName(levelList.getName()
			,levelNo);
		
		int count = getInt(propName,0);
		++count;
		putInt(propName,count);
		
		if (count >= COUNT) {
			gained();
		}
	}
}
