/*
 * Builds the splash scene when the loader runs: a container holding the background and a centered
 * logo image, a SplashTimer model that later starts the main menu load, and the component model
 * for the container. Touch events go to the container and key events to a DummyKeyEventHandler.
 */
package com.quadalix.bubbleunblock.splash;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.event.DummyKeyEventHandler;
import com.quadalix.bubbleunblock.loader.DefaultLoader;
import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.ui.ComponentModel;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.Image;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class SplashLoader extends DefaultLoader {
    protected SplashLoader(final BubbleUnblockAct act) {
        super(act);
    }

    
    // ----------------------------------------------------------------------------
    // DefaultLoader
    // ----------------------------------------------------------------------------
    @Override
    protected void load(GL10 gl) {
        // top component
        Container top = new Container();

        top.addComponent(new SplashBackground());
        
        // logo image
        Texture texture = TextureLoader.loadFromAsset(
                "textures/logo.png",
                "textures/logo_ld.png");
        // The texture is defined with GL before the Image is built from it.
        TextureManager.defineTexture(gl, texture);
        Image logo = new Image(gl, texture, new TexRect());
        logo.setBlend(true);
        logo.fit(1.0f, 2.0f, 0.5f);
        // align places the logo within a span of 2.0, and subtracting 1.0 moves that position into
        // the -1..1 range that SplashBackground fills.
        logo.setLocation(
                HAlign.CENTER.align(2.0f, logo.getWidth()) - 1.0f,
                VAlign.CENTER.align(2.0f, logo.getHeight()) - 1.0f);        
        top.addComponent(logo);
        
        SplashTimer timer = new SplashTimer(getActivity());
        // The timer is added as a model so its modelUpdate runs and starts the main menu load when
        // the time is up.
        addModelFirst(timer);
        
        // finally create the component model 
        addModelFirst(new ComponentModel(top));

        // set event handlers
        setTouchEventHandler(top);
        setKeyEventHandler(new DummyKeyEventHandler());
    }
}
