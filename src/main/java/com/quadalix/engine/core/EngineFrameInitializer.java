/*
 * Hook called at the start of each frame, before any model is drawn.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public interface EngineFrameInitializer {
    void initializeFrame(GL10 gl);
}
