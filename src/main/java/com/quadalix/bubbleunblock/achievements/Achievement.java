/*
 * Base class for every achievement. It holds an id, display text and a condition text, and it
 * keeps its gained flag and counters in the shared StateProperties through an AchievementState
 * keyed by that id. Subclasses override only the empty event hooks they react to and keep their
 * progress with the put/get helpers. They call gained(), which sets the flag and then tells the
 * listener.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;

public abstract class Achievement {
	
	private AchievementListener listener;
	private String id;
	private String text;
	private String condition;
	private AchievementState achievementState;
	
	protected Achievement(String id,StateProperties state,String text,
	                      String condition) {
		this.id = id;
		this.text = text;
		this.condition = condition;
		achievementState = new AchievementState(id,state);
	}
	
	void setListener(AchievementListener listener) {
		this.listener = listener;
	}
	
	String getId() {
		return id;
	}
	
	/**
	 * Does nothing once the flag is set, so the listener hears about each achievement at most
	 * once. setListener must have run before any hook can reach this line.
	 */
	protected void gained() {
		if (isGained() == false) {
			achievementState.setGained();
			listener.gained(this);
		}
	}
	
	public boolean isGained() {
		return achievementState.isGained();
	}
	
	protected void putBoolean(String key,boolean value) {
		achievementState.putBoolean(key,value);
	}
	
	protected boolean getBoolean(String key,boolean defaultValue) {
		return achievementState.getBoolean(key,defaultValue);
	}
	
	protected void removeBoolean(String key) {
		achievementState.removeBoolean(key);
	}
	
	protected void putInt(String key,int value) {
		achievementState.putInt(key,value);
	}
	
	protected int getInt(String key,int defaultValue) {
		return achievementState.getInt(key,defaultValue);
	}
	
	public String getText() {
		return text;
	}
	
	protected String getCondition() {
		return condition;
	}
	
	/**
	 * The event hooks are empty defaults. The engine calls each of them only while the achievement
	 * is not yet gained. The exception is gained(Achievement), which every achievement receives.
	 */
	void appStarted() {
	}
	
	void openingScoreloop() {
	}
	
	void levelSolved(LevelList levelList,int levelNo,int stars) {
	}

	void scoreImproved() {
	}

	void sessionStarted(LevelList levelList) {
	}
	
	void sessionEnded(LevelList levelList) {
	}

	void gained(Achievement achievement) {
	}
	
}
