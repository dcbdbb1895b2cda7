/*
 * Drawing this model turns off depth testing and depth writes, and that GL state stays in effect
 * for whatever is drawn after it.
 */
package com.quadalix.bubbleunblock.models;

import com.quadalix.engine.core.AbstractModel;

import javax.microedition.khronos.opengles.GL10;

public class NoDepthBuffer extends AbstractModel {
	@Override
	public void modelDraw(GL10 gl) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDepthMask(false);
	}
}
