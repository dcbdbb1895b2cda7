/*
 * Shared constants for level files. A level number is zero-padded to four digits and given the
 * .level suffix, so 7 becomes 0007.level.
 */
package com.quadalix.bubbleunblock.io;

public class LevelIOCommon {
	public static final String LEVEL_LIST_PROPS_FILE = "levels.props";
	public static final String LEVEL_FILE_SUFFIX = ".level";
	public static final int LEVEL_FILE_CORE_LENGTH = 4;
	
	static final char CELL_SEPARATOR = '|';
	
	private static int maxLevelNo;
	static {
		maxLevelNo = 1;
		for (int i = 0; i < LEVEL_FILE_CORE_LENGTH; i++) {
			maxLevelNo *= 10;
		}
		--maxLevelNo;
	}
	
	public static String getLevelFileName(int levelNo) {
		String levelNoString = Integer.toString(levelNo);
		while (levelNoString.length() <
		           LEVEL_FILE_CORE_LENGTH) {
			levelNoString = "0" + levelNoString;
		}
		
		return levelNoString + LEVEL_FILE_SUFFIX;
	}
	
	/**
	 * Checks only the upper bound of 9999.
	 */
	public static boolean isValidLevelNumber(int levelNo) {
		return levelNo <= maxLevelNo;
	}
}
