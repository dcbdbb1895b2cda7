/*
 * Queued request that sets the background model to null when it runs.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class RemoveBackgroundModelReq implements GLRunnable {
    public RemoveBackgroundModelReq() {
    }
    
    @Override
    public void run(GL10 gl) {
        Engine.removeBackgroundModelReq();
    }
}
