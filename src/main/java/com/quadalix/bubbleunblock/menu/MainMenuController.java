/*
 * Runs the game's main menu: it switches between the title, options, difficulty, level-selection
 * and credits screens, shows and hides modal dialogs and a bottom options panel, and turns taps,
 * swipes and hardware keys into those moves. The setters wire in each menu, dialog and animator
 * and register this controller as their listener, so they must all run before loadState or any
 * input arrives. Screen changes go through compSlideAnim, whose start and finish callbacks hand
 * focus from one screen to the next and save it in MenuState. Dialogs go through dialogSlideAnim,
 * and canPerformAction blocks input while any gating animation or dialog is busy. Scoreloop and
 * achievement callbacks also land here and drive the upload chain and the achievement popup.
 */
package com.quadalix.bubbleunblock.menu;

import android.util.Log;
import android.view.KeyEvent;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.achievements.Achievement;
import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.achievements.AchievementListener;
import com.quadalix.bubbleunblock.billing.BillingState;
import com.quadalix.bubbleunblock.event.KeyEventHandler;
import com.quadalix.bubbleunblock.game.GameLoadReq;
import com.quadalix.bubbleunblock.game.GameState;
import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.init.AppStartListener;
import com.quadalix.bubbleunblock.init.InitState;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.scoreloop.ScoreloopListener;
import com.quadalix.bubbleunblock.sound.Sound;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.sound.VolumeController;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.DialogHideOverlay;
import com.quadalix.bubbleunblock.ui.DialogHideOverlayListener;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.YesNoDialog;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideAnimListener;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideDir;
import com.quadalix.bubbleunblock.ui.anim.DialogSlide;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideAnimListener;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelay;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelayListener;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDir;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGridContainer;
import com.quadalix.bubbleunblock.ui.levelsel.LevelSelGridListener;
import com.quadalix.bubbleunblock.ui.slider.HSlideGesture;
import com.quadalix.bubbleunblock.ui.slider.HSlideGestureListener;

/**
 * One object takes every callback from the menus, dialogs, animators, gesture detector, Scoreloop
 * client and achievement engine, and tells the sources apart by object identity.
 */
public class MainMenuController implements KeyEventHandler,
                                           ActionListener,
                                           ComponentSlideAnimListener,
                                           DialogSlideAnimListener,
                                           HSlideGestureListener,
                                           LevelSelGridListener,
                                           DialogHideOverlayListener,
                                           ScoreloopListener,
                                           DialogSlideDelayListener,
                                           AchievementDialogListener,   
                                           AchievementListener,
                                           AppStartListener {
    /**
     * Log tag for the Scoreloop failure callbacks.
     */
    private static final String TAG = "BubbleUnblock";
    /**
     * appStarted compares the start count to this with ==, so the remove-ads dialog appears on
     * that one start only, not on later ones.
     */
    private static final int REMOVE_ADS_DIALOG_COUNT = 4;

    /**
     * Supplies the shared state properties, the Scoreloop client, the ad banner, purchasing and
     * game exit.
     */
    private BubbleUnblockAct act;
    
    /**
     * Each state wrapper is built from act.getState(); menuState stores the current menu code and
     * the chosen level list name.
     */
    private InitState initState;
    private MenuState menuState;
    private BillingState billingState;
    
    private TitleMenu titleMenu;
    private OptionsMenu optionsMenu;
    private DifficultyMenu difficultyMenu;
    private MainOptionsMenu mainOptionsMenu;
    private MainOptionsMenuController mainOptionsMenuController;
    private LevelSelMenu levelSelMenu;
    /**
     * Slides one full-screen menu out and another in; while it runs, canPerformAction returns
     * false.
     */
    private ComponentSlideAnim compSlideAnim;
    /**
     * Moves mainOptionsMenu in and out from the bottom with BOTTOM_IN and BOTTOM_OUT.
     */
    private DialogSlideAnim menuSlideAnim;
    private CreditsMenu creditsMenu;

    private YesNoDialog quitDialog;
    private OkDialog colorblindDialog;
    private BuyLevelPacksDialog buyLevelPacksDialog;
    private RemoveAdsDialog removeAdsDialog;
    private ScoreloopErrorDialog scoreloopErrorDialog;
    private ScoreloopDialog scoreloopDialog;
    private AchievementDialog achievementDialog;
    /**
     * Moves modal dialogs between the top edge and the centre; while it runs, canPerformAction
     * returns false.
     */
    private DialogSlideAnim dialogSlideAnim;
    /**
     * May be null, which is why canPerformAction checks it first; when it fires,
     * slideDelayedDialog brings in the buy dialog.
     */
    private DialogSlideDelay dialogSlideDelay;
    private VolumeController volumeController;
    
    /**
     * Moves the achievement popup with TOP_IN and TOP_OUT; it is separate from dialogSlideAnim, so
     * popups do not block menu input.
     */
    private DialogSlideAnim achievementSlideAnim;
    private AchievementEngine achievementEngine;
    
    /**
     * Shown behind a dialog once it has fully slid in; tapping it calls hideDialog.
     */
    private DialogHideOverlay dialogHideOverlay;
    
    /**
     * The screen now on show; loadCurrentMenu and componentSlideFinished set it. Dialog slides
     * disable and re-enable it, so it must not be null when a dialog moves.
     */
    private Component currentMenu;
    
    /**
     * Set by a difficulty tap or by loadState; levelSelected reads it, so a level can only be
     * picked after one of these.
     */
    private LevelList currentLevelList;
    
    private SoundManager sndManager;
    private MusicManager musicManager;
    /**
     * Click sound played for almost every accepted tap or key press.
     */
    private Sound sndAction;
    
    /**
     * Only the state wrappers, sound and Scoreloop wiring happen here; menus, dialogs and
     * animators come later through the setters.
     */
    public MainMenuController(
        BubbleUnblockAct act,
        SoundManager sndManager,
        MusicManager musicManager) {
        this.act = act;
        this.initState = new InitState(act.getState());
        this.menuState = new MenuState(act.getState());
        this.billingState = new BillingState(act.getState());
        this.sndManager = sndManager;
        this.musicManager = musicManager;
        // Makes this object receive the scoreloop* callbacks further down.
        this.act.getScoreloop().setListener(this);
        loadSounds();
    }
    
    private void loadSounds() {
        sndAction = sndManager.getSound(SoundAsset.UI_ACTION);
    }
    
    /**
     * Compares by identity, so a currentMenu that matches none of the five screens, such as null,
     * saves -1.
     */
    private void saveCurrentMenu() {
        // menu codes: -1 none, 0 title, 1 options, 2 difficulty, 3 level selection, 4 credits
        int menu = -1;
        if (currentMenu == titleMenu) {
            menu = MenuState.TITLE_MENU;
        }
        if (currentMenu == optionsMenu) {
            menu = MenuState.OPTIONS_MENU;
        }
        if (currentMenu == difficultyMenu) {
            menu = MenuState.DIFFICULTY_MENU;
        }
        if (currentMenu == levelSelMenu) {
            menu = MenuState.LEVEL_SEL_MENU;
        }
        if (currentMenu == creditsMenu) {
            menu = MenuState.CREDITS_MENU;
        }
        
        menuState.setMenu(menu);
    }
    
    private void saveCurrentLevelList() {
        // Saves the list by name; loadState turns the name back into a list with
        // difficultyMenu.findData. currentLevelList must be set before this is called.
        menuState.setLevelList(currentLevelList.getName());
    }
    
    /**
     * Shows the restored screen straight away with no animation; other screens keep whatever
     * visibility they had.
     */
    private void loadCurrentMenu(Component menu) {
        currentMenu = menu;
        currentMenu.setVisible(true);

    }
    
    /**
     * Each setter stores its component and registers this controller as its listener, so the
     * component's events reach actionPerformed or the matching callback.
     */
    void setTitleMenu(TitleMenu titleMenu) {
        this.titleMenu = titleMenu;
        this.titleMenu.setActionListener(this);
    }
    
    void setCreditsMenu(CreditsMenu creditsMenu) {
        this.creditsMenu = creditsMenu;
        this.creditsMenu.setActionListener(this);
    }
    
    void setOptionsMenu(OptionsMenu optionsMenu) {
        this.optionsMenu = optionsMenu;
        this.optionsMenu.setActionListener(this);
    }
    
    void setDialogHideOverlay(DialogHideOverlay dialogHideOverlay) {
        this.dialogHideOverlay = dialogHideOverlay;
    }
    
    void setQuitDialog(YesNoDialog quitDialog) {
        this.quitDialog = quitDialog;
        this.quitDialog.setActionListener(this);
    }
    
    void setMainOptionsMenu(MainOptionsMenu mainOptionsMenu) {
        this.mainOptionsMenu = mainOptionsMenu;
        this.mainOptionsMenu.setActionListener(this);
        // Builds the options panel controller here because it needs the panel; actionPerformed
        // passes it any component this class does not recognise.
        mainOptionsMenuController = new MainOptionsMenuController(
            mainOptionsMenu,
            sndManager,
            musicManager);
    }
    
    void setVolumeController(VolumeController volumeController) {
        this.volumeController = volumeController;
    }
    
    void setDifficultyMenu(DifficultyMenu difficultyMenu) {
        this.difficultyMenu = difficultyMenu;
        this.difficultyMenu.setActionListener(this);
        // The difficulty menu also reports picked levels back through levelSelected.
        this.difficultyMenu.setLevelSelGridListener(this);
    }
    
    void setLevelSelMenu(LevelSelMenu levelSelMenu) {
        this.levelSelMenu = levelSelMenu;
        this.levelSelMenu.setActionListener(this);
        // Swipes and taps on the level grid arrive through leftSlideGesture, rightSlideGesture and
        // touchSlideGesture.
        this.levelSelMenu.getHSlideGesture().setHSlideGestureListener(this);
    }
    
    void setCompSlideAnim(ComponentSlideAnim compSlideAnim) {
        this.compSlideAnim = compSlideAnim;
        this.compSlideAnim.setCompSlideAnimListener(this);
    }
    
    void setDialogSlideAnim(DialogSlideAnim dialogSlideAnim) {
        this.dialogSlideAnim = dialogSlideAnim;
        this.dialogSlideAnim.setDialogSlideAnimListener(this);
    }
    
    void setMenuSlideAnim(DialogSlideAnim menuSlideAnim) {
        this.menuSlideAnim = menuSlideAnim;
        this.menuSlideAnim.setDialogSlideAnimListener(this);
    }
    
    void setAchievementDialog(AchievementDialog achievementDialog) {
        this.achievementDialog = achievementDialog;
        this.achievementDialog.setListener(this);
    }
    
    void setAchievementSlideAnim(DialogSlideAnim achievementSlideAnim) {
        this.achievementSlideAnim = achievementSlideAnim;
        this.achievementSlideAnim.setDialogSlideAnimListener(this);
    }
    
    void setAchievementEngine(AchievementEngine achievementEngine) {
        this.achievementEngine = achievementEngine;
        this.achievementEngine.setListener(this);
    }
    
    void setScoreloopDialog(ScoreloopDialog scoreloopDialog) {
        // No listener is set: the Scoreloop progress dialog is only shown and hidden from here,
        // and canPerformAction blocks input while it is visible.
        this.scoreloopDialog = scoreloopDialog;
    }
    
    void setScoreloopErrorDialog(ScoreloopErrorDialog scoreloopErrorDialog) {
        this.scoreloopErrorDialog = scoreloopErrorDialog;
        this.scoreloopErrorDialog.setActionListener(this);
    }
    
    void setBuyLevelPacksDialog(BuyLevelPacksDialog buyLevelPacksDialog) {
        this.buyLevelPacksDialog = buyLevelPacksDialog;
        this.buyLevelPacksDialog.setActionListener(this);
    }
    
    void setRemoveAdsDialog(RemoveAdsDialog removeAdsDialog) {
        this.removeAdsDialog = removeAdsDialog;
        this.removeAdsDialog.setActionListener(this);
    }
    
    void setColorblindDialog(OkDialog colorblindDialog) {
        this.colorblindDialog = colorblindDialog;
        this.colorblindDialog.setActionListener(this);
    }
    
    void setDialogSlideDelay(DialogSlideDelay dialogSlideDelay) {
        this.dialogSlideDelay = dialogSlideDelay;
        this.dialogSlideDelay.setListener(this);
    }
    
    /**
     * Toggles a dialog: a hidden one slides in to the centre and a visible one slides back out to
     * the top. For example, the Quit button brings quitDialog in, and its No button calls this
     * again to send it out. An open options panel is closed first.
     */
    private void slideDialog(Dialog dialog) {
        if (canPerformAction() == false) {
            return;
        }
        if (mainOptionsMenu.isVisible()) {
            slideMainOptionsMenu();
        }
        
        if (dialog.isVisible() == false) {
            dialogSlideAnim.slide(dialog, DialogSlideDir.TOP_TO_CENTER_IN);
        } else {
            dialogSlideAnim.slide(dialog, DialogSlideDir.CENTER_TO_TOP_OUT);
        }
    }
    
    /**
     * Checks in a fixed order and returns the first visible dialog, or null when none is open; the
     * Scoreloop progress dialog and the achievement popup are not included.
     */
    private Dialog getMenuSlideOutDialog() {
        if (scoreloopErrorDialog.isVisible()) {
            return scoreloopErrorDialog;
        } else if (buyLevelPacksDialog.isVisible()) {
            return buyLevelPacksDialog;
        } else if (quitDialog.isVisible()) {
            return quitDialog;
        } else if (removeAdsDialog.isVisible()) {
            return removeAdsDialog;
        } else if (colorblindDialog.isVisible()) {
            return colorblindDialog;
        }
        
        return null;
    }
    
    /**
     * Closes any open menu dialog, then toggles the options panel in from the bottom or back out.
     */
    private void slideMainOptionsMenu() {
        if (canPerformAction() == false) {
            return;
        }
        Dialog menuDialog = getMenuSlideOutDialog();
        if (menuDialog != null) {
            slideDialog(menuDialog);
        }
        
        if (mainOptionsMenu.isVisible() == false) {
            menuSlideAnim.slide(
                mainOptionsMenu,
                DialogSlideDir.BOTTOM_IN);
        } else {
            menuSlideAnim.slide(
                mainOptionsMenu,
                DialogSlideDir.BOTTOM_OUT);
        }
    }
    
    /**
     * The grid container is set before the slide starts, so the right page is already in place
     * when componentSlideStarting makes the level screen visible.
     */
    private void slideToLevelSelMenu(LevelSelGridContainer container) {
        levelSelMenu.setLevelSelGridContainer(container);
        compSlideAnim.slide(
            difficultyMenu,
            levelSelMenu,
            ComponentSlideDir.LEFT);
    }
    
    /**
     * Only sets the grid container; during a restore, loadState makes the screen visible through
     * loadCurrentMenu.
     */
    private void jumpToLevelSelMenu(LevelSelGridContainer container) {
        levelSelMenu.setLevelSelGridContainer(container);
    }
    
    /**
     * A locked pack without the level-pack purchase opens the buy dialog and leaves the current
     * list unchanged. Otherwise the list is remembered, its name saved, and the level screen
     * slides in. For example, tapping a locked pack before buying opens the dialog; once
     * getLevelPacksPurchsed is true, the same tap opens its levels.
     */
    private void difficultyButtonTapped(Button button) {
        sndManager.play(sndAction);
        DifficultyMenu.ButtonData data = difficultyMenu.getData(button);
        
        // check if it is locked and level packs are not purchased
        if (billingState.getLevelPacksPurchsed() == false &&
            data.getLevelList().getProps().getLocked() == true) {
            slideDialog(buyLevelPacksDialog);
        } else {
            currentLevelList = data.getLevelList();
            saveCurrentLevelList();
            slideToLevelSelMenu(data.getContainer());
        }
    }
    
    private void buyLevelPacks() {
        // Both the buy-level-packs and the remove-ads dialogs start this same purchase.
        act.purchase("product.0");
    }
    
    /**
     * Gate for taps, keys and dialog toggles: it returns false while the delayed dialog, a screen
     * slide, a dialog slide or a grid page slide is running, and while the Scoreloop or volume
     * dialog is visible.
     */
    private boolean canPerformAction() {
        if (dialogSlideDelay != null &&
            dialogSlideDelay.isInProgress()) {
            return false;
        }
        // menuSlideAnim and achievementSlideAnim are not checked, so input stays allowed while the
        // main options menu or an achievement dialog is sliding.
        return compSlideAnim.isInProgress() == false &&
               dialogSlideAnim.isInProgress() == false &&
               levelSelMenu.getLevelGridSlider().isInProgress() == false &&
               scoreloopDialog.isVisible() == false &&
               volumeController.isDialogVisible() == false;
    }

    /**
     * Matches the source component by identity against each known button in turn. Difficulty
     * buttons are checked before the level screen's buttons, and anything still unmatched goes to
     * the options panel controller.
     */
    @Override
    public void actionPerformed(Component component) {
        if (canPerformAction() == false) {
            return;
        }
        
        if (component == titleMenu.getTitleButton()) {
            sndManager.play(sndAction);
            compSlideAnim.slide(
                titleMenu,
                creditsMenu,
                ComponentSlideDir.LEFT);
        } else if (component == titleMenu.getPlayButton()) {
            sndManager.play(sndAction);
            compSlideAnim.slide(
                titleMenu,
                difficultyMenu,
                ComponentSlideDir.LEFT);
        } else if (component == titleMenu.getOptionsButton()) {
            sndManager.play(sndAction);
            compSlideAnim.slide(
                titleMenu,
                optionsMenu,
                ComponentSlideDir.LEFT);
        } else if (component == titleMenu.getScoreloopButton()) {
            sndManager.play(sndAction);
            scoreloopDialog.setVisible(true);
            // The progress dialog stays up and blocks input while the upload chain runs: terms of
            // service, then score submit, then achievement submit, then the entry screen. Each
            // step is started by the Scoreloop callback below.
            achievementEngine.openingScoreloop();
            act.getScoreloop().showTermsOfService();
        } else if (component == titleMenu.getQuitButton()) {
            sndManager.play(sndAction);
            slideDialog(quitDialog);
        } else if (component == quitDialog.getYesButton() ||
                   component == mainOptionsMenu.getQuitButton()) {
            // exiting from main menu
            act.exitGame();
        } else if (component == quitDialog.getNoButton()) {
            sndManager.play(sndAction);
            slideDialog(quitDialog);
        } else {
            for (Button button : difficultyMenu.getButtons()) {
                if (component == button) {
                    difficultyButtonTapped(button);
                    return;
                }
            }
            
            if (component == levelSelMenu.getLeftButton()) {
                sndManager.play(sndAction);
                levelSelMenu.getLevelGridSlider().previous();
            } else if (component == levelSelMenu.getRightButton()) {
                sndManager.play(sndAction);
                levelSelMenu.getLevelGridSlider().next();
            } else if (component == optionsMenu.getSoundsCheckBox()) {
                sndManager.play(sndAction);
                // Applies the checkbox's current checked state to the sound manager.
                sndManager.setEnabled(optionsMenu.getSoundsCheckBox().isChecked());
            } else if (component == optionsMenu.getMusicCheckBox()) {
                sndManager.play(sndAction);
                musicManager.setEnabled(
                    optionsMenu.getMusicCheckBox().isChecked());
            } else if (component == optionsMenu.getColorBlindCheckBox()) {
                sndManager.play(sndAction);
                boolean colorBlind =
                    optionsMenu.getColorBlindCheckBox().isChecked();
                // Writes the setting into the shared game state and then reads it back, so the
                // options menu shows what was actually stored. The info dialog only appears when
                // the mode is turned on.
                GameState gameState = new GameState(act.getState());
                gameState.setColorBlind(colorBlind);
                optionsMenu.setColorBlindModeEnabled(gameState.getColorBlind());
                if (colorBlind == true) {
                    slideDialog(colorblindDialog);
                }
            } else if (component == buyLevelPacksDialog.getBuyButton()) {
                sndManager.play(sndAction);
                // The dialog starts sliding out before the purchase starts.
                slideDialog(buyLevelPacksDialog);
                buyLevelPacks();
            } else if (component == buyLevelPacksDialog.getCancelButton()) {
                sndManager.play(sndAction);
                slideDialog(buyLevelPacksDialog);
            } else if (component == removeAdsDialog.getBuyButton()) {
                sndManager.play(sndAction);
                slideDialog(removeAdsDialog);
                buyLevelPacks();
            } else if (component == removeAdsDialog.getCancelButton()) {
                sndManager.play(sndAction);
                slideDialog(removeAdsDialog);
            } else if (component == colorblindDialog.getOkButton()) {
                sndManager.play(sndAction);
                slideDialog(colorblindDialog);
            } else if (component == scoreloopErrorDialog.getOkButton()) {
                sndManager.play(sndAction);
                slideDialog(scoreloopErrorDialog);
            } else {
                // maybe this is a button of main options dialog
                mainOptionsMenuController.actionPerformed(component);
            }
        }
    }

    /**
     * Disabling the outgoing screen stops taps on it during the slide, and showing the incoming
     * one lets both be drawn as they move.
     */
    @Override
    public void componentSlideStarting(Component src, Component dst) {
        src.setEnabled(false);
        dst.setVisible(true);
    }
    
    /**
     * Once the slide ends, the old screen is hidden, the new one takes input and becomes
     * currentMenu, and the new screen is saved so a restart returns to it.
     */
    @Override
    public void componentSlideFinished(Component src, Component dst) {
        src.setVisible(false);
        dst.setEnabled(true);
        currentMenu = dst;
        saveCurrentMenu();
    }
    
    /**
     * An achievement TOP_IN hides the ad banner and shows the popup. Slides into the centre or up
     * from the bottom show the dialog and disable the screen behind it. Outward slides disable the
     * dialog at once so it cannot be tapped while it leaves.
     */
    @Override
    public void dialogSlideStarting(Dialog dialog, DialogSlide slide) {
        if (dialog == achievementDialog &&
            slide == DialogSlideDir.TOP_IN) {
            act.getAdBanner().setVisible(false);
            dialog.setVisible(true);
        }

        if (slide == DialogSlideDir.TOP_TO_CENTER_IN ||
            slide == DialogSlideDir.BOTTOM_IN) {
            dialog.setVisible(true);
            currentMenu.setEnabled(false);
        }
        
        if (slide == DialogSlideDir.CENTER_TO_TOP_OUT ||
            slide == DialogSlideDir.BOTTOM_OUT) {
            dialog.setEnabled(false);
        }
    }
    /**
     * The popup's bounce animation starts only once it has fully arrived, and the banner returns
     * once it has gone. A dialog takes input and gets its tap-to-hide overlay only after sliding
     * fully in. After sliding out, it is hidden and the screen behind it is re-enabled. Popup
     * slides never change whether currentMenu is enabled.
     */
    @Override
    public void dialogSlideFinished(Dialog dialog, DialogSlide slide) {
        if (dialog == achievementDialog) {
            if (slide == DialogSlideDir.TOP_IN) {
                achievementDialog.startAnim();
            }
            if (slide == DialogSlideDir.TOP_OUT) {
                act.getAdBanner().setVisible(true);
                dialog.setVisible(false);
            }
        }
        
        if (slide == DialogSlideDir.TOP_TO_CENTER_IN ||
            slide == DialogSlideDir.BOTTOM_IN) {
            dialog.setEnabled(true);
            dialogHideOverlay.show(dialog);
        }
        
        if (slide == DialogSlideDir.CENTER_TO_TOP_OUT ||
            slide == DialogSlideDir.BOTTOM_OUT) {
            dialog.setVisible(false);
            currentMenu.setEnabled(true);
            dialogHideOverlay.hide();
        }
    }

    /**
     * A left swipe moves to the next grid page and a right swipe to the previous one; only the
     * level screen's own gesture detector is acted on.
     */
    @Override
    public void leftSlideGesture(HSlideGesture slideGesture) {
        if (slideGesture == levelSelMenu.getHSlideGesture()) {
            sndManager.play(sndAction);
            levelSelMenu.getLevelGridSlider().next();
        }
    }

    @Override
    public void rightSlideGesture(HSlideGesture slideGesture) {
        if (slideGesture == levelSelMenu.getHSlideGesture()) {
            sndManager.play(sndAction);
            levelSelMenu.getLevelGridSlider().previous();
        }
    }

    /**
     * A tap picked up by the swipe detector is replayed as a touch down and up on the slider's
     * current page component, and it is dropped while a page slide is running.
     */
    @Override
    public void touchSlideGesture(
        HSlideGesture slideGesture,
        float x,
        float y) {
        if (slideGesture == levelSelMenu.getHSlideGesture() &&
            levelSelMenu.getLevelGridSlider().isInProgress() == false) {
            Component comp = levelSelMenu.getLevelGridSlider().getComponent();
            comp.onTouchDown(x, y);
            comp.onTouchUp(x, y);
        }
    }
    
    /**
     * Ignored while input is blocked or when the list says the level cannot be played. Otherwise
     * it starts an achievement session for the list, stores the chosen level in the game state and
     * queues the game load.
     */
    @Override
    public void levelSelected(int levelNo) {
        if (canPerformAction() == false ||
            currentLevelList.canPlay(levelNo) == false) {
            return;
        }
        sndManager.play(sndAction);
        achievementEngine.sessionStarted(currentLevelList);
        
        new GameState(act.getState()).goToLevel(currentLevelList, levelNo);
        GameLoadReq.enqueue(act);
    }

    /**
     * Volume keys are always handled, even while input is blocked. While blocked, Back and Menu
     * are still reported as handled and other keys are not. When not blocked, Back closes things
     * in order of priority: the options panel, then any open dialog, then on the title screen it
     * opens the quit dialog, and on any other screen it goes back one level.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        // Every branch below sets this again.
        boolean handled = true;
        
        // volume is always handled
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeController.dec();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeController.inc();
            handled = true;
        } else {
            if (canPerformAction() == false) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                    handled = true;
                    break;
                default:
                    handled = false;
                    break;
                }
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mainOptionsMenu.isVisible()) {
                        sndManager.play(sndAction);
                        slideMainOptionsMenu();
                    }else {
                        Dialog dialog = getMenuSlideOutDialog();
                        if (dialog != null) {
                            sndManager.play(sndAction);
                            slideDialog(dialog);
                        }else if (currentMenu == titleMenu) {
                            sndManager.play(sndAction);
                            slideDialog(quitDialog);
                        } else {
                            if (currentMenu == creditsMenu) {
                                sndManager.play(sndAction);
                                compSlideAnim.slide(
                                    creditsMenu,
                                    titleMenu,
                                    ComponentSlideDir.RIGHT);
                            }
                            if (currentMenu == optionsMenu) {
                                sndManager.play(sndAction);
                                compSlideAnim.slide(
                                    optionsMenu,
                                    titleMenu,
                                    ComponentSlideDir.RIGHT);
                            }
                            if (currentMenu == difficultyMenu) {
                                sndManager.play(sndAction);
                                compSlideAnim.slide(
                                    difficultyMenu,
                                    titleMenu,
                                    ComponentSlideDir.RIGHT);
                            }
                            // The level screen goes back to the difficulty screen, not to the
                            // title screen like the other screens.
                            if (currentMenu == levelSelMenu &&
                                levelSelMenu.getLevelGridSlider().isInProgress() ==
                                    false) {
                                sndManager.play(sndAction);
                                compSlideAnim.slide(
                                    levelSelMenu,
                                    difficultyMenu,
                                    ComponentSlideDir.RIGHT);
                            }
                        }
                    }
                    handled = true;
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    sndManager.play(sndAction);
                    // The options panel is refreshed before it slides in, so it shows current
                    // values.
                    mainOptionsMenuController.updateMenu();
                    slideMainOptionsMenu();
                    handled = true;
                } else {
                    handled = false;
                }
            }
        }
        
        return handled;
    }
    
    /**
     * Restores the saved screen. A code that matches no case, such as -1, leaves currentMenu as it
     * was. When a level list was saved, its grid is set up so the level screen and later
     * levelSelected calls work with it.
     */
    void loadState() {
        StateProperties state = act.getState();
        switch (menuState.getMenu()) {
        case MenuState.TITLE_MENU:
            loadCurrentMenu(titleMenu);
            break;
        case MenuState.OPTIONS_MENU:
            loadCurrentMenu(optionsMenu);
            break;
        case MenuState.DIFFICULTY_MENU:
            loadCurrentMenu(difficultyMenu);
            break;
        case MenuState.LEVEL_SEL_MENU:
            loadCurrentMenu(levelSelMenu);
            break;
        case MenuState.CREDITS_MENU:
            loadCurrentMenu(creditsMenu);
            break;
        }
        // Loads the difficulty menu's state before findData looks up the saved list name.
        difficultyMenu.loadState(state);
        if (menuState.hasLevelList()) {
            String name = menuState.loadLevelList();
            DifficultyMenu.ButtonData data = difficultyMenu.findData(name);
            currentLevelList = data.getLevelList();
            jumpToLevelSelMenu(data.getContainer());
        }
    }

    /**
     * The overlay is hidden at once; the options panel is closed through its own bottom slide and
     * every other dialog through slideDialog.
     */
    @Override
    public void hideDialog(Dialog dialog) {
        dialogHideOverlay.hide();
        sndManager.play(sndAction);
        if (dialog == mainOptionsMenu) {
            slideMainOptionsMenu();
        } else {
            slideDialog(dialog);
        }
    }

    @Override
    public void scoreloopTermsOfServiceFinished(boolean accepted) {
        // A declined terms screen ends the chain and removes the progress dialog; acceptance moves
        // on to the score upload.
        if (accepted == false) {
            scoreloopDialog.setVisible(false);
        } else {
            act.getScoreloop().submitScore();
        }
    }

    @Override
    public void scoreloopScoreSubmitted() {
        // Achievements are sent only after the score upload has succeeded.
        act.getScoreloop().submitAchievements(achievementEngine);
    }

    @Override
    public void scoreloopScoreSubmitFailed(Exception e) {
        // The progress dialog is hidden before slideDialog runs, because while it is visible
        // canPerformAction would stop the error dialog from sliding in.
        Log.e(TAG, "Score submit to Scoreloop failed", e);
        scoreloopDialog.setVisible(false);
        slideDialog(scoreloopErrorDialog);
    }

    @Override
    public void scoreloopAchievementsSubmitted() {
        // Last step of the upload chain: the progress dialog goes away and the Scoreloop entry
        // screen opens.
        scoreloopDialog.setVisible(false);
        act.getScoreloop().openEntryScreen();
    }

    @Override
    public void scoreloopAchievementsSubmitFailed(Exception e) {
        // Same order as the score failure: hide the progress dialog first so the error dialog is
        // allowed to slide in.
        Log.e(TAG, "Achievement submit to Scoreloop failed", e);
        scoreloopDialog.setVisible(false);
        slideDialog(scoreloopErrorDialog);
    }

    @Override
    public void slideDelayedDialog() {
        // Called when dialogSlideDelay fires; it goes through slideDialog, so it is still subject
        // to canPerformAction.
        slideDialog(buyLevelPacksDialog);
    }

    @Override
    public void hideAchievementDialog() {
        // The popup's own request to leave; it slides out through achievementSlideAnim, which
        // canPerformAction does not check.
        achievementSlideAnim.slide(achievementDialog, DialogSlideDir.TOP_OUT);
    }

    @Override
    public void gained(Achievement achievement) {
        // The achievement is added to the popup before it slides in, so it is already filled when
        // it appears.
        achievementDialog.add(achievement);
        achievementSlideAnim.slide(achievementDialog, DialogSlideDir.TOP_IN);
    }

    @Override
    public void appStarted() {
        // Shows the remove-ads offer only on the start whose count equals REMOVE_ADS_DIALOG_COUNT,
        // and only when the level packs have not been bought.
        if (initState.getAppStartCount() == REMOVE_ADS_DIALOG_COUNT &&
            billingState.getLevelPacksPurchsed() == false) {
            slideDialog(removeAdsDialog);
        }
    }
}
