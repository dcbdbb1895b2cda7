/*
 * A GLRunnable whose run method does nothing with the GL context.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class DummyReq implements GLRunnable {
    public DummyReq() {
    }
    
    @Override
    public void run(GL10 gl) {
    }
}
