/*
 * Strategy for blending two values x1 and x2 by a factor mu.
 */
package com.quadalix.engine.math;

public interface Interpolation {
	float interpolate(float x1,float x2,float mu);
}
