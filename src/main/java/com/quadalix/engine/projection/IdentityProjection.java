package com.quadalix.engine.projection;

import javax.microedition.khronos.opengles.GL10;

/**
 * No projection: coordinates go to the screen as they are, -1..1 on both axes.
 */
public class IdentityProjection implements Projection {
	public void applyToGL(GL10 gl) {
		gl.glLoadIdentity();
	}
	
	public void setDimension(int width,int height) {
		// the identity does not depend on the surface size
	}
}
