/*
 * Tracks play time and moves for the current level. The constructor restores both from GameState
 * and starts timing at once. While timing is paused, startTime holds NO_TIME and the time so far
 * stays in accumTime. Each update while running saves whole seconds to the state, and incMoveCount
 * saves the move count at once.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.ui.Component;

class GameStats extends Component {
	private static final long NO_TIME = -1;
	private static final long MS_IN_S = 1000;
	private long startTime = NO_TIME;
	private long accumTime;
	private int moveCount;
	private GameState gameState;
	
	GameStats(GameState gameState) {
		this.gameState = gameState;
		
		loadState();
		
		resume();
	}
	
	private void loadState() {
		// The value -1 serves as a marker for "not saved", so the saved values are applied only
		// when present.
		int time = gameState.getTime((int)NO_TIME);
		if (time != NO_TIME) {
			accumTime =time * MS_IN_S;
		}
		int moveCount = gameState.getMoveCount((int)NO_TIME);
		if (moveCount != NO_TIME) {
			this.moveCount = moveCount;
		}
	}
		
	private long getCurrentTime() {
		return System.currentTimeMillis();
	}
	
	void incMoveCount() {
		moveCount++;
		saveMoveCount();
	}
	
	int getMoveCount() {
		return moveCount;
	}
	
	int getTime() {
		long time = accumTime;
		// The running stretch is added to the accumulated time before dividing. For example, 5000
		// ms accumulated plus 2500 ms running gives 7 seconds.
		if (startTime != NO_TIME) {
			time += getCurrentTime() - startTime;
		}
		return (int)(time / MS_IN_S);
	}
	
	synchronized void pause() {
		if (startTime != NO_TIME) {
			accumTime += getCurrentTime() - startTime;
			startTime = NO_TIME;
		}
	}
	
	void resume() {
		startTime = getCurrentTime();
	}
	
	void reset() {
		accumTime = 0;
		moveCount = 0;		
		resume();
		saveTime();
		saveMoveCount();
	}
	
	private void saveTime() {
		gameState.putTime(getTime());
	}
	
	private void saveMoveCount() {
		gameState.putMoveCount(moveCount);
	}
	
	@Override
	public synchronized void update(long deltaTime) {
		if (startTime != NO_TIME) {
			saveTime();
		}
	}
}
