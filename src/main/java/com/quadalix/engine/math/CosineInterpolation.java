/*
 * Eases between two values along half a cosine wave, slow near both ends. Example: 0 to 10 at mu
 * 0.25 gives about 1.46.
 */
package com.quadalix.engine.math;

public class CosineInterpolation implements Interpolation  {
	public static final CosineInterpolation INSTANCE =
			new CosineInterpolation();
	
	private CosineInterpolation() {
	}
	
	/**
	 * @see Interpolation#interpolate(float, float, float)
	 */
	public float interpolate(float x1,float x2,float mu) {
		float mui = 0.5f*(float)(1.0 - Math.cos(mu*Math.PI));
		return x1*(1.0f - mui) + x2*mui;
	}
}
