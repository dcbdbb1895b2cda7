package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.core.AbstractModel;

import javax.microedition.khronos.opengles.GL10;

/**
 * A base model for models composed using {@link Component}s.
 */
public class ComponentModel extends AbstractModel {
// private --------------------------------------------------------------------
    private Component component;
// public ---------------------------------------------------------------------
    
    /**
     * Constructs a model using a {@link Component} object which is composed as
     * menu.
     * 
     * @param component The component.
     */
    public ComponentModel(Component component) {
        this.component = component;
    }
// AbstractModel --------------------------------------------------------------

    @Override
    public void modelDraw(GL10 gl) {
        // The matrix is reset so component coordinates are used directly as GL coordinates,
        // whatever transform earlier drawing left.
        gl.glLoadIdentity();
        component.draw(gl);
    }

    @Override
    public void modelUpdate(GL10 gl, long dt) {
        // Components update without the GL.
        component.update(dt);
    }
}
