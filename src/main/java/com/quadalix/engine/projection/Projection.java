package com.quadalix.engine.projection;

import javax.microedition.khronos.opengles.GL10;

public interface Projection {
	/**
	 * Called with GL_PROJECTION as the current matrix mode.
	 */
	void applyToGL(GL10 gl);
	
	/**
	 * The new size of the surface in pixels.
	 */
	void setDimension(int width,int height);
}
