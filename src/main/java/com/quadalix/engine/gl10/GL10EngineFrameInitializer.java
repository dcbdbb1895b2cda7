package com.quadalix.engine.gl10;

import com.quadalix.engine.core.EngineFrameInitializer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Initializes frame by applying vertex and texture arrays to OpenGL.
 */
public class GL10EngineFrameInitializer implements EngineFrameInitializer {
	/**
	 * Creates the frame initializer.
	 */
	public GL10EngineFrameInitializer() {
	}
	
	// from EngineFrameInitializer
	@Override
	public void initializeFrame(GL10 gl) {
		// Resets client state at frame start: vertex array on; color, texture coordinate and
		// normal arrays off.
		EngineBuffers.applyToGL(gl);
	}
}
