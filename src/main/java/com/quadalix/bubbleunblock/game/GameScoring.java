/*
 * Scores a finished level from its move count and time, measured against the pack properties.
 * Stars come from move thresholds and are worth 1000 each, and each second under the pack's
 * maximum time adds 10 points. init must run first, because levelNo, moves and time start at 0.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.levels.LevelList;

public class GameScoring {
	private static final int STAR_POINTS = 1000;
	private static final int SECOND_POINTS = 10;
	private int levelNo;
	private int moves;
	private int time;
	private LevelList levelList;
	
	GameScoring(LevelList levelList) {
		this.levelList = levelList;
	}

	void init(int levelNo,int moves,int time) {
		this.levelNo = levelNo;
		this.moves = moves;
		this.time = time;
	}
	
	int getStarCount() {
		// determine star count
		int minMoves = levelList.getProps().getLevelMinMoves(levelNo);
		int min2MovesPercent = levelList.getProps().get2StarFactor();
		int min1MovesPercent = levelList.getProps().get1StarFactor();
		// The thresholds are integer percentages of the minimum move count. With 20 minimum moves
		// and factors of 150 and 200, the thresholds are 30 and 40. That gives 25 moves three
		// stars, 35 moves two and 45 moves one.
		int min2Moves = min2MovesPercent * minMoves / 100;
		int min1Moves = min1MovesPercent * minMoves / 100;
		int starCount;
		if (moves > min1Moves) {
			starCount = 1;
		}
		else if (moves > min2Moves) {
			starCount = 2;
		}
		else {
			starCount = 3;
		}
		return starCount;
	}
	
	int getStarScore() {
		return getStarCount() * STAR_POINTS;
	}
	
	int getTimeScore() {
		int maxTime = levelList.getProps().getMaxTime();
		int timeScore = maxTime - time;
		// Running over the maximum time scores 0 rather than a negative value. A maximum of 120
		// and a time of 90 gives 300.
		if (timeScore < 0) {
			return 0;
		}
		return timeScore * SECOND_POINTS;
	}
	
	int getFinalScore() {
		return getStarScore() + getTimeScore();
	}
}
