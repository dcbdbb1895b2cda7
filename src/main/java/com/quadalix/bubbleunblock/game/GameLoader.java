/*
 * Builds the game screen: it reads the saved GameState to choose the level pack and level, loads
 * that level, starts the pack's music and adds every screen part to one top Container, one after
 * another. Almost every part it creates is also handed to a single GameController. Touch events go
 * to the top container and key events go to the controller. Dialog visibility at start comes from
 * saved GameState flags, so a level-complete or pack-complete dialog that was open comes back when
 * the screen is rebuilt. load must create gameController, gameState, level and top before it calls
 * createBoard, which reads all four.
 */
package com.quadalix.bubbleunblock.game;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.BubbleUnblockAct;
import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.billing.BillingController;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.SoundAsset;
import com.quadalix.bubbleunblock.init.AppStartListener;
import com.quadalix.bubbleunblock.init.InitState;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.levels.LevelTutor;
import com.quadalix.bubbleunblock.loader.DefaultLoader;
import com.quadalix.bubbleunblock.menu.AchievementDialog;
import com.quadalix.bubbleunblock.menu.MainOptionsMenu;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.sound.VolumeController;
import com.quadalix.bubbleunblock.sound.VolumeDialog;
import com.quadalix.bubbleunblock.sound.VolumeManager;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.tutor.TutorDialogBuilder;
import com.quadalix.bubbleunblock.tutor.TutorState;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.ComponentModel;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.DialogHideOverlay;
import com.quadalix.bubbleunblock.ui.HAlign;
import com.quadalix.bubbleunblock.ui.NoActionOverlay;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.TextDialogBuilder;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.VAlign;
import com.quadalix.bubbleunblock.ui.YesNoDialog;
import com.quadalix.bubbleunblock.ui.anim.ComponentChangeAnim;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideAnim;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelay;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDir;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

/**
 * <p>Loads game.</p>
 */
public class GameLoader extends DefaultLoader {
	/**
	 * Bubble board.
	 */
    private Board board;
    /**
     * Top-level component.
     */
    private Container top;    
    /**
     * Controller for board.
     */
    private DefaultBoardMode boardController;
    /**
     * Board drawer.
     */
    private BoardDrawer boardDrawer;
    /**
     * Bounds of board.
     */
    private Bounds boardBounds;
    /**
     * Game controller.
     */
    private GameController gameController;
    /**
     * State of game.
     */
    private GameState gameState;
    /**
     * Level.
     */
    private Level level;
    
	public GameLoader(BubbleUnblockAct bubbleUnblockAct) {
		super(bubbleUnblockAct);
	}
	
    /**
     * Creates the board inside boardMaxBounds and stacks the board drawer, the optional
     * color-blind drawer, the bubble float effect and the board controller on top. All of them get
     * the same adjusted boardBounds, so they cover one area.
     */
    private void createBoard(GL10 gl,Bounds boardMaxBounds) {
		// create board
		board = new Board(level,
		                  boardMaxBounds.width,
		                  boardMaxBounds.height,
		                  gameState);
		// create board bounds
		boardBounds = new Bounds(0,
		                         0,
		                         board.getBoardWidth(),
		                         board.getBoardHeight());		
		// This first centers the board's whole rectangle. The adjustment below then moves it again
		// so that the level's occupied area, not the full board, ends up centered.
		boardBounds.align(boardMaxBounds,HAlign.CENTER,VAlign.CENTER);
		// adjust
		Bounds levelBounds = board.getLevelBounds();
		// The centered start of a level-width span inside the board, minus the level's actual x,
		// gives the shift. For a board width of 1.0, a level width of 0.6 and a level x of 0.1,
		// the centered start is 0.2, so the board moves right by 0.1.
		float adjustX = HAlign.CENTER.align(board.getBoardWidth(),
		                                    levelBounds.width) - 
		                levelBounds.x;
		float adjustY = VAlign.CENTER.align(board.getBoardHeight(),
		                                    levelBounds.height) - 
		                levelBounds.y;
		boardBounds.x += adjustX;
		boardBounds.y += adjustY;
		                                    
		
		// add board drawer
		boardDrawer = new BoardDrawer(gl,board);
		boardDrawer.setBounds(boardBounds);
		top.addComponent(boardDrawer);
		
		// The color-blind layer is added only when it is enabled in the saved state. It sits right
		// after the board drawer and uses the same bounds.
		if (gameState.getColorBlind() == true) {
			// add color blind drawer
			ColorBlindDrawer colorBlindDrawer = new ColorBlindDrawer(gl,board);
			colorBlindDrawer.setBounds(boardBounds);
			top.addComponent(colorBlindDrawer);
		}
		
		// add bubble float effect
		BubbleFloatEffect bubbleFloatEffect = new BubbleFloatEffect( 
		    board.getBoardBubbles());
		top.addComponent(bubbleFloatEffect);
		    
		// create board controller
		boardController = new DefaultBoardMode(board,boardDrawer,
		                                       bubbleFloatEffect);
		boardController.setBounds(boardBounds);
		top.addComponent(boardController);	
									
		// pass board controller to game controller
		gameController.setDefaultBoardMode(boardController);	
    }
    
	/**
	 * Returns false whenever the user has already rated. Otherwise it returns true only when
	 * levelNo equals one of the entries in RateDialog.RATE_LEVELS.
	 */
	private boolean doShowRateDialog(int levelNo,GameState gameState) {
		// determine rating
		boolean rated = gameState.getRated();
		if (rated == true) {
			return false;
		}
		
		// check for the particular levels
		for (int rateLevelNo:RateDialog.RATE_LEVELS) {
			if (levelNo == rateLevelNo) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reading and setting the flag has a side effect: the first call for a tutor name returns
	 * true, and later calls with the same state return false. load calls this only when the level
	 * has a tutor dialog.
	 */
	private boolean doShowTutorDialog(String tutorName) {
		TutorState tutorState = new TutorState(getActivity().getState());
		
		boolean shown = tutorState.getShown(tutorName);
		tutorState.setShown(tutorName,true);
		
		return shown == false;
	}
    
	/**
	 * Builds a three-paragraph yes/no dialog. The middle paragraph is the game_back_dialog_0 text
	 * with the level number filled in, and the last paragraph holds three lines.
	 */
	private YesNoDialog createBackDialog(GL10 gl,
			                             AssetManager assetManager,
			                             int levelNo) {
		Font font = getFonts().getSmallFont(gl,assetManager);
		String levelLine = UIMisc.getText(StrRes.get("game_back_dialog_0",
		                                             Integer.toString(levelNo)));
		TextDialogBuilder.Para lines[] = new TextDialogBuilder.Para[] {
		    new TextDialogBuilder.Para(font,
		        UIMisc.getText(StrRes.get("game_back_dialog_1"))),
	        new TextDialogBuilder.Para(font,levelLine),
	        new TextDialogBuilder.Para(font,
	            UIMisc.getText(StrRes.get("game_back_dialog_2")),		     
	            UIMisc.getText(StrRes.get("game_back_dialog_3")),
	            UIMisc.getText(StrRes.get("game_back_dialog_4")))	        
		};
		
		return new YesNoDialog(gl,
				               assetManager,
				               getFonts(),
				               lines);
	}
	
	/**
	 * Puts the level-complete dialog straight into its finished look (counter hidden, final label
	 * shown) instead of replaying the count. The improved flag and the star count come from
	 * gameState, and the score comes from ScoreState for this pack and level.
	 */
	private void showLevelComplDialog(LevelComplDialog levelComplDialog,
	                                  StateProperties state,
	                                  LevelList levelList,
	                                  int levelNo) {
		// hide counter, show final label, improved label as saved
		levelComplDialog.setCounterAlpha(0);
		levelComplDialog.setFinalLabelAlpha(1);
		levelComplDialog.setImprovedVisible(gameState.getScoreImproved());
		
		// set score
		ScoreState scoreState = new ScoreState(state);
		levelComplDialog.setStarCount(gameState.getStarCount());
		levelComplDialog.setScoreText(
		    Integer.toString(scoreState.getScore(levelList,levelNo)));
		
		DialogSlideDir.TOP_TO_CENTER_IN.slide(levelComplDialog,1);
	}
	
	/**
	 * The dialog is made visible before the slide starts, because load creates it without hiding
	 * it.
	 */
	private void showLevelListComplDialog(LevelListComplDialog 
	                                          levelListComplDialog) {
		levelListComplDialog.setVisible(true);		
		DialogSlideDir.TOP_TO_CENTER_IN.slide(levelListComplDialog,1);
	}
	
	/**
	 * Builds the whole screen in one pass. The order matters: gameController must exist before
	 * createBoard and the set* calls, and the tutor dialog decision must come before the rate
	 * dialog check.
	 */
	@Override
	protected void load(GL10 gl) {
		AssetManager assetManager = getActivity().getAssets();
		top = new Container();

		// create sound manager
		SoundAsset soundAssets[] = new SoundAsset[] {
		    SoundAsset.ILLEGAL_MOVE,	
		    SoundAsset.SUCCESS,
		    SoundAsset.UI_ACTION,
		};
		// Only three sounds are loaded: illegal move, success and UI action.
		SoundManager soundManager = createSoundManager(getActivity().
		                                               getState(),
		                                               soundAssets);
		StateProperties state = getActivity().getState();
		
		// read state
		gameState = new GameState(state);
		int levelNo = gameState.getLevelNo();
		String levelListDir = gameState.getLevelListDir();
		
		// get level
		LevelList levelList = new LevelList(levelListDir, 
		                                    assetManager,
		                                    state);
		// The level number is clamped only from above, so a saved number past the end of the pack,
		// such as 55 in a 50-level pack, loads the last level.
		if (levelNo > levelList.getLastNo()) {
			levelNo = levelList.getLastNo();
		}
		level = levelList.loadLevel(levelNo);
		
		// play music
		String musicRes = levelList.getProps().getMusicRes();
		// The pack's music name is resolved as a raw resource in the activity's own package.
		int resId = getActivity().getResources().getIdentifier(musicRes,
		                                                       "raw",
		                                                       getActivity().
		                                                       getClass().
		                                                       getPackage().
		                                                       getName());
		MusicManager musicManager = playMusic(resId);
		
		// add background
		Component background = createBackground(gl, 
		                                        levelList.getProps().getBgTex());
		top.addComponent(background);
		
		// create game controller
		gameController = new GameController(getActivity(),
		                                    levelList,
		                                    levelNo,
		                                    soundManager,
		                                    musicManager);
			
		// determine if level has tutor
		String tutorName = LevelTutor.getTutorName(levelList,levelNo);
			                                                          
		// create bottom panel with back button
		float topBarHeight = getFonts().getDefaultFont(gl,assetManager).
		                     getHeight() * 1.25f;
		// Both bar heights scale with the default font height. A font height of 0.1 gives 0.125
		// for the top bar and 0.15 for the bottom bar.
		float bottomBarHeight = getFonts().getDefaultFont(gl,assetManager).
		                        getHeight() * 1.5f;
		
		// The bottom bar spans the full width, from x -1 across a width of 2, at the bottom edge.
		// The last argument tells it whether this level has a tutor.
		BottomBar bottomBar = new BottomBar(gl,
		                                    assetManager,		                                    
		                                    levelNo,
		                                    getFonts(),
		                                    new Bounds(-1,-1,2,bottomBarHeight),
		                                    tutorName != null);
		top.addComponent(bottomBar);
		gameController.setBottomBar(bottomBar);
		
		// create board
		float adBannerHeight = getAdBanner().getAdBannerGLHeight();
		// The board area starts above the bottom bar and fills what is left of the height of 2
		// after both bars and the ad banner. With a bottom bar of 0.15, a top bar of 0.125 and a
		// banner of 0.2, it starts at y -0.85 with height 1.525. The top bar then sits from 0.675
		// to 0.8, leaving 0.2 above it.
		Bounds boardMaxBounds = new Bounds(-1,											
											-1 + bottomBarHeight,
											2,
											2 - bottomBarHeight - 
										    topBarHeight - 
										    adBannerHeight);
		createBoard(gl,boardMaxBounds);
		
		// level number and stars bars bounds		
		Bounds topBarBounds = new Bounds(-1,
		                                 boardMaxBounds.y + 
		                                 boardMaxBounds.height,
		                                 2,topBarHeight);
		
		// create level number bar
	    LevelNoBar levelNoBar = new LevelNoBar(gl,
	                                           assetManager,
	                                           getFonts(),
	                                           topBarBounds,	                                          
	                                           levelNo);
	    // The level number bar and the stars bar share topBarBounds and both start fully
	    // transparent. TopBarAnimController gets both of them together with the
	    // ComponentChangeAnim added below.
	    levelNoBar.setAlpha(0);
		top.addComponent(levelNoBar,topBarBounds);
	    
		// create top bar
		StarsBar starsBar = new StarsBar(gl,assetManager,getFonts(),
			                             topBarBounds);
		// When no star count is saved, GameState returns MAX_STAR_COUNT.
		starsBar.setStarCount(gameState.getStarCount());
		starsBar.setAlpha(0);
		top.addComponent(starsBar,topBarBounds);
		gameController.setStarsBar(starsBar);
		
		// top bar animation controller
		ComponentChangeAnim componentChangeAnim = new ComponentChangeAnim();
		top.addComponent(componentChangeAnim);
		
		TopBarAnimController topBarAnimController = 
	            new TopBarAnimController(componentChangeAnim,
	                                     starsBar,
	                                     levelNoBar);
		gameController.setTopBarAnimController(topBarAnimController);
		
		// game scoring
		GameScoring gameScoring = new GameScoring(levelList);
		gameController.setGameScoring(gameScoring);

		// game stats
		GameStats gameStats = new GameStats(gameState);
		gameController.setGameStats(gameStats);
		top.addComponent(gameStats);
		
		// create dialog hide overlay
		DialogHideOverlay dialogHideOverlay = new DialogHideOverlay(
		    gameController);
		// The dialog-hide overlay starts hidden and reports to gameController.
		dialogHideOverlay.hide();
		top.addComponent(dialogHideOverlay);
		gameController.setDialogHideOverlay(dialogHideOverlay);
		
		// no action overlay
		NoActionOverlay noActionOverlay = new NoActionOverlay();
		// The no-action overlay covers the full screen. It stays hidden unless a completion dialog
		// is restored further down.
		noActionOverlay.setBounds(Bounds.createFullScreen());
		noActionOverlay.setVisible(false);
		top.addComponent(noActionOverlay);
		gameController.setNoActionOverlay(noActionOverlay);
		
		// create level reset dialog
		YesNoDialog levelResetDialog = new YesNoDialog(
		    gl,
            assetManager,
            getFonts(),		    
            StrRes.get("level_reset_dialog_0"),
            StrRes.get("level_reset_dialog_1"));
		levelResetDialog.setVisible(false);
		top.addComponent(levelResetDialog);
		gameController.setLevelResetDialog(levelResetDialog);
		
		// create tutor dialog
		OkDialog tutorDialog = null;
		// A tutor dialog exists only when LevelTutor names one for this level.
		if (tutorName != null) {
			tutorDialog = TutorDialogBuilder.build(gl,
	                                               assetManager,
	                                               tutorName,	                                               
	                                               getFonts());
			tutorDialog.setVisible(false);
			top.addComponent(tutorDialog);		
			gameController.setTutorDialog(tutorDialog);
		}
		
		// rate dialog
		RateDialog rateDialog = null;
		// A level that has a tutor dialog never gets a rate dialog, even when it is in the rate
		// list and the user has not rated.
		if (tutorDialog == null && doShowRateDialog(levelNo,gameState)) {
			rateDialog = new RateDialog(gl,
					                    assetManager,
					                    getFonts());
			rateDialog.setVisible(false);
			top.addComponent(rateDialog);		
			gameController.setRateDialog(rateDialog);
		}		
				
		// delay board controller
		if ((tutorDialog != null && doShowTutorDialog(tutorName)) ||
		    rateDialog != null) {
			// Board input starts disabled whenever a dialog is due: the tutor dialog on its first
			// showing, or the rate dialog. The controller then gets a DialogSlideDelay. Because of
			// short-circuit evaluation, the tutor is marked as shown only when a tutor dialog
			// exists.
			DialogSlideDelay dialogSlideDelay = new DialogSlideDelay();
			top.addComponent(dialogSlideDelay);
			gameController.setDialogSlideDelay(dialogSlideDelay);
			gameController.setBoardControllerEnabled(false);
		}
		else {
			gameController.setBoardControllerEnabled(true);
		}
		
		// create level complete dialog
		LevelComplDialog levelComplDialog = new LevelComplDialog(
		    gl,
            assetManager,
            getFonts());
		top.addComponent(levelComplDialog);
		gameController.setLevelComplDialog(levelComplDialog);
		// Visibility comes from the saved flag, so a level-complete dialog that was open before
		// the screen was rebuilt shows again.
		levelComplDialog.setVisible(gameState.getLevelComplDialog());
	
		// show level completed dialog & no action overlay
		if (gameState.getLevelComplDialog() == true) {
			// The overlay is made visible along with the restored dialog, and the dialog is set
			// straight to its final score state.
			noActionOverlay.setVisible(true);			
			showLevelComplDialog(levelComplDialog,state,levelList,levelNo);
		}	
		
		// level complete animation
		LevelComplAnim levelComplAnim = new LevelComplAnim(levelComplDialog,
		                                                   gameScoring);
		top.addComponent(levelComplAnim);
		gameController.setLevelComplAnim(levelComplAnim);
		
		// create level pack complete dialog
		if (levelList.isLast(levelNo) == true) {
			// The pack-complete dialog is created, and passed to the controller, only on the
			// pack's last level.
			LevelListComplDialog levelListComplDialog =	new 
					LevelListComplDialog(gl,
					    		         assetManager,
					    		         getFonts(),
					    		         levelList);
			top.addComponent(levelListComplDialog);
			gameController.setLevelListComplDialog(levelListComplDialog);
			
			if (gameState.getLevelListComplDialog() == true) {
				noActionOverlay.setVisible(true);
				showLevelListComplDialog(levelListComplDialog);	
			}
			else {
				levelListComplDialog.setVisible(false);
			}
		}
		
	    // back dialog
		YesNoDialog backDialog = createBackDialog(gl,assetManager,levelNo);		
		// The back dialog is built ahead of time and kept hidden until it is needed.
		backDialog.setVisible(false);
		top.addComponent(backDialog);		
		gameController.setBackDialog(backDialog);
		
		// create menu dialog
		MainOptionsMenu mainOptionsMenu = new MainOptionsMenu(gl,
		                                                      assetManager,
		                                                      getFonts());
		mainOptionsMenu.setVisible(false);
		top.addComponent(mainOptionsMenu);

		gameController.setMainOptionsMenu(mainOptionsMenu);
    
		// dialog slide animation
		DialogSlideAnim dialogSlideAnim = new DialogSlideAnim(400);
		// Dialogs, the menu and the achievement dialog each get their own DialogSlideAnim, all
		// with the argument 400. Each slide is driven separately.
		top.addComponent(dialogSlideAnim);				
		gameController.setDialogSlideAnim(dialogSlideAnim);		
		
		// dialog slide animation (menu)
		DialogSlideAnim menuSlideAnim = new DialogSlideAnim(400);
		top.addComponent(menuSlideAnim);				
		gameController.setMenuSlideAnim(menuSlideAnim);
		
		// volume controller and dialog
		VolumeManager volumeManager = new VolumeManager(
		    getActivity().getAudioManager());
		// The volume dialog's scale is sized from the audio manager's maximum volume.
		VolumeDialog volumeDialog = new VolumeDialog(gl,
                                        assetManager,
                                        getFonts(),		                                
		                                volumeManager.getMaxVolume());
		volumeDialog.setVisible(false);
		top.addComponent(volumeDialog);
		
		VolumeController volumeController = new VolumeController(volumeDialog,
		                                                         volumeManager);
		
		top.addComponent(volumeController);
		gameController.setVolumeController(volumeController);
		
		// achievement dialog and animation
		AchievementDialog achievementDialog = new AchievementDialog(gl,
				                                                    assetManager,
				                                                    getFonts());
		achievementDialog.setVisible(false);
		top.addComponent(achievementDialog);
		
		gameController.setAchievementDialog(achievementDialog);
		
		DialogSlideAnim achievementDialogSlideAnim = new DialogSlideAnim(400);
		top.addComponent(achievementDialogSlideAnim);
		gameController.setAchievementSlideAnim(achievementDialogSlideAnim);	
		
		// create achievement engine
		AchievementEngine achievementEngine = new AchievementEngine(
				                                               assetManager,
		                                                       state);
		// The same engine is also registered as an app-start listener below.
		gameController.setAchievementEngine(achievementEngine);
				
	    // remember the current loader
		InitState initState = new InitState(state);
		// The saved state records "Game" as the current loader.
		initState.setLoader("Game");
		
		// create and register billing controller
		BillingController billingController = new BillingController(
				                                                getActivity());
		// The billing controller is registered only as the activity's billing listener; nothing
		// else here holds a reference to it.
		getActivity().setBillingListener(billingController);
		
		addAppStartModel(initState,
		                 new AppStartListener[] {achievementEngine});		
		// add top-level model
		addModelFirst(new ComponentModel(top));
		
		// register touch and key event handler
		setTouchEventHandler(top);
		// Touch events go through the component tree under top, while key events go to
		// gameController.
		setKeyEventHandler(gameController);

	}
}
