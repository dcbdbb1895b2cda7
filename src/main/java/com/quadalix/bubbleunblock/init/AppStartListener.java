/*
 * AppStartModel calls appStarted on each registered listener after it records a pending
 * application start.
 */
package com.quadalix.bubbleunblock.init;

public interface AppStartListener {
	public void appStarted();
}
