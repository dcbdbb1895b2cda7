/*
 * Callback for key presses that takes the key code and returns a boolean result.
 */
package com.quadalix.bubbleunblock.event;

public interface KeyEventHandler {
	boolean onKeyDown(int keyCode);
}
