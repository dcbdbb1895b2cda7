/*
 * Gained by solving one specific level of one named level list. The id combines the list name and
 * the level number, so each list's instance is distinct.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

class LevelCompl extends Achievement {
	private static final String ID_PREFIX = "level_compl";
	private String levelListName;
	private int complLevelNo;
	
	LevelCompl(StateProperties state,String levelListName,int levelNo) {
		super(getId(levelListName,levelNo),state,
			StrRes.get("achievement_level_compl_text",levelListName),
			StrRes.get("achievement_level_compl_cond"
				,Integer.toString(levelNo),levelListName));
		
		this.levelListName = levelListName;
		this.complLevelNo = levelNo;
	}
	
	private static String getId(String levelListName,int levelNo) {
		return ID_PREFIX + "." + levelListName + "." + levelNo;
	}
	
	@Override
	void levelSolved(LevelList levelList,int levelNo,int stars) {
		// The star count is ignored: any solve of the matching level in the matching list counts.
		if (levelListName.equals(levelList.getName()) == true) {
			if (complLevelNo == levelNo) {
				gained();
			}
		}
	}
}
