package com.quadalix.bubbleunblock.loader;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.event.GLTouchEventHandler;
import com.quadalix.bubbleunblock.event.KeyEventHandler;
import com.quadalix.bubbleunblock.event.TouchEventHandler;
import com.quadalix.bubbleunblock.models.NoDepthBuffer;
import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.texture.TextureManager;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The base class for a regular loader. A regular loader clears the
 * {@link Engine} (previous state) first. After that the loading model is
 * displayed. Then a loading sequence is performed. After finishing the
 * loading process the full set of models is taken over by the Engine.
 * <p/>
 * The loader should not add models to the {@link Engine} directly but via
 * the methods:
 * <ul>
 * <li>{@link #addModelFirst(AbstractModel)}
 * <li>{@link #addModelLast(AbstractModel)}
 * </ul>
 */
public abstract class Loader extends AbstractModel
    {
    private enum State
        {
        /*
         * the engine is cleared removing the previous state
         */
        CLEAR,
        /*
         * the loading model is displayed
         */
        DISPLAY,
        /*
         * the loading procedure is performed
         */
        LOAD,
        /*
         * loading is finished and ready to run other models
         */
        FINALIZE,
        }
    
    private AbstractModel loadingModel;
    /**
     * The state starts at CLEAR and never goes back, so one Loader instance drives only a single
     * load.
     */
    private State state=State.CLEAR;
    private List<AbstractModel> models=new ArrayList<AbstractModel>();
    private BubbleUnblockAct act;
    
    /**
     * Creates the loader. 
     */
    protected Loader(BubbleUnblockAct act)
        {
        this.act=act;
        }

    /**
     * Gets the activity the loader belongs to.
     * 
     * @return
     *     The activity the loader belongs to.
     */
    protected BubbleUnblockAct getActivity()
        {
        return act;
        }
    
    /**
     * Adds the model as the first one.
     * 
     * @param model The model to add.
     */
    protected void addModelFirst(AbstractModel model)
        {
        // Each call inserts at index 0, so among these models the one added first ends up last.
        models.add(0,model);
        }
    
    /**
     * Adds the model as the last one.
     * 
     * @param model The model to add.
     */
    protected void addModelLast(AbstractModel model)
        {
        models.add(model);
        }
    
    /**
     * Sets the new touch event handler to the view.
     *  
     * @param touchEventHandler The new touch event handler.
     */
    protected void setTouchEventHandler(TouchEventHandler touchEventHandler)
        {
        act.getView().setTouchEventHandler(new GLTouchEventHandler(
            touchEventHandler));
        }
    
    /**
     * Sets the new key event handler to the view.
     * 
     * @param keyEventHandler The new key event handler.
     */
    protected void setKeyEventHandler(KeyEventHandler keyEventHandler)
        {
        act.getView().setKeyEventHandler(keyEventHandler);
        }
    
    /**
     * Gets the loading model the loader created.
     * 
     * @return The loading model.
     */
    AbstractModel getLoadingModel()
        {
        return loadingModel;
        }
    
    /**
     * Gets the list of models the loader created.
     * 
     * @return
     *     The list of models.
     */
    List<AbstractModel> getModels()
        {
        // The live list is returned, not a copy.
        return models;
        }
    
    /**
     * Clears the engine after previous loader was used by deleting the
     * textures.
     * 
     * @param gl The graphics interface. 
     */
    private void clearEngine(GL10 gl)
        {
        // Deletes every texture, so all textures the new screen needs must be defined again during
        // this load.
        TextureManager.deleteTextures(gl);
        }
    
    protected AbstractModel createLoadingModel(GL10 gl)
        {
        return null;
        }
    
    /**
     * Adds default models to the loader list.
     * 
     * @param gl The graphics interface.
     */
    private void addDefaultModels(GL10 gl)
        {
        NoDepthBuffer noDepthBuffer=new NoDepthBuffer();
        // This is added before load(gl) runs, so models that load adds with addModelFirst end up
        // ahead of it in the final list.
        addModelFirst(noDepthBuffer);
        
        loadingModel=createLoadingModel(gl);
        if (loadingModel!=null)
            {
            // Each addModel3DFirst inserts in front, so the depth buffer model ends up ahead of
            // the loading model in the engine.
            Engine.addModel3DFirst(loadingModel);
            Engine.addModel3DFirst(noDepthBuffer);
            }
        }
    
    @Override
    public void modelDraw(GL10 gl)
        {
        switch (state)
            {
            case CLEAR:
                // Textures are deleted before the loading model is created, so the loading model's
                // own textures are kept.
                clearEngine(gl);
                addDefaultModels(gl);
                state=State.DISPLAY;
                break;
            
            case DISPLAY:
                // An empty step that lets the loading model be drawn at least once before load(gl)
                // runs.
                state=State.LOAD;
                break;
                
            case LOAD:
                load(gl);
                state=State.FINALIZE;
                break;
                
            case FINALIZE:
                FinishLoadReq loadFinishReq=new FinishLoadReq(this);
                // This state is never left, so a new request is posted on every draw until
                // FinishLoadReq removes the loader from the engine.
                Engine.invoke(loadFinishReq);
                break;
            }
        }
    
    /**
     * Loads the status of this loader. All models created by this loader
     * should be added via {@link #addModelFirst(AbstractModel)} and
     * {@link #addModelLast(AbstractModel)}.
     * 
     * @param gl The graphics interface.
     */
    protected abstract void load(GL10 gl);
    }
