/*
 * Work that receives the GL context when run on the render thread.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public interface GLRunnable {
    void run(GL10 gl);
}
