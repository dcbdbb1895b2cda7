package com.quadalix.bubbleunblock.loader;

import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.core.GLRunnable;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Finishes loading: removes the foreground and background models, the loader
 * and its loading model from the {@link Engine} and adds the models created
 * by the loader.
 */
class FinishLoadReq implements GLRunnable
    {
    private Loader loader;
    
    /**
     * Creates a finish load request.
     * 
     * @param loader The loader.
     */
    FinishLoadReq(Loader loader)
        {
        this.loader=loader;
        }
    
    @Override
    public void run(GL10 gl)
        {
        // The loader and its loading model leave the engine before the loader's models are
        // appended, in the order of the loader's list.
        Engine.removeForegroundModelReq();
        Engine.removeBackgroundModelReq();
        Engine.removeModel3DReq(loader);
        
        AbstractModel loadingModel=loader.getLoadingModel();
        // A loader that keeps the base createLoadingModel has no loading model to remove.
        if (loadingModel!=null)
            {
            Engine.removeModel3DReq(loadingModel);
            }
            
        List<AbstractModel> models=loader.getModels();
        for (AbstractModel model:models)
            {
            Engine.addModel3DLastReq(model);
            }
        }
    }
