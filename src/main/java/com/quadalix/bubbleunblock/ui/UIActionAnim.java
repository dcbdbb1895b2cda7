/*
 * Constants and the scale curve for UI action animations.
 */
package com.quadalix.bubbleunblock.ui;

public class UIActionAnim {
	public static final long ANIM_PERIOD = 100;
	/**
	 * No animation in progress.
	 */
	public static final long NO_TIME = -1;
	
	/**
	 * A parabola equal to 1 at t 0 and t 1, peaking at 1.25 when t is 0.5.
	 */
	public static float getAnimHeight(float t) {
		return (float)(1.0f - Math.pow(2.0f * t - 1.0f,2.0)) * 0.25f + 1.0f;
	}
}
