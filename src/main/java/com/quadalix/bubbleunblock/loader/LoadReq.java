package com.quadalix.bubbleunblock.loader;

import com.quadalix.engine.core.Engine;
import com.quadalix.engine.core.GLRunnable;

import javax.microedition.khronos.opengles.GL10;

/**
 * The load request - a method changing the engine state to load a new {@link
 * Loader}.
 */
public class LoadReq implements GLRunnable
    {
    private Loader loader;
    
    /**
     * Creates a load request for the given loader.
     * 
     * @param loader The loader the request is made for.
     */
    public LoadReq(Loader loader)
        {
        this.loader=loader;
        }

    @Override
    public void run(GL10 gl)
        {
        // All models are dropped and only the loader is added. The loader then clears textures and
        // builds the next screen from its own draw calls.
        Engine.removeAllModelsReq();
        Engine.addModel3DFirst(loader);
        }
    }
