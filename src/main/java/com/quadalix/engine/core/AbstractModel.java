package com.quadalix.engine.core;

import com.quadalix.engine.math.BoundingSphere;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base for anything the engine updates and draws each frame. The default methods do nothing.
 */
public abstract class AbstractModel {
    /**
     * This is an internal method. The engine calls this method
     * to update a model state.
     *
     * @param gl   the OpenGL ES 1.x gl
     * @param time the interval since the last call to this method
     */
    public void modelUpdate(GL10 gl, long time) {
    }
    
    /**
     * This is an internal method. The engine calls this method
     * to draw a model.
     * 
     * @param gl the OpenGL ES 1.x gl
     */
    public void modelDraw(GL10 gl) {
    }
    
    /**
     * @return
     *    the bounding sphere of this model i.e. a sphere which radius is equal
     *    to <code>radius</code> and which center is equal to 
     *    <code>center</code> or <code>null</code> if bounding sphere is not
     *    needed
     */
    public BoundingSphere getBoundingSphere() {
        // Null means frustum culling is skipped for this model and it is always drawn.
        return null;
    }
}
