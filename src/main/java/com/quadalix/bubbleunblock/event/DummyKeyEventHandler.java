/*
 * Accepts every key press by returning true and doing nothing else.
 */
package com.quadalix.bubbleunblock.event;

public class DummyKeyEventHandler implements KeyEventHandler {
	@Override
	public boolean onKeyDown(int keyCode) {
		return true;
	}
}
