/*
 * GLSurfaceView that renders through an EngineViewRenderer, which forwards to the static Engine.
 */
package com.quadalix.engine.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class EngineView extends GLSurfaceView {
    private EngineViewRenderer renderer = new EngineViewRenderer();
    
    public EngineView(Context context) {
        super(context);
        setRenderer(renderer);
    }
}
