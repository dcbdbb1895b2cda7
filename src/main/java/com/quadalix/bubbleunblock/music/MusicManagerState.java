/*
 * Reads and writes the music on/off flag under the key music.enabled in the shared
 * StateProperties, treating a missing value as enabled.
 */
package com.quadalix.bubbleunblock.music;

import com.quadalix.bubbleunblock.state.StateProperties;

class MusicManagerState {
	private static final String PREFIX = "music";
	private static final String PROP_ENABLED = "music.enabled";
	
	private StateProperties state;
	
	MusicManagerState(StateProperties state) {
		this.state = state;
	}
	
	boolean isEnabled() {
		return state.getBoolean(PROP_ENABLED,true);
	}
	
	void setEnabled(boolean enabled) {
		state.putBoolean(PROP_ENABLED,enabled);
	}
}
