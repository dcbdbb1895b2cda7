package com.quadalix.bubbleunblock.loader;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.ad.AdBanner;
import com.quadalix.bubbleunblock.fonts.Fonts;
import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.init.AppStartListener;
import com.quadalix.bubbleunblock.init.AppStartModel;
import com.quadalix.bubbleunblock.init.InitState;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.ComponentModel;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.Image;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.engine.core.AbstractModel;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * The default loader. It provides ability to load:
 * <ul>
 * <li>background texture - see {@link #createBackgroundImage(GL10, String)}
 * </ul>
 */
public abstract class DefaultLoader extends Loader
    {
    protected static final long MENU_SLIDE_PERIOD=400;
    
    private Fonts fonts;
    
    /**
     * Creates the default loader.
     * 
     * @param act The activity.
     */
    protected DefaultLoader(BubbleUnblockAct act)
        {
        super(act);
        }
    
    protected AdBanner getAdBanner()
        {
        return getActivity().getAdBanner();
        }
    
    protected Fonts getFonts()
        {
        // The fonts are created once, on first use, and reused by later calls on this loader.
        if (fonts==null)
            {
            fonts=new Fonts();
            }
        return fonts;
        }
    
    @Override
    protected AbstractModel createLoadingModel(GL10 gl)
        {
        Fonts fonts=getFonts();
        // This runs in Loader's CLEAR step right after all textures are deleted, so whatever the
        // font sets up survives into the LOAD step.
        Font font=fonts.getSmallFont(gl,getActivity().getAssets());
        Label label=new Label(font,UIMisc.getText(
            StrRes.get("default_loader_loading")));
        label.setBounds(Bounds.createFullScreen());
        return new ComponentModel(label);
        }
    
    /**
     * Creates a background image.
     * 
     * @param gl       The graphics interface.
     * @param imageTex The texture name.
     * @return
     *     The background image.
     */
    private Image createBackgroundImage(GL10 gl,String imageTex)
        {
        Texture bgTex=TextureLoader.loadFromAsset(imageTex);
        TextureManager.defineTexture(gl,bgTex);
        // Crops the texture to the viewport's aspect instead of stretching it. For example,
        // texAspect 2.0 with viewport 1.5 gives width 1.0 and height 0.75. texAspect 1.0 with
        // viewport 1.5 gives width about 0.67 and height 1.0.
        float texAspect=(float)bgTex.height/(float)bgTex.width;
        float viewportAspect=Engine.getViewportAspect();
        TexRect texRect=new TexRect();
        if (texAspect>viewportAspect)
            {
            texRect.width=1.0f;
            texRect.height=viewportAspect/texAspect;
            }
        else
            {
            texRect.width=texAspect/viewportAspect;
            texRect.height=1.0f;
            }
        return new Image(gl,bgTex,texRect);
        }
    
    /**
     * Creates a background shadow image.
     * 
     * @param gl       The graphics interface.
     */
    private Image createBgShadowImage(GL10 gl)
        {
        Texture bgTex=TextureLoader.loadFromAsset("textures/bgshadow.png");
        TextureManager.defineTexture(gl,bgTex);
        return new Image(gl,bgTex,new TexRect());
        }
    
    /**
     * Creates a background for the menu. It consists of background image and
     * background shadow.
     * 
     * @param gl       The graphics interface.
     * @param imageTex The background texture asset.
     * @return
     *     The background.
     */
    protected Component createBackground(GL10 gl,String imageTex)
        {
        Container bg=new Container();
        bg.setBounds(Bounds.createFullScreen());
        
        Image bgImage=createBackgroundImage(gl,imageTex);
        bg.addComponent(bgImage,bg.fillContainerRelBounds());
        
        Image bgShadowImage=createBgShadowImage(gl);
        // Blending is enabled only for the shadow, which is added after the background image.
        bgShadowImage.setBlend(true);
        bg.addComponent(bgShadowImage,bg.fillContainerRelBounds());
        
        return bg;
        }
    
    /**
     * Creates and loads a {@link SoundManager}. Adds the sound's update
     * model as the first model in the loader.
     * 
     * @param stateProps  The state.
     * @param sounds      The list of sounds.
     */
    protected SoundManager createSoundManager(StateProperties stateProps,
        SoundAsset sounds[])
        {
        SoundManager soundMgr=new SoundManager(stateProps);
        soundMgr.loadSounds(sounds);
        
        // This goes to the front of the list, so any later addModelFirst call pushes the sound
        // update model back. Call this after those calls if it must stay first.
        addModelFirst(soundMgr.getSoundUpdateModel());
        
        return soundMgr;
        }
    
    /**
     * Creates a {@link MusicManager} and plays the specified music.
     * 
     * @param musicRes The music's resource ID. 
     * @return The started music manager.
     */
    protected MusicManager playMusic(int musicRes)
        {
        MusicManager musicManager=new MusicManager(getActivity());
        musicManager.play(musicRes);
        
        return musicManager;
        }
    
    /**
     * Adds {@link AppStartModel}.
     * 
     * @param initState      The initialization state.
     * @param appStartList   The list of {@link AppStartModel} consumers.
     */
    protected void addAppStartModel(InitState initState,
        AppStartListener []appStartList)
        {
        AppStartModel appStartModel=new AppStartModel(initState,appStartList);
        // Models added later with addModelFirst are placed before this one.
        addModelFirst(appStartModel);
        }
    }
