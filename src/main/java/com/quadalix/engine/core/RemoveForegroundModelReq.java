/*
 * Queued request that sets the foreground model to null when it runs.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class RemoveForegroundModelReq implements GLRunnable {
    public RemoveForegroundModelReq() {
    }
    
    @Override
    public void run(GL10 gl) {
        Engine.removeForegroundModelReq();
    }
}
