/*
 * Gained when solves rotate through every level list without repeating one. Each list has a played
 * flag. A solve in a list that is already flagged clears all flags before setting that list's own
 * flag.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

public class FruitLover extends Achievement {
	private static final String ID = "fruit_lover";
	private String levelListNames[];
	
	protected FruitLover(LevelList levelLists[],StateProperties state) {
		super(ID,state,StrRes.get("achievement_fruit_lover_text")
			,StrRes.get("achievement_fruit_lover_cond"));
		
		create(levelLists);
	}
	
	private void create(LevelList levelLists[]) {
		levelListNames = new String[levelLists.length];
		for (int index = 0;index < levelLists.length;++index) {
			levelListNames[index] = levelLists[index].getName();
		}
	}

	@Override
	void levelSolved(LevelList levelList,int levelNo,int stars) {
		String propName = levelList.getName();
		
		// check if this is first play of the level list
		boolean firstPlay = getBoolean(propName,false) == false;
		// Example with lists A, B and C and solves A, B, A, C. The second A clears the flags of A
		// and B, leaving only A set. After C, B is still unset, so nothing is gained.
		if (firstPlay == false) {
			// this level list was already played
			for (String levelListName:levelListNames) {
				putBoolean(levelListName,false);
			}
		}
		putBoolean(propName,true);
		
		// Any list that is still unflagged ends the check without a gain.
		for (String levelListName:levelListNames) {
			if (getBoolean(levelListName,false) == false) {
				// there is a non played level list
				return;
			}
		}
		
		gained();
	}
}
