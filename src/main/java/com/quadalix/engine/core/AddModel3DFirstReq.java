/*
 * Queued request that inserts a model at the front of the 3D list, so it draws before the others.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class AddModel3DFirstReq implements GLRunnable {
    private AbstractModel model;

    public AddModel3DFirstReq(AbstractModel model) {
        this.model = model;
    }
    
    @Override
    public void run(GL10 gl) {
        Engine.addModel3DFirstReq(model);
    }
}
