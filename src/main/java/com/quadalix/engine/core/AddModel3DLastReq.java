/*
 * Queued request that appends a model to the end of the 3D list, so it draws after the others.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class AddModel3DLastReq implements GLRunnable {
    private AbstractModel model;

    public AddModel3DLastReq(AbstractModel model) {
        this.model = model;
    }
    
    @Override
    public void run(GL10 gl) {
        Engine.addModel3DLastReq(model);
    }
}
