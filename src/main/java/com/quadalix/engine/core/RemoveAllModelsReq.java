/*
 * Queued request that clears the background, foreground and 3D models when run.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class RemoveAllModelsReq implements GLRunnable {
    public RemoveAllModelsReq() {
    }
    
    @Override
    public void run(GL10 gl) {
        Engine.removeAllModelsReq();
    }
}
