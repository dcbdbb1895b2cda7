/*
 * Receives the new value each time MusicManager.setEnabled runs, whether or not it changed.
 */
package com.quadalix.bubbleunblock.music;

public interface MusicManagerListener {
	void musicEnabledStateChanged(boolean enabled);
}
