/*
 * Forwards each GLSurfaceView.Renderer callback straight to the matching package-private Engine
 * method, so all render state lives in Engine's static fields and the renderer itself keeps none.
 */
package com.quadalix.engine.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EngineViewRenderer implements GLSurfaceView.Renderer {
    public EngineViewRenderer() {
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl,EGLConfig config) {
        Engine.rendererOnSurfaceCreated(gl,config);
    }
    
    @Override
    public void onSurfaceChanged(GL10 gl,int width,int height) {
        Engine.rendererOnSurfaceChanged(gl,width,height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Engine.rendererOnDrawFrame(gl);
    }
}
