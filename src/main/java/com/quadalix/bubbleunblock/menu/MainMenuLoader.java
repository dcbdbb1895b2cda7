/*
 * Builds the whole main menu screen in one load pass. Every menu, dialog, overlay and animation is
 * created, added to a single top Container in the order it should stack, and handed to one
 * MainMenuController through its setters. The container then becomes the first model and the touch
 * handler. The controller takes key events and, together with the achievement engine, is
 * registered for app start. Because the controller is wired piece by piece, loadState runs only
 * after the last setter. The config decides whether a DialogSlideDelay is included.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.R;
import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.billing.BillingController;
import com.quadalix.bubbleunblock.game.GameState;
import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.init.AppStartListener;
import com.quadalix.bubbleunblock.init.InitState;
import com.quadalix.bubbleunblock.loader.DefaultLoader;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.sound.VolumeController;
import com.quadalix.bubbleunblock.sound.VolumeDialog;
import com.quadalix.bubbleunblock.sound.VolumeManager;
import com.quadalix.bubbleunblock.tutor.TutorDialogBuilder;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.ComponentModel;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.DialogHideOverlay;
import com.quadalix.bubbleunblock.ui.NoActionOverlay;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelay;
import com.quadalix.engine.color.Color;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuLoader extends DefaultLoader {
    private static final String COLORBLIND_TUTORIAL = "colorblind";
    
    /**
     * Read only in load, to decide whether a DialogSlideDelay is created and handed to the
     * controller.
     */
    private MainMenuLoaderCfg cfg;
    
    public MainMenuLoader(BubbleUnblockAct act, MainMenuLoaderCfg cfg) {
        super(act);
        this.cfg = cfg;
    }
    
    @Override
    protected void load(GL10 gl) {
        // components
        Container top = new Container();
        AssetManager assetManager = getActivity().getAssets();
        
        // sounds
        SoundManager sndManager = createSoundManager(getActivity().getState(), 
            new SoundAsset[] {SoundAsset.UI_ACTION} );
        
        // music
        MusicManager musicManager = playMusic(R.raw.menu);
        
        // background image
        Component bg = createBackground(gl, "textures/bg0.png");
        // Added first, so it sits at the bottom of the stack; later addComponent calls land above
        // earlier ones, which is why the order of the sections below matters.
        top.addComponent(bg);

        // main menu controller        
        MainMenuController controller = new MainMenuController(
            getActivity(), sndManager, musicManager);
        
        // bounds calculation
        Bounds menuBounds = Bounds.createFullScreen();
        // All menus share these bounds: the full screen minus the ad banner's GL height, so a full
        // height of 3.0 and a banner of 0.25 leave the menus 2.75.
        menuBounds.height -= getAdBanner().getAdBannerGLHeight();
        
        // title menu
        TitleMenu titleMenu = new TitleMenu(
            gl, assetManager, menuBounds, getFonts());
        // The loader shows none of the menus; each starts hidden and only its controller setter
        // links it to the rest.
        titleMenu.setVisible(false);
        top.addComponent(titleMenu);
        controller.setTitleMenu(titleMenu);
        
        // credits menu
        CreditsMenu creditsMenu = new CreditsMenu(
            gl, assetManager, menuBounds, getFonts());
        creditsMenu.setVisible(false);
        top.addComponent(creditsMenu);
        controller.setCreditsMenu(creditsMenu);
        
        // game state
        GameState gameState = new GameState(getActivity().getState());
        
        // options menu
        OptionsMenu optionsMenu = new OptionsMenu(
            gl, assetManager, menuBounds, getFonts(), sndManager, 
            musicManager, gameState);
        optionsMenu.setVisible(false);
        top.addComponent(optionsMenu);
        controller.setOptionsMenu(optionsMenu);
        // The options menu listens to both managers, so enable changes they report are mirrored in
        // its check boxes and icons.
        sndManager.setSoundManagerListener(optionsMenu);
        musicManager.setMusicManagerListener(optionsMenu);
        
        // level selection menu
        LevelSelMenu levelSelMenu = new LevelSelMenu(
            gl, 
            assetManager, 
            menuBounds, 
            400L, 
            getActivity().getState(), 
            getFonts());
        levelSelMenu.setVisible(false);
        top.addComponent(levelSelMenu);
        controller.setLevelSelMenu(levelSelMenu);
        
        // difficulty menu
        DifficultyMenu difficultyMenu = new DifficultyMenu(
            gl, 
            assetManager, 
            menuBounds, 
            levelSelMenu.getMaxLevelGridHeight(), 
            getActivity().getState(), 
            getFonts());
        difficultyMenu.setVisible(false);
        top.addComponent(difficultyMenu);
        controller.setDifficultyMenu(difficultyMenu);
        
        // dialog hide overlay
        DialogHideOverlay dialogHideOverlay = new DialogHideOverlay(controller);
        // Hidden with hide() rather than setVisible(false); its constructor takes the controller,
        // so the controller must already exist.
        dialogHideOverlay.hide();
        top.addComponent(dialogHideOverlay);
        controller.setDialogHideOverlay(dialogHideOverlay);
        
        // quit dialog
        QuitDialog quitDialog = new QuitDialog(gl, assetManager, getFonts());
        quitDialog.setVisible(false);
        top.addComponent(quitDialog);
        controller.setQuitDialog(quitDialog);
        
        // remove ads dialog
        RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(
            gl, assetManager, getFonts());
        removeAdsDialog.setVisible(false);
        top.addComponent(removeAdsDialog);
        controller.setRemoveAdsDialog(removeAdsDialog);
        
        // colorblind dialog
        OkDialog colorblindDialog = TutorDialogBuilder.build(
            gl, 
            assetManager, 
            COLORBLIND_TUTORIAL, 
            getFonts());
        colorblindDialog.setVisible(false);
        top.addComponent(colorblindDialog);
        controller.setColorblindDialog(colorblindDialog);
        
        // main options menu
        MainOptionsMenu mainOptionsMenu = 
            new MainOptionsMenu(gl, assetManager, getFonts());
        mainOptionsMenu.setVisible(false);
        // The sounds box is seeded from the sound manager's enabled flag before the menu joins the
        // tree.
        mainOptionsMenu.getSoundsCheckBox().setChecked(sndManager.isEnabled());
        top.addComponent(mainOptionsMenu);
        controller.setMainOptionsMenu(mainOptionsMenu);
        
        // slide animations
        ComponentSlideAnim componentSlideAnim = 
            new ComponentSlideAnim(400L);
        // Three separate slide animations with the same 400L argument are created, one each for
        // components, dialogs and menus, so the controller holds a distinct instance for each
        // role; all are added to the tree.
        top.addComponent(componentSlideAnim);
        controller.setCompSlideAnim(componentSlideAnim);
        
        DialogSlideAnim dialogSlideAnim = 
            new DialogSlideAnim(400L);
        top.addComponent(dialogSlideAnim);
        controller.setDialogSlideAnim(dialogSlideAnim);
        
        DialogSlideAnim menuSlideAnim = 
            new DialogSlideAnim(400L);
        top.addComponent(menuSlideAnim);
        controller.setMenuSlideAnim(menuSlideAnim);
        
        // achievement dialog
        AchievementDialog achievementDialog = new AchievementDialog(
            gl, assetManager, getFonts());
        achievementDialog.setVisible(false);
        // Registered with the controller here, while its addComponent is held back until after
        // scoreloopOverlay so it stacks above that overlay.
        controller.setAchievementDialog(achievementDialog);
        
        // achievement dialog slide animation
        DialogSlideAnim achievementSlideAnim = 
            new DialogSlideAnim(400L);
        top.addComponent(achievementSlideAnim);
        controller.setAchievementSlideAnim(achievementSlideAnim);
        
        // achievement engine
        AchievementEngine achievementEngine = new AchievementEngine(
            assetManager, getActivity().getState());
        controller.setAchievementEngine(achievementEngine);
        
        // scoreloop overlay
        NoActionOverlay scoreloopOverlay = new NoActionOverlay(
            new Color(0.0f, 0.0f, 0.0f, 0.65f));
        scoreloopOverlay.setBounds(Bounds.createFullScreen());
        top.addComponent(scoreloopOverlay);
        
        // achievement dialog goes above the scoreloop overlay
        top.addComponent(achievementDialog);
        
        // scoreloop dialog
        ScoreloopDialog scoreloopDialog = new ScoreloopDialog(
            gl, assetManager, getFonts(), scoreloopOverlay);
        scoreloopDialog.setVisible(false);
        top.addComponent(scoreloopDialog);
        controller.setScoreloopDialog(scoreloopDialog);
        
        // scoreloop error dialog
        ScoreloopErrorDialog scoreloopErrorDialog = new ScoreloopErrorDialog(
            gl, assetManager, getFonts());
        scoreloopErrorDialog.setVisible(false);
        top.addComponent(scoreloopErrorDialog);
        controller.setScoreloopErrorDialog(scoreloopErrorDialog);
        
        // buy level packs dialog
        BuyLevelPacksDialog buyLevelPacksDialog = new BuyLevelPacksDialog(
            gl, assetManager, getFonts());
        buyLevelPacksDialog.setVisible(false);
        top.addComponent(buyLevelPacksDialog);
        controller.setBuyLevelPacksDialog(buyLevelPacksDialog);
        // Only when the config asks for it is a DialogSlideDelay added and given to the
        // controller; otherwise the controller never receives one.
        if (cfg.getShowBuyLevelPacksDialog()) {
            DialogSlideDelay dialogSlideDelay = new DialogSlideDelay();
            top.addComponent(dialogSlideDelay);
            controller.setDialogSlideDelay(dialogSlideDelay);
        }
        
        // volume manager controller
        VolumeManager volumeManager = new VolumeManager(
            getActivity().getAudioManager());
        // The dialog's range comes from the audio manager's maximum volume. The VolumeController
        // joins the component tree next to its dialog and is also passed to the main controller.
        VolumeDialog volumeDialog = new VolumeDialog(
            gl, assetManager, getFonts(), volumeManager.getMaxVolume());
        volumeDialog.setVisible(false);
        top.addComponent(volumeDialog);
        VolumeController volumeController = new VolumeController(
            volumeDialog, volumeManager);
        top.addComponent(volumeController);
        controller.setVolumeController(volumeController);
        
        // state
        InitState initState = new InitState(getActivity().getState());
        // Records MAIN_MENU as the loader in the activity state through InitState; the same
        // InitState is then passed to addAppStartModel.
        initState.setLoader(InitState.MAIN_MENU);
        
        // billing controller
        BillingController billingController = new BillingController(
            getActivity(), difficultyMenu);
        // Billing callbacks from the activity go to a BillingController that holds the difficulty
        // menu.
        getActivity().setBillingListener(billingController);
        
        // model
        addModelFirst(new ComponentModel(top));
        
        // event handlers
        setTouchEventHandler(top);
        setKeyEventHandler(controller);
        
        // app start listeners
        addAppStartModel(initState, 
            new AppStartListener[] {
                achievementEngine,
                controller
            }
        );
        
        // load state
        controller.loadState();
    }
}
