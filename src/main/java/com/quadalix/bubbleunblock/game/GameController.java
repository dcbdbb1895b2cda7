/*
 * Runs the in-game screen around the board. Button presses and hardware keys become slide
 * animations of dialogs and the options menu, and board events (moves, a solved level) update
 * stats, scoring, stars and persisted state. When a slide finishes, the controller decides what
 * follows: re-enable the board, reload the level, or open a menu. Collaborators arrive through
 * package-private setters after construction, and most setters register this object as their
 * listener. While a dialog or the menu slides in, the board is disabled and stats are paused; when
 * it slides out, both resume.
 */
package com.quadalix.bubbleunblock.game;

import android.view.KeyEvent;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.achievements.Achievement;
import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.achievements.AchievementListener;
import com.quadalix.bubbleunblock.event.KeyEventHandler;
import com.quadalix.bubbleunblock.game.TopBarAnimController.State;
import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.levels.LevelListMisc;
import com.quadalix.bubbleunblock.menu.AchievementDialog;
import com.quadalix.bubbleunblock.menu.AchievementDialogListener;
import com.quadalix.bubbleunblock.menu.MainMenuLoadReq;
import com.quadalix.bubbleunblock.menu.MainMenuLoaderCfg;
import com.quadalix.bubbleunblock.menu.MainOptionsMenu;
import com.quadalix.bubbleunblock.menu.MainOptionsMenuController;
import com.quadalix.bubbleunblock.menu.MenuState;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.sound.Sound;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.sound.VolumeController;
import com.quadalix.bubbleunblock.stats.Stats;
import com.quadalix.bubbleunblock.ui.ActionListener;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.DialogHideOverlay;
import com.quadalix.bubbleunblock.ui.DialogHideOverlayListener;
import com.quadalix.bubbleunblock.ui.NoActionOverlay;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.YesNoDialog;
import com.quadalix.bubbleunblock.ui.anim.DialogSlide;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideAnimListener;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelay;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelayListener;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDir;

/**
 * Acts as the single listener for buttons, keys, slide animations, board events, achievements and
 * the tap-to-hide overlay, so all screen state changes pass through this class.
 */
public class GameController implements KeyEventHandler,ActionListener,
        DialogSlideAnimListener,DefaultBoardModeListener,
        DialogSlideDelayListener,AchievementListener,AchievementDialogListener,
        DialogHideOverlayListener {
    // act
    private BubbleUnblockAct act;
    // screen overlays
    private DialogSlideAnim achievementSlideAnim;
    /**
     * The menu has its own animation, separate from dialogSlideAnim, so a dialog can slide out
     * while the menu slides in; isSlideInProgress checks both.
     */
    private DialogSlideAnim menuSlideAnim;
    /**
     * Shared by every centre dialog and the level-complete dialogs. achievementSlideAnim is not
     * part of isSlideInProgress, so an achievement popup never blocks input.
     */
    private DialogSlideAnim dialogSlideAnim;
    /**
     * Made visible when the level-complete or level-list-complete dialog starts sliding in.
     */
    private NoActionOverlay noActionOverlay;
    /**
     * Shown over a dialog or the menu once it has finished sliding in; its hideDialog callback
     * slides that same dialog away.
     */
    private DialogHideOverlay dialogHideOverlay;
    // bottom bar
    private BottomBar bottomBar;
    // menu/dialogs
    private MainOptionsMenu mainOptionsMenu;
    private YesNoDialog backDialog;
    private YesNoDialog levelResetDialog;
    private LevelComplDialog levelComplDialog;
    /**
     * Can be null; the key, visibility and delayed-slide paths check it before use.
     */
    private OkDialog tutorDialog;
    /**
     * Can be null like tutorDialog; its buttons are only matched when it is set.
     */
    private RateDialog rateDialog;
    /**
     * The setter accepts null and only registers the listener when a dialog is given.
     */
    private LevelListComplDialog levelListComplDialog;
    /**
     * Optional; while its delay runs, canPerformAction rejects buttons and the back and menu keys.
     */
    private DialogSlideDelay dialogSlideDelay;
    private AchievementDialog achievementDialog;
    // other
    private VolumeController volumeController;
    private TopBarAnimController topBarAnimController;
    private StarsBar starsBar;
    private MainOptionsMenuController mainOptionsMenuController;
    private LevelComplAnim levelComplAnim;
    // game controller
    private DefaultBoardMode defaultBoardMode;
    private GameScoring scoring;
    private GameStats stats;
    /**
     * Records which button on the level-complete dialog was pressed; it is read only when that
     * dialog's slide-out finishes.
     */
    private LevelComplAction levelComplAction;
    /**
     * Latch so the level-start top bar animation runs on the first enable only, not on every
     * re-enable after a dialog closes.
     */
    private boolean board1stEnable;
    // achievements
    private AchievementEngine achievementEngine;
    
    private LevelList levelList;
    /**
     * Index of the current level in levelList; the next level is always levelNo + 1.
     */
    private int levelNo;

    private SoundManager sndManager;
    private MusicManager musicManager;
    private Sound sndAction;
    private Sound sndSuccess;
    private Sound sndIllegalMove;
    
    /**
     * Wrapper over the activity's persisted state. Other methods create fresh GameState objects
     * over the same act.getState() for one-off writes.
     */
    private GameState gameState;
    
    /**
     * Stores only the core dependencies. Every handler dereferences setter-injected objects
     * (bottomBar, the dialogs, the slide animations) without null checks, so the setters must run
     * before any input or board event arrives.
     */
    GameController(BubbleUnblockAct act,LevelList levelList,int levelNo,
            SoundManager sndManager,MusicManager musicManager) {
        this.act = act;
        this.levelList = levelList;
        this.levelNo = levelNo;
        this.sndManager = sndManager;
        this.musicManager = musicManager;
        
        create();
    }

    private void create() {
        gameState = new GameState(act.getState());
        
        sndAction = sndManager.getSound(SoundAsset.UI_ACTION);
        sndSuccess = sndManager.getSound(SoundAsset.SUCCESS);
        sndIllegalMove = sndManager.getSound(SoundAsset.ILLEGAL_MOVE);
    }
    
    void setGameScoring(GameScoring scoring) {
        this.scoring = scoring;
    }
    
    void setGameStats(GameStats stats) {
        this.stats = stats;
    }
    
    void setTopBarAnimController(TopBarAnimController topBarAnimController) {
        this.topBarAnimController = topBarAnimController;
    }
    
    void setStarsBar(StarsBar starsBar) {
        this.starsBar = starsBar;
    }
    
    void setDialogHideOverlay(DialogHideOverlay dialogHideOverlay) {
        this.dialogHideOverlay = dialogHideOverlay;
    }
    
    void setNoActionOverlay(NoActionOverlay noActionOverlay) {
        this.noActionOverlay = noActionOverlay;
    }
    
    void setTutorDialog(OkDialog tutorDialog) {
        this.tutorDialog = tutorDialog;
        this.tutorDialog.setActionListener(this);
    }
    
    void setRateDialog(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
        this.rateDialog.setActionListener(this);
    }

    void setDialogSlideDelay(DialogSlideDelay dialogSlideDelay) {
        this.dialogSlideDelay = dialogSlideDelay;
        this.dialogSlideDelay.setListener(this);
    }
    
    void setLevelComplDialog(LevelComplDialog levelComplDialog) {
        this.levelComplDialog = levelComplDialog;
        this.levelComplDialog.setActionListener(this);
    }

    void setLevelComplAnim(LevelComplAnim levelComplAnim) {
        this.levelComplAnim = levelComplAnim;
    }
    
    void setLevelListComplDialog(
            LevelListComplDialog levelListComplDialog) {
        this.levelListComplDialog = levelListComplDialog;
        if (this.levelListComplDialog != null) {
            this.levelListComplDialog.setActionListener(this);
        }
    }
    
    void setBackDialog(YesNoDialog backDialog) {
        this.backDialog = backDialog;
        this.backDialog.setActionListener(this);
    }
    
    void setMainOptionsMenu(MainOptionsMenu mainOptionsMenu) {
        this.mainOptionsMenu = mainOptionsMenu;
        this.mainOptionsMenu.setActionListener(this);
        
        mainOptionsMenuController = new MainOptionsMenuController(
                mainOptionsMenu,
                sndManager,
                musicManager);
    }
    
    void setDialogSlideAnim(DialogSlideAnim dialogSlideAnim) {
        this.dialogSlideAnim = dialogSlideAnim;
        this.dialogSlideAnim.setDialogSlideAnimListener(this);
    }

    void setMenuSlideAnim(DialogSlideAnim menuSlideAnim) {
        this.menuSlideAnim = menuSlideAnim;
        this.menuSlideAnim.setDialogSlideAnimListener(this);
    }
    
    void setVolumeController(VolumeController volumeController) {
        this.volumeController = volumeController;
    }
    
    void setDefaultBoardMode(DefaultBoardMode defaultBoardMode) {
        this.defaultBoardMode = defaultBoardMode;
        this.defaultBoardMode.setDefaultBoardModeListener(this);
    }
    
    /**
     * Example: the first call with true starts startingLevel. Later calls from dialogs closing
     * only toggle the board, because board1stEnable stays true. Calls with false never set the
     * latch.
     */
    void setBoardControllerEnabled(boolean isEnabled) {
        defaultBoardMode.setEnabled(isEnabled);
        if (!board1stEnable && isEnabled) {
            board1stEnable = true;
            startingLevel();
        }
    }
    
    void setBottomBar(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
        this.bottomBar.setActionListener(this);
    }
    
    void setLevelResetDialog(YesNoDialog levelResetDialog) {
        this.levelResetDialog = levelResetDialog;
        this.levelResetDialog.setActionListener(this);
    }

    void setAchievementDialog(AchievementDialog achievementDialog) {
        this.achievementDialog = achievementDialog;
        this.achievementDialog.setListener(this);
    }
    
    void setAchievementSlideAnim(
            DialogSlideAnim achievementSlideAnim) {
        this.achievementSlideAnim = achievementSlideAnim;
        this.achievementSlideAnim.setDialogSlideAnimListener(this);
    }
    
    void setAchievementEngine(AchievementEngine achievementEngine) {
        this.achievementEngine = achievementEngine;
        this.achievementEngine.setListener(this);
    }

    // DialogSlideDelayListener
    /////////////////////////////////////////////////////////////////
    @Override
    public void slideDelayedDialog() {
        if (tutorDialog != null) {
            slideDialog(tutorDialog);
        }
        if (rateDialog != null) {
            slideDialog(rateDialog);
        }
    }
    /////////////////////////////////////////////////////////////////
    
    private boolean isSlideInProgress() {
        if (dialogSlideAnim.isInProgress() ||
                menuSlideAnim.isInProgress()) {
            return true;
        }
                
        return false;
    }
    
    /**
     * Gate for all buttons and for the back and menu keys. It refuses during any dialog or menu
     * slide, during a pending delayed slide, or while the board reports it is returning.
     */
    private boolean canPerformAction() {
        if (isSlideInProgress()) {
            return false;
        }
        
        if (dialogSlideDelay != null) {
            if (dialogSlideDelay.isInProgress()) {
                return false;
            }
        }
        
        if (defaultBoardMode.isReturning()) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Counts only tutor, level-complete, back and reset dialogs. The rate dialog, the
     * list-complete dialog and the menu are not included, so they do not stop the menu from
     * opening.
     */
    private boolean isDialogVisible() {
        if (
                (tutorDialog != null && tutorDialog.isVisible()) ||
                        levelComplDialog.isVisible() ||
                        backDialog.isVisible() ||
                        levelResetDialog.isVisible()) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Picks the dialog that opening the menu should close first. levelComplDialog is never
     * returned, so with it visible slideMainOptionsMenu returns early through isDialogVisible.
     */
    private Dialog getMenuSlideOutDialog() {
        if (tutorDialog != null && tutorDialog.isVisible()) {
            return tutorDialog;
        }
        if (backDialog.isVisible()) {
            return backDialog;
        }
        if (levelResetDialog.isVisible()) {
            return levelResetDialog;
        }
        if (rateDialog != null && rateDialog.isVisible()) {
            return rateDialog;
        }
        
        return null;
    }
    
    /**
     * Rules: no slide while another is running or while the menu is visible. The reset dialog may
     * slide in only when no other counted dialog is visible. Any other dialog, or the reset dialog
     * sliding out, is allowed. Example: pressing reset while the tutor is shown gives dialog ==
     * levelResetDialog, not visible, isDialogVisible true, so it returns false.
     */
    private boolean canSlideDialog(Dialog dialog) {
        if (isSlideInProgress()) {
            return false;
        }
        
        if (mainOptionsMenu.isVisible()) {
            return false;
        }
        
        if (dialog != levelResetDialog || 
                dialog.isVisible() ||
                !isDialogVisible()) {
            return true;
        }
        
        return false;
    }
    
    private void slideDialog(Dialog dialog) {
        if (!canSlideDialog(dialog)) {
            return;
        }
        
        if (mainOptionsMenu.isVisible()) {
            slideMainOptionsMenu();
        }
        
        // One call toggles the dialog: if hidden it slides in from the top to the centre, if shown
        // it slides back out to the top.
        if (!dialog.isVisible()) {
            dialogSlideAnim.slide(dialog,DialogSlideDir.TOP_TO_CENTER_IN);
        }
        else {
            dialogSlideAnim.slide(dialog,DialogSlideDir.CENTER_TO_TOP_OUT);
        }
    }
    
    /**
     * First slides out a closable dialog on dialogSlideAnim, then toggles the menu on
     * menuSlideAnim, so both run together. If only the level-complete dialog is visible, nothing
     * happens.
     */
    private void slideMainOptionsMenu() {
        if (isSlideInProgress()) {
            return;
        }
        
        Dialog menuDialog = getMenuSlideOutDialog();
        if (menuDialog != null) {
            slideDialog(menuDialog);
        }
        else if (isDialogVisible()) {
            return;
        }
        
        if (!mainOptionsMenu.isVisible()) {
            menuSlideAnim.slide(mainOptionsMenu,DialogSlideDir.BOTTOM_IN);
        }
        else {
            menuSlideAnim.slide(mainOptionsMenu,DialogSlideDir.BOTTOM_OUT);
        }
    }
    
    // ActionListener
    ///////////////////////////////////////////////////////////////
    @Override
    public void actionPerformed(Component component) {
        if (!canPerformAction()) {
            return;
        }
        
        // level reset
        if (component == bottomBar.getLevelResetButton()) {
            sndManager.play(sndAction);
            slideDialog(levelResetDialog);
        }
        // back
        else if (component == bottomBar.getPauseButton()) {
            sndManager.play(sndAction);
            slideDialog(backDialog);
        }
        // tutor
        else if (component == bottomBar.getTutorButton()) {
            sndManager.play(sndAction);
            slideDialog(tutorDialog);
        }
        // no reset
        else if (component == levelResetDialog.getNoButton()) {
            sndManager.play(sndAction);
            slideDialog(levelResetDialog);
        }
        // yes reset
        else if (component == levelResetDialog.getYesButton()) {
            sndManager.play(sndAction);
            // The board resets before the dialog leaves, so the player sees the fresh board once
            // it slides away.
            resetLevel();
            slideDialog(levelResetDialog);
        }
        // tutor ok
        else if (tutorDialog != null && component == tutorDialog.getOkButton()) {
            sndManager.play(sndAction);
            slideDialog(tutorDialog);
        }
        // replay
        else if (component == levelComplDialog.getReplayButton()) {
            sndManager.play(sndAction);
            levelComplAction = LevelComplAction.REPLAY;
            slideDialog(levelComplDialog);
        }
        // next
        else if (component == levelComplDialog.getNextButton()) {
            sndManager.play(sndAction);
            levelComplAction = LevelComplAction.NEXT;
            // Persists whether the list-complete dialog will follow. That is true when the level
            // just finished is the last one in the list.
            gameState.putLevelListComplDialog(
                    levelList.isLast(levelNo));
            slideDialog(levelComplDialog);
        }
        // menu
        else if (component == levelComplDialog.getMenuButton()) {
            sndManager.play(sndAction);
            levelComplAction = LevelComplAction.MENU;
            slideDialog(levelComplDialog);
        }
        // levelListComplDialog ok
        else if (levelListComplDialog != null &&
                component == levelListComplDialog.getOkButton()) {
            sndManager.play(sndAction);
            slideDialog(levelListComplDialog);
        }
        // yes to leave menu
        else if (component == backDialog.getYesButton()) {
            sndManager.play(sndAction);
            goToMenu();
        }
        // no leave menu
        else if (component == backDialog.getNoButton()) {
            sndManager.play(sndAction);
            slideDialog(backDialog);
        }
        // quit by main options menu
        else if (component == mainOptionsMenu.getQuitButton()) {
            // Exits directly, with no click sound and no achievement session end, unlike goToMenu.
            act.exitGame();
        }
        else {
            if (rateDialog != null) {
                if (component == rateDialog.getRateButton()) {
                    sndManager.play(sndAction);
                    slideDialog(rateDialog);
                    // The dialog starts sliding out before the rate link opens.
                    rateGame();
                    return;
                }
                if (component == rateDialog.getCancelButton()) {
                    sndManager.play(sndAction);
                    slideDialog(rateDialog);
                    return;
                }
            }
            // main options menu
            mainOptionsMenuController.actionPerformed(component);
        }
    }
    ///////////////////////////////////////////////////////////////
    
    // KeyEventHandler
    ///////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode) {
        boolean isHandled = true;
        
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeController.dec();
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeController.inc();
        }
        else if (!canPerformAction()) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                isHandled = false;
                break;
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tutorDialog != null && tutorDialog.isVisible()) {
                sndManager.play(sndAction);
                slideDialog(tutorDialog);
            }
            else if (rateDialog != null && rateDialog.isVisible()) {
                sndManager.play(sndAction);
                slideDialog(rateDialog);
            }
            else if (mainOptionsMenu.isVisible()) {
                sndManager.play(sndAction);
                slideMainOptionsMenu();
            }
            else if (levelResetDialog.isVisible()) {
                sndManager.play(sndAction);
                slideDialog(levelResetDialog);
            }
            else if (!levelComplDialog.isVisible()) {
                if (levelListComplDialog != null &&
                        levelListComplDialog.isVisible()) {
                    sndManager.play(sndAction);
                    slideDialog(levelListComplDialog);
                }
                else {
                    sndManager.play(sndAction);
                    slideDialog(backDialog);
                }
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            sndManager.play(sndAction);
            // Refreshes the menu contents before it slides in.
            mainOptionsMenuController.updateMenu();
            slideMainOptionsMenu();
        }
        else {
            isHandled = false;
        }
        
        return isHandled;
    }
    ///////////////////////////////////////////////////////////////
    
    // DialogSlideAnimListener
    ///////////////////////////////////////////////////////////////
    @Override
    public void dialogSlideStarting(Dialog dialog,DialogSlide slide) {
        if (dialog == mainOptionsMenu) {
            if (slide == DialogSlideDir.BOTTOM_IN) {
                mainOptionsMenu.setVisible(true);
                setBoardControllerEnabled(false);
                stats.pause();
            }
            if (slide ==  DialogSlideDir.BOTTOM_OUT) {
                mainOptionsMenu.setEnabled(false);
            }
        }
        
        if (dialog == achievementDialog &&
                slide == DialogSlideDir.TOP_IN) {
            // The ad banner is hidden while an achievement is shown and restored on TOP_OUT
            // finish.
            act.getAdBanner().setVisible(false);
            dialog.setVisible(true);
        }
        
        if (dialog == levelComplDialog &&
                slide == DialogSlideDir.TOP_TO_CENTER_IN) {
            noActionOverlay.setVisible(true);            
        }
        if (dialog == levelListComplDialog &&
                slide == DialogSlideDir.TOP_TO_CENTER_IN) {
            noActionOverlay.setVisible(true);            
        }

        if (slide == DialogSlideDir.TOP_TO_CENTER_IN) {
            dialog.setVisible(true);
            setBoardControllerEnabled(false);
            stats.pause();
        }
        if (slide == DialogSlideDir.CENTER_TO_TOP_OUT) {
            dialog.setEnabled(false);
        }
    }

    @Override
    public void dialogSlideFinished(Dialog dialog,DialogSlide slide) {
        if (dialog == levelComplDialog) {
            if (slide == DialogSlideDir.TOP_TO_CENTER_IN) {
                levelComplAnim.start();
                levelComplDialog.setEnabled(true);
            }
            if (slide == DialogSlideDir.CENTER_TO_TOP_OUT) {
                levelComplDialog.setVisible(false);
                gameState.putLevelComplDialog(false);
                
                if (levelComplAction == LevelComplAction.NEXT) {
                    // Only when this is not the last level: persist levelNo + 1, then reload the
                    // game screen. On the last level the list-complete dialog slides in instead.
                    if (!levelList.isLast(levelNo)) {
                        goToNextLevel();
                        GameLoadReq.enqueue(act);
                    }
                    else {
                        slideDialog(levelListComplDialog);
                    }
                }
                if (levelComplAction == LevelComplAction.REPLAY) {
                    // Persists the same level, resets the board and stars, then reloads.
                    goToThisLevel();
                    resetLevel();
                    GameLoadReq.enqueue(act);
                }
                if (levelComplAction == LevelComplAction.MENU) {
                    goToMenu();
                }
            }
        }
        else if (dialog == levelListComplDialog &&
                slide == DialogSlideDir.CENTER_TO_TOP_OUT) {
            gameState.putLevelListComplDialog(false);
            goToDifficultyMenu();
        }
        else if (dialog == mainOptionsMenu) {
            if (slide == DialogSlideDir.BOTTOM_IN) {
                mainOptionsMenu.setEnabled(true);
                dialogHideOverlay.show(mainOptionsMenu);
            }
            if (slide == DialogSlideDir.BOTTOM_OUT) {
                mainOptionsMenu.setVisible(false);
                setBoardControllerEnabled(true);
                stats.resume();
                dialogHideOverlay.hide();
            }
        }
        else {
            // Achievement slides use TOP_IN and TOP_OUT, so the generic centre-slide branches
            // below never fire for them.
            if (dialog == achievementDialog) {
                if (slide == DialogSlideDir.TOP_IN) {
                    achievementDialog.startAnim();
                }
                if (slide == DialogSlideDir.TOP_OUT) {
                    act.getAdBanner().setVisible(true);
                    dialog.setVisible(false);
                }
            }

            if (slide == DialogSlideDir.TOP_TO_CENTER_IN) {
                dialog.setEnabled(true);
                dialogHideOverlay.show(dialog);
            }
            if (slide == DialogSlideDir.CENTER_TO_TOP_OUT) {
                dialog.setVisible(false);
                setBoardControllerEnabled(true);
                stats.resume();
                dialogHideOverlay.hide();
            }
        }
    }
    ///////////////////////////////////////////////////////////////
    
    private void rateGame() {
        GameState gameState = new GameState(act.getState());
        gameState.setRated();
        
        act.openRateURI();
    } 

    /**
     * Resets the board, move and time stats, and stars to GameState.MAX_STAR_COUNT in both the bar
     * and persisted state. The top bar then fades stars out, flashes the level number and fades
     * the stars back in.
     */
    private void resetLevel() {
        defaultBoardMode.resetLevel();

        stats.reset();
        starsBar.setStarCount(GameState.MAX_STAR_COUNT);

        gameState.putStarCount(GameState.MAX_STAR_COUNT);
        
        topBarAnimController.anim(new State[] {
                State.STARS_FADE_OUT,
                State.LEVEL_NO_FADE_IN,
                State.LEVEL_NO_DELAY,
                State.LEVEL_NO_FADE_OUT,
                State.STARS_FADE_IN
        });
    }

    /**
     * Only raises the stored unlock point, never lowers it. Example: levelNo 4 with saved 3 stores
     * 5; with saved 7 nothing changes.
     */
    private void saveNextLevelNo() {
        int nextLevelNo = levelNo + 1;
        int nextLevelNoSaved = levelList.getNextNo();    
        
        if (nextLevelNo > nextLevelNoSaved) {
            levelList.setNextNo(nextLevelNo);
        }
    }
    
    /**
     * Writes the target level into persisted state; the caller then enqueues GameLoadReq.
     */
    private void goToNextLevel() {
        int nextLevelNo = levelNo + 1;
        GameState gameState = new GameState(act.getState());
        gameState.goToLevel(levelList,nextLevelNo);
    }
    
    private void goToThisLevel() {
        GameState gameState = new GameState(act.getState());
        gameState.goToLevel(levelList,levelNo);
    }
    
    /**
     * Closes the achievement session for this level list before the main menu load is queued.
     */
    private void goToMenu() {
        achievementEngine.sessionEnded(levelList);
        MainMenuLoadReq.enqueue(act);
    }
    
    /**
     * Sets the menu to open on the difficulty screen. The buy-level-packs dialog is requested when
     * LevelListMisc.isLastUnlocked reports true for this list.
     */
    private void goToDifficultyMenu() {
        MenuState menuState = new MenuState(act.getState());
        menuState.setDifficultyMenu();
        
        MainMenuLoaderCfg cfg = new MainMenuLoaderCfg();
        cfg.setShowBuyLevelPacksDialog(LevelListMisc.isLastUnlocked(
                levelList,
                act.getAssets(),
                act.getState()));
        
        MainMenuLoadReq.enqueue(act,cfg);
    }

    // DefaultBoardModeListener
    ///////////////////////////////////////////////////////////////
    @Override
    public void bubbleMoved() {
        stats.incMoveCount();
        
        scoring.init(levelNo,stats.getMoveCount(),stats.getTime());
        
        starsBar.setStarCount(scoring.getStarCount());
        gameState.putStarCount(scoring.getStarCount());
    }

    @Override
    public void invalidMove() {
        sndManager.play(sndIllegalMove,true);
    }
    
    @Override
    public void illegalMove() {
        sndManager.play(sndIllegalMove,true);
    }
    ///////////////////////////////////////////////////////////////
    
    private boolean updateScoreState(ScoreState scoreState) {
        boolean isScoreImproved = false;
        
        int score = scoring.getFinalScore();
        int scoreSaved = scoreState.getScore(levelList,levelNo);
        if (scoreSaved == ScoreState.NO_VALUE || score > scoreSaved) {
            scoreState.setScore(levelList,levelNo,score);
        }
        
        int stars = scoring.getStarCount();
        int starsSaved = scoreState.getStars(levelList,levelNo);
        if (starsSaved == ScoreState.NO_VALUE || stars > starsSaved) {
            scoreState.setStars(levelList,levelNo,stars);
        }
        
        if (scoreSaved != ScoreState.NO_VALUE && score > scoreSaved) {
            isScoreImproved = true;
        }
        
        return isScoreImproved;
    }
    
    // DefaultBoardModeListener
    ///////////////////////////////////////////////////////////////
    @Override
    public void levelSolved() {
        // When Stats.doGather() is true, the raw move count and time are recorded for this level.
        if (Stats.doGather()) {
            Stats.setLevelMinMoves(
                    levelList,
                    levelNo,
                    stats.getMoveCount());
            Stats.setLevelTime(
                    levelList,
                    levelNo,
                    stats.getTime());
        }

        // Time is frozen before scoring.init reads it, so the final score matches the moment of
        // solving.
        stats.pause();

        saveNextLevelNo();
        sndManager.play(sndSuccess,true);

        setBoardControllerEnabled(false);
        // Recomputes with the final figures; getFinalScore and getStarCount below read this
        // result.
        scoring.init(levelNo,stats.getMoveCount(),stats.getTime());
        
        // scoring
        ScoreState scoreState = new ScoreState(act.getState());
        boolean isScoreImproved = updateScoreState(scoreState);
        if (isScoreImproved) {
            achievementEngine.scoreImproved();
        }
        
        // achievements
        achievementEngine.levelSolved(levelList,levelNo,scoring.getStarCount());
        
        levelComplDialog.setStarCount(scoring.getStarCount());
        // Counter and score texts start blank and the final label fully transparent before the
        // dialog appears.
        levelComplDialog.setCounterText("");
        levelComplDialog.setCounterValue("");
        levelComplDialog.setScoreText("");
        levelComplDialog.setFinalLabelAlpha(0.0f);
        levelComplDialog.setImprovedVisible(isScoreImproved);
        
        gameState.putScoreImproved(isScoreImproved);
        gameState.putStarCount(scoring.getStarCount());
        // Persists that the level-complete dialog is showing, along with its score and star
        // values.
        gameState.putLevelComplDialog(true);
        
        slideDialog(levelComplDialog);
    }
    ///////////////////////////////////////////////////////////////
    
    // AchievementListener
    //////////////////////////////////////////////////////////////
    @Override
    public void gained(Achievement achievement) {
        achievementDialog.add(achievement);
        achievementSlideAnim.slide(achievementDialog,DialogSlideDir.TOP_IN);
    }
    //////////////////////////////////////////////////////////////
    
    // AchievementDialogListener
    //////////////////////////////////////////////////////////////
    @Override
    public void hideAchievementDialog() {
        achievementSlideAnim.slide(achievementDialog,DialogSlideDir.TOP_OUT);
    }
    //////////////////////////////////////////////////////////////

    // DialogHideOverlayListener
    //////////////////////////////////////////////////////////////
    @Override
    public void hideDialog(Dialog dialog) {
        dialogHideOverlay.hide();
        sndManager.play(sndAction);
        if (dialog == mainOptionsMenu) {
            slideMainOptionsMenu();
        }
        else {
            slideDialog(dialog);
        }
    }
    //////////////////////////////////////////////////////////////
    
    private void startingLevel() {
        topBarAnimController.anim(new State[] {
                State.LEVEL_NO_FADE_IN,
                State.LEVEL_NO_DELAY,
                State.LEVEL_NO_FADE_OUT,
                State.STARS_FADE_IN
        });
    }
}
