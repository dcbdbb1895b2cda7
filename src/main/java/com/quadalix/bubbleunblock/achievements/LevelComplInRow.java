/*
 * Gained when a given number of adjacent levels of one list are solved within a single session. It
 * can optionally count only solves with an exact star count. sessionStarted clears the per-level
 * solved flags and sets a session flag. levelSolved records a qualifying solve and scans for a
 * run, and sessionEnded clears the session flag. Solves made while the flag is not set are
 * ignored.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

class LevelComplInRow extends Achievement {
	private static final String ID_PREFIX = "level_compl_in_row";
	/**
	 * Means there is no star requirement. It also keeps a star suffix out of the id.
	 */
	private static final int NO_STARS = -1;
	private static final String PROP_LEVEL_NO = "levelno";
	private static final String PROP_SESSION = "session";
	private String levelListName;
	private int levelCount;
	private int starCount = NO_STARS;
	
	LevelComplInRow(StateProperties state
			,String levelListName,int levelCount,int starCount
			,String textStrKey,String condStrKey) {
		super(getId(levelListName,levelCount,starCount),state,
			StrRes.get(textStrKey,levelListName),
			StrRes.get(condStrKey,levelListName,Integer.toString(levelCount)
				,Integer.toString(starCount)));
		
		this.levelListName = levelListName;
		this.levelCount = levelCount;
		this.starCount = starCount;
	}
	
	LevelComplInRow(StateProperties state,String levelListName,int levelCount
			,String textStrKey,String condStrKey) {
		this(state,levelListName,levelCount,NO_STARS
			,textStrKey,condStrKey);
	}
	
	private static String getId(String levelListName,int levelCount
			,int starCount) {
		String id = ID_PREFIX + "." + levelListName + "."
			+ Integer.toString(levelCount);
		if (starCount != NO_STARS) {
			id += "." + Integer.toString(starCount);
		}
		return id;
	}
	
	/**
	 * Keys such as levelno3, with no separator between the prefix and the number.
	 */
	private String getLevelPropName(int levelNo) {
		return PROP_LEVEL_NO + levelNo;
	}
	
	private void putLevelSolved(int levelNo,boolean value) {
		putBoolean(getLevelPropName(levelNo),value);
	}
	
	private boolean getLevelSolved(int levelNo) {
		return getBoolean(getLevelPropName(levelNo),false);
	}
	
	/**
	 * Called at session start so that a run cannot carry over from an earlier session. Level
	 * numbers run from 1 through getLevelCount inclusive.
	 */
	private void clearLevelSolved(LevelList levelList) {
		for (int levelNo = 1;levelNo <= levelList.getLevelCount();++levelNo) {
			removeBoolean(getLevelPropName(levelNo));
		}
	}
	
	/**
	 * Scans levels 1 through the level count and resets the run at any unsolved level. For
	 * example, with levelCount 8 and flags set on levels 2 through 9, the run reaches 8 at level 9
	 * and the achievement is gained. Only adjacency of the level numbers matters, not the order in
	 * which they were solved.
	 */
	private void checkGained(LevelList levelList) {
		int lastSolvedLevelsCount = 0;
		
		for (int levelNo = 1;levelNo <= levelList.getLevelCount();++levelNo) {
			boolean solved = getLevelSolved(levelNo);
			if (solved == true) {
				lastSolvedLevelsCount++;
			} else {
				lastSolvedLevelsCount = 0;
			}
			if (lastSolvedLevelsCount == levelCount) {
				gained();
				return;
			}
		}
	}
	
	@Override
	void levelSolved(LevelList levelList,int solvedLevelNo,int stars) {
		// The session flag lives in state, not in a field. It stays set until sessionEnded clears
		// it.
		boolean insideSession = getBoolean(PROP_SESSION,false);
		if (insideSession == false) {
			// not in level sequence 
			return;
		}
		
		if (levelListName.equals(levelList.getName()) == true) {
			// check if there are correct number of stars for level completion
			boolean starCheckPassed = false;
			// With a star requirement only an exact match counts. For example, a 2-star solve in
			// the 3-star variant neither records a flag nor clears one. A level already flagged in
			// this session therefore stays flagged.
			if (starCount == NO_STARS) {
				starCheckPassed = true;
			} else if (starCount != NO_STARS && stars == starCount) {
				starCheckPassed = true;
			}
			
			if (starCheckPassed == true) {
				// remember that this level was solved
				putLevelSolved(solvedLevelNo,true);
				// and finally check achievement
				checkGained(levelList);
			}
		}
	}
	
	@Override
	void sessionStarted(LevelList levelList) {
		// Clears flags for levels 1 through the passed list's level count before opening the
		// session, so that no earlier run carries over.
		clearLevelSolved(levelList);
		putBoolean(PROP_SESSION,true);
	}
	
	@Override
	void sessionEnded(LevelList levelList) {
		putBoolean(PROP_SESSION,false);
	}
}
