/*
 * Straight-line blend between two values; mu outside 0 to 1 extrapolates, so 0 to 10 at mu 1.5
 * gives 15.
 */
package com.quadalix.engine.math;

public class LinearInterpolation implements Interpolation  {
	public static final LinearInterpolation INSTANCE =
			new LinearInterpolation();
	
	private LinearInterpolation() {
	}
	
	/**
	 * @see Interpolation#interpolate(float, float, float)
	 */
	public float interpolate(float x1,float x2,float mu) {
		return x1*(1.0f - mu) + x2*mu;
	}
}
