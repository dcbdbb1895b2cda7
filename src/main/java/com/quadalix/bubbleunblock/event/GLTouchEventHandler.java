/*
 * Wraps another touch handler and forwards each touch with its coordinates mapped from viewport
 * pixels to the range -1..1.
 */
package com.quadalix.bubbleunblock.event;

import com.quadalix.engine.core.Engine;

/**
 * Converts viewport coordinates to normalized device coordinates.
 */
public class GLTouchEventHandler implements TouchEventHandler {
	private TouchEventHandler handler;
	
	public GLTouchEventHandler(TouchEventHandler handler) {
		this.handler = handler;
	}
	
	/**
	 * With a viewport width of 800, x = 200 gives 400/800 - 1 = -0.5.
	 */
	private float getGlX(float x) {
		return (2.0f*x)/Engine.getViewportWidth() - 1.0f;
	}
	
	/**
	 * The y axis is flipped: with a height of 600, y = 150 gives 1 - 300/600 = 0.5.
	 */
	private float getGlY(float y) {
		return 1.0f - (2.0f*y)/Engine.getViewportHeight();
	}
		
	@Override
	public boolean onTouchDown(int id,float x,float y) {
		return handler.onTouchDown(id,getGlX(x),getGlY(y));
	}
	
	@Override
	public boolean onTouchMove(int id,float x,float y) {
		return handler.onTouchMove(id,getGlX(x),getGlY(y));
	}
	
	@Override
	public boolean onTouchUp(int id,float x,float y) {
		return handler.onTouchUp(id,getGlX(x),getGlY(y));
	}
}
