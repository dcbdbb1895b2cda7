/*
 * Stores one achievement's gained flag and counters in the shared StateProperties. Each key is
 * namespaced by the achievement id.
 */
package com.quadalix.bubbleunblock.achievements;

import com.quadalix.bubbleunblock.state.StateProperties;

class AchievementState {
	private static final String PREFIX = "achievement";
	private static final String PROP_GAINED = "gained";
	private String id;
	private StateProperties state;
	
	AchievementState(String id,StateProperties state) {
		this.id = id;
		this.state = state;
	}
	
	/**
	 * For example, id fruit_lover and property gained give achievement.fruit_lover.gained. This
	 * way several achievements can each use a property named count without colliding.
	 */
	private String getFullPropKey(String propName) {
		return PREFIX + "." + id + "." + propName;
	}
	
	/**
	 * A missing key reads as not gained.
	 */
	boolean isGained() {
		return getBoolean(PROP_GAINED,false);
	}
	
	void setGained() {
		putBoolean(PROP_GAINED,true);
	}
	
	void putBoolean(String key,boolean value) {
		state.putBoolean(getFullPropKey(key),value);
	}
	
	boolean getBoolean(String key,boolean defaultValue) {
		return state.getBoolean(getFullPropKey(key),defaultValue);
	}
	
	void removeBoolean(String key) {
		state.removeBoolean(getFullPropKey(key));
	}
	
	void putInt(String key,int value) {
		state.putInt(getFullPropKey(key),value);
	}
	
	int getInt(String key,int defaultValue) {
		return state.getInt(getFullPropKey(key),defaultValue);
	}
}
