/*
 * Callbacks for touch down, move and up, each given a pointer id and a position.
 */
package com.quadalix.bubbleunblock.event;

public interface TouchEventHandler {
	public static final int NO_POINTER = -1;
	
	public boolean onTouchDown(int id,float x,float y);

	public boolean onTouchMove(int id,float x,float y);

	public boolean onTouchUp(int id,float x,float y);
}
