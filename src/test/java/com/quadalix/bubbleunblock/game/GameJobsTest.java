/*
 * Plays the game through the app from start-up, using GameDriver to walk the menus, tap and drag
 * in GL units and run frames, and reads private parts of the screen controllers to check the
 * board, the dialogs and the saved state. The tests cover picking a pack and level, legal and
 * illegal moves and the stars they cost, solving and scoring, replay and next, a pack's last
 * level, reset, leaving, the tutorial, the rate dialog, a saved game on a new start, an
 * achievement dialog and a drag cut off by the back dialog. Most seed the saved state so the easy
 * pack is open up to a level before start-up.
 */
package com.quadalix.bubbleunblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.menu.MainMenuController;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.tutor.TutorState;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Container;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.UIMisc;
import com.quadalix.bubbleunblock.ui.YesNoDialog;
import com.quadalix.bubbleunblock.ui.anim.DialogSlideDelay;
import com.quadalix.host.Host;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's jobs, each from the start through the app's own classes: touches and keys on the
 * view, frames from the stand-in GL thread, on the easy pack of the app's assets.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
// ----------------------------------------------------------------------------
	private static final String STARS_3 = "\u00a9\u00a9\u00a9";
// ----------------------------------------------------------------------------
	private static ItemColor bubbleAt(GameDriver d,int x,int y) {
		// Colour of the bubble on a board cell, taken from the level model, or null if the cell is
		// empty.
		DefaultBoardMode mode = Host.field(d.game(),"defaultBoardMode");
		Bubble bubble = mode.getBoard().getLevel().getCell(x,y).getBubble();
		return bubble == null ? null : bubble.getColor();
	}
// ----------------------------------------------------------------------------
	private static int moves(GameDriver d) {
		// Moves and seconds come from the game controller's private stats.
		return Host.<GameStats>field(d.game(),"stats").getMoveCount();
	}
// ----------------------------------------------------------------------------
	private static int time(GameDriver d) {
		return Host.<GameStats>field(d.game(),"stats").getTime();
	}
// ----------------------------------------------------------------------------
	private static String text(Object label) {
		return Host.field(label,"text");
	}
// ----------------------------------------------------------------------------
	private static boolean visible(GameDriver d,String dialog) {
		return d.<Component>part(dialog).isVisible();
	}
// ----------------------------------------------------------------------------
	/** Whether the illegal-move sound has just started: its time left is its whole length. */
	private static boolean illegalSound(GameDriver d) {
		return Host.<Long>field(d.part("sndIllegalMove"),"time") == 1550;
	}
// ----------------------------------------------------------------------------
	private static int starCount(GameDriver d) {
		// Star count of the game in progress, read from the saved game state.
		return new GameState(d.host.act.getState()).getStarCount();
	}
// ----------------------------------------------------------------------------
	private static void solveLevel2(GameDriver d) {
		// Level 2 is solved by one move, the red bubble from (1,0) to (1,1).
		d.move(1,0,1,1);
	}
// ----------------------------------------------------------------------------
	/** The level grid of the main menu shown, after the game screen left. */
	private static Object levelSelShown(GameDriver d) {
		// Waits for the main menu controller, lets its menus settle, and requires the level
		// selection menu to be the current one.
		d.host.framesUntil(() -> d.host.screen() instanceof MainMenuController,8000);
		d.host.frames(500);
		assertSame(d.part("levelSelMenu"),d.part("currentMenu"));
		return d.gridPage();
	}
// ----------------------------------------------------------------------------
	private static void leaveGame(GameDriver d) {
		// Pause opens the back dialog and Yes leaves the game.
		d.host.tap(d.<BottomBar>part("bottomBar").getPauseButton());
		d.host.tap(d.<YesNoDialog>part("backDialog").getYesButton());
	}
// ----------------------------------------------------------------------------
	@Test
	public void packAndLevelArePickedFromTheMenus() {
		GameDriver d = new GameDriver();
		d.host.tap(GameDriver.call(d.part("titleMenu"),"getPlayButton"));
		Object difficulty = d.part("difficultyMenu");
		assertSame(difficulty,d.part("currentMenu"));
		Component[] buttons = GameDriver.call(difficulty,"getButtons");
		// Five pack buttons; on a fresh start the first pack's lock icon is hidden and the
		// second's shown.
		assertEquals(5,buttons.length);
		Map<?,?> data = Host.field(difficulty,"buttonMap");
		assertFalse(Host.<Component>field(data.get(buttons[0]),"lockedIcon").isVisible());
		assertTrue(Host.<Component>field(data.get(buttons[1]),"lockedIcon").isVisible());

		d.host.tap(buttons[0]);
		Object levelSel = d.part("levelSelMenu");
		assertSame(levelSel,d.part("currentMenu"));
		Object slider = GameDriver.call(levelSel,"getLevelGridSlider");
		// Two pages of 16 cells; the right button slides to page 1, whose cells start at level 17,
		// as (17 - 1)/16 = 1 in GameDriver.play.
		assertEquals(2,GameDriver.<Container>call(slider,"getContainer").size());
		assertEquals(16,Host.<Object[]>field(d.gridPage(),"cells").length);
		d.host.tap(GameDriver.call(levelSel,"getRightButton"));
		d.host.framesUntil(() -> !GameDriver.<Boolean>call(slider,"isInProgress"),2000);
		assertEquals(1,(int)GameDriver.<Integer>call(slider,"getCurrentIndex"));
		assertEquals(17,(int)Host.<Integer>field(GameDriver.gridCell(d.gridPage(),17),"levelNo"));
		// a swipe to the right goes back a page
		d.host.drag(-0.6f,0.0f,0.4f,0.0f);
		d.host.framesUntil(() -> !GameDriver.<Boolean>call(slider,"isInProgress"),2000);
		assertEquals(0,(int)GameDriver.<Integer>call(slider,"getCurrentIndex"));

		// level 2 is locked: nothing loads
		assertTrue(Host.<Boolean>field(GameDriver.gridCell(d.gridPage(),2),"locked"));
		// The tap is ignored: after 1500 frames the main menu is still the screen.
		d.tapLevel(2);
		d.host.frames(1500);
		assertTrue(d.host.screen() instanceof MainMenuController);

		d.tapLevel(1);
		d.awaitGame();
		// Loading a level saves its pack and number, which a new start uses to return to the game.
		StateProperties state = d.host.act.getState();
		assertEquals("0.easy",state.getString("game.level.list"));
		assertEquals(1,state.getInt("game.level.no",-1));
		assertEquals(1,(int)Host.<Integer>field(d.game(),"levelNo"));
	}
// ----------------------------------------------------------------------------
	@Test
	public void bubbleMovesAlongLinksAndBadMovesSpringBack() {
		GameDriver d = GameDriver.openedUpTo(3);
		d.play(3);
		// level 3: red at (0,1) can reach only (0,0); green sits at (1,1)
		assertEquals(ItemColor.RED,bubbleAt(d,0,1));

		// an occupied cell, and an empty one with no path to it
		float[][] bad = { d.cell(1,1), d.cell(2,2) };
		// Each bad target plays the illegal-move sound, and after the bubble springs back the
		// board and the move count are unchanged.
		for (float[] target : bad) {
			d.release(d.cell(0,1),target);
			assertTrue(illegalSound(d));
			d.host.frames(800);
			assertEquals(ItemColor.RED,bubbleAt(d,0,1));
			assertEquals(ItemColor.GREEN,bubbleAt(d,1,1));
			assertEquals(0,moves(d));
		}

		// min 2 moves, factor 150: the 4th move costs a star
		assertEquals(3,starCount(d));
		for (int move = 1; move <= 4; move++) {
			int y = move%2 == 1 ? 1 : 0;
			// The release makes the move: odd moves take red from (0,1) to (0,0), even ones back;
			// the drag from the now-empty cell onto itself that follows adds no move and only runs
			// frames until the board rests.
			d.release(d.cell(0,y),d.cell(0,1 - y));
			assertFalse(illegalSound(d));
			d.move(0,y,0,y);
			assertEquals(ItemColor.RED,bubbleAt(d,0,1 - y));
			assertNull(bubbleAt(d,0,y));
			assertEquals(move,moves(d));
		}
		// Four moves leave two stars, shown in the stars bar and saved with the move count.
		assertEquals(2,starCount(d));
		assertEquals("\u00b0\u00b0\u00aa",text(Host.field(d.part("starsBar"),"starsLabel")));
		assertEquals(4,d.host.act.getState().getInt("game.movecount",-1));
	}
// ----------------------------------------------------------------------------
	@Test
	public void lastMoveSolvesLevelAndKeepsBestScore() {
		GameDriver d = GameDriver.openedUpTo(2);
		d.play(2);
		// Solving disables the board, opens level 3 and saves 3 stars for level 2.
		solveLevel2(d);
		LevelComplDialog dialog = d.part("levelComplDialog");
		assertTrue(dialog.isVisible());
		assertFalse(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());
		StateProperties state = d.host.act.getState();
		LevelList easy = GameDriver.pack("0.easy",state);
		assertEquals(3,easy.getNextNo());
		ScoreState scores = new ScoreState(state);
		// With t seconds used, 3000 + (120 - t)*10 gives 4200 at t = 0 and 4150 at t = 5; the
		// range allows a solve under 10 seconds.
		int score = scores.getScore(easy,2);
		assertEquals(3,scores.getStars(easy,2));
		// 3 stars and a few seconds of the 120: 3000 + (120 - t)*10
		assertTrue(String.valueOf(score),score > 4100 && score <= 4200);

		// the tally counts the stars, then the time, into the score
		d.host.frames(4500);
		assertEquals(Integer.toString(score),text(Host.field(dialog,"scoreLabel")));
		assertEquals(STARS_3,text(Host.field(dialog,"starsLabel")));

		// The menu button returns to the level grid, where level 3 is now open, level 4 still
		// locked and level 2 shows the three-star string.
		d.host.tap(dialog.getMenuButton());
		Object grid = levelSelShown(d);
		assertFalse(Host.<Boolean>field(GameDriver.gridCell(grid,3),"locked"));
		assertTrue(Host.<Boolean>field(GameDriver.gridCell(grid,4),"locked"));
		assertEquals(STARS_3,Host.field(GameDriver.gridCell(grid,2),"starsStr"));

		// a worse solve keeps the best score and stars
		d.tapLevel(2);
		d.awaitGame();
		d.host.frames(300);
		// Three moves instead of one, out to (2,2), back, then the solving move, earn only 1 star;
		// the saved best score and 3 stars for the level are kept.
		d.move(1,0,2,2);
		d.move(2,2,1,0);
		d.move(1,0,1,1);
		assertTrue(visible(d,"levelComplDialog"));
		assertEquals(score,scores.getScore(easy,2));
		assertEquals(3,scores.getStars(easy,2));
		assertEquals(1,starCount(d));
	}
// ----------------------------------------------------------------------------
	@Test
	public void replayResetsAndNextLoadsTheNextLevel() {
		GameDriver d = GameDriver.openedUpTo(2);
		GameController first = d.play(2);
		solveLevel2(d);
		LevelComplDialog dialog = d.part("levelComplDialog");
		d.host.frames(400);
		d.host.tap(dialog.getReplayButton());
		// Replay loads a new game controller, so the wait is for the screen to be another
		// instance; the level is back at its start with no moves.
		d.host.framesUntil(() -> d.host.screen() != first,6000);
		d.host.frames(300);
		assertEquals(2,(int)Host.<Integer>field(d.game(),"levelNo"));
		assertEquals(ItemColor.RED,bubbleAt(d,1,0));
		assertNull(bubbleAt(d,1,1));
		assertEquals(0,moves(d));
		assertFalse(visible(d,"levelComplDialog"));

		GameController second = d.game();
		solveLevel2(d);
		d.host.frames(400);
		// Next loads level 3 and saves its number; level 3's green bubble at (1,1) shows the new
		// board.
		d.host.tap(d.<LevelComplDialog>part("levelComplDialog").getNextButton());
		d.host.framesUntil(() -> d.host.screen() != second,6000);
		d.host.frames(300);
		assertEquals(3,(int)Host.<Integer>field(d.game(),"levelNo"));
		assertEquals(3,d.host.act.getState().getInt("game.level.no",-1));
		assertEquals(ItemColor.GREEN,bubbleAt(d,1,1));
	}
// ----------------------------------------------------------------------------
	@Test
	public void nextOnTheLastLevelShowsPackCompleteAndBackReturnsToDifficulty() {
		GameDriver d = GameDriver.openedUpTo(32);
		d.play(32);
		// The 12-move solution of the pack's last level, each move as from-x, from-y, to-x, to-y.
		int[][] solution = {{4,1,3,1},{4,2,2,0},{2,2,3,0},{0,3,4,0},{3,1,3,3},{4,0,3,1},
			{3,0,4,3},{2,0,4,2},{3,1,0,0},{4,2,3,1},{4,3,2,0},{3,1,3,0}};
		for (int[] move : solution) {
			d.move(move[0],move[1],move[2],move[3]);
		}
		assertEquals(12,moves(d));
		assertTrue(visible(d,"levelComplDialog"));
		d.host.frames(400);
		// Next on the last level opens the pack-complete dialog in place of a new level and saves
		// a flag that it is shown; the back key clears the flag and returns to the difficulty
		// menu.
		d.host.tap(d.<LevelComplDialog>part("levelComplDialog").getNextButton());
		d.host.frames(300);
		assertFalse(visible(d,"levelComplDialog"));
		assertTrue(visible(d,"levelListComplDialog"));
		assertTrue(d.host.act.getState().getBoolean(".levellistcompldialog",false));

		d.host.key(KeyEvent.KEYCODE_BACK);
		d.host.framesUntil(() -> d.host.screen() instanceof MainMenuController,8000);
		d.host.frames(300);
		assertSame(d.part("difficultyMenu"),d.part("currentMenu"));
		assertFalse(d.host.act.getState().getBoolean(".levellistcompldialog",true));
	}
// ----------------------------------------------------------------------------
	@Test
	public void resetDialogStartsTheLevelOverOnYesOnly() {
		GameDriver d = GameDriver.openedUpTo(3);
		d.play(3);
		// One move and 1200 frames of play give a count and a time to compare after the dialog.
		d.move(0,1,0,0);
		d.host.frames(1200);
		BottomBar bar = d.part("bottomBar");
		YesNoDialog reset = d.part("levelResetDialog");

		d.host.tap(bar.getLevelResetButton());
		assertTrue(reset.isVisible());
		// No keeps the move, the bubble's place and the running time.
		d.host.tap(reset.getNoButton());
		assertFalse(reset.isVisible());
		assertEquals(1,moves(d));
		assertEquals(ItemColor.RED,bubbleAt(d,0,0));
		int time = time(d);
		assertTrue(time >= 1);

		d.host.tap(bar.getLevelResetButton());
		// Yes restarts the level: moves and time drop, the bubble returns, the saved move count is
		// 0 and the board takes drags again.
		d.host.tap(reset.getYesButton());
		assertFalse(reset.isVisible());
		assertEquals(0,moves(d));
		assertTrue(time(d) < time);
		assertEquals(ItemColor.RED,bubbleAt(d,0,1));
		assertNull(bubbleAt(d,0,0));
		assertEquals(0,d.host.act.getState().getInt("game.movecount",-1));
		assertTrue(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());
	}
// ----------------------------------------------------------------------------
	@Test
	public void pauseOrBackAsksBeforeLeavingTheGame() {
		GameDriver d = GameDriver.openedUpTo(2);
		d.play(2);
		YesNoDialog back = d.part("backDialog");
		// Pause and the back key open the same dialog, which disables the board until No hides it.
		d.host.tap(d.<BottomBar>part("bottomBar").getPauseButton());
		assertTrue(back.isVisible());
		assertFalse(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());
		d.host.tap(back.getNoButton());
		assertFalse(back.isVisible());
		assertTrue(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());

		d.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(back.isVisible());
		d.host.tap(back.getYesButton());
		levelSelShown(d);
	}
// ----------------------------------------------------------------------------
	@Test
	public void tutorialShowsOnceAfterADelayAndAgainFromItsButton() {
		GameDriver d = new GameDriver();
		d.openPack(0);
		// the press leaves no frames after the release, so the wait for the game, two frames at a
		// time, stops at the level's load, before the game's first update (its parts join the
		// engine at the end of the frame after the load)
		float[] cell = d.levelCell(1);
		d.host.press(cell[0],cell[1]);
		d.awaitGame();
		OkDialog tutor = d.part("tutorDialog");
		DialogSlideDelay delay = d.part("dialogSlideDelay");
		// The tutorial waits on a slide delay, with the board disabled until the dialog is
		// dismissed.
		assertTrue(delay.isInProgress());
		assertFalse(tutor.isVisible());
		assertFalse(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());
		d.host.framesUntil(() -> !delay.isInProgress(),2000);
		assertTrue(tutor.isVisible());
		// it slides in
		d.host.frames(600);
		d.host.tap(tutor.getOkButton());
		assertFalse(tutor.isVisible());
		assertTrue(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());

		// The tutor button shows it again and the back key hides it; the tutorial is saved as
		// shown for level 1, so a later visit shows no dialog and leaves the board enabled.
		d.host.tap(d.<BottomBar>part("bottomBar").getTutorButton());
		assertTrue(tutor.isVisible());
		d.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(tutor.isVisible());
		assertTrue(new TutorState(d.host.act.getState()).getShown("level1"));

		leaveGame(d);
		levelSelShown(d);
		d.tapLevel(1);
		d.awaitGame();
		d.host.frames(1000);
		assertFalse(d.<OkDialog>part("tutorDialog").isVisible());
		assertTrue(d.<DefaultBoardMode>part("defaultBoardMode").isEnabled());
	}
// ----------------------------------------------------------------------------
	@Test
	public void rateDialogOnLevel12UntilRated() {
		GameDriver d = GameDriver.openedUpTo(12);
		d.play(12);
		// The rate dialog shows on level 12 after some frames; Cancel hides it without marking the
		// game rated, so it comes back on the next visit.
		RateDialog rate = d.part("rateDialog");
		d.host.frames(800);
		assertTrue(rate.isVisible());
		d.host.tap(rate.getCancelButton());
		assertFalse(rate.isVisible());
		assertFalse(new GameState(d.host.act.getState()).getRated());

		leaveGame(d);
		levelSelShown(d);
		d.tapLevel(12);
		d.awaitGame();
		d.host.frames(1000);
		RateDialog again = d.part("rateDialog");
		assertTrue(again.isVisible());
		// Rate marks the game rated and starts a view intent on the app's market URI; after that
		// level 12 has no rate dialog at all.
		d.host.tap(again.getRateButton());
		assertFalse(again.isVisible());
		assertTrue(new GameState(d.host.act.getState()).getRated());
		Intent intent = shadowOf(d.host.act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW,intent.getAction());
		assertEquals("market://details?id=com.quadalix.bubbleunblock",intent.getDataString());

		leaveGame(d);
		levelSelShown(d);
		d.tapLevel(12);
		d.awaitGame();
		d.host.frames(1000);
		assertNull(d.part("rateDialog"));
	}
// ----------------------------------------------------------------------------
	@Test
	public void savedGameReturnsOnANewStart() {
		GameDriver d = GameDriver.openedUpTo(3);
		d.play(3);
		d.move(0,1,0,0);
		d.host.frames(2200);
		// Pauses, stops and destroys the activity; the new Host then starts from the saved state,
		// straight into the game.
		d.host.controller.pause().stop().destroy();

		GameDriver again = new GameDriver(new Host());
		again.awaitGame();
		again.host.frames(300);
		assertEquals(3,(int)Host.<Integer>field(again.game(),"levelNo"));
		// The move, the time played and the bubble's place survive the restart.
		assertEquals(1,moves(again));
		assertTrue(time(again) >= 2);
		assertEquals(ItemColor.RED,bubbleAt(again,0,0));
		assertNull(bubbleAt(again,0,1));
	}
// ----------------------------------------------------------------------------
	@Test
	public void achievementDialogShowsOnTheTenthSolveOfALevel() {
		// Nine earlier solves of level 2 are seeded, so this solve is the tenth, which gains the
		// achievement and shows its dialog with the favourite-level text.
		Host.seed(state -> state.putInt("achievement.favotite_level.easy.2",9));
		GameDriver d = GameDriver.openedUpTo(4);
		d.play(2);
		Dialog dialog = d.part("achievementDialog");
		assertFalse(dialog.isVisible());
		solveLevel2(d);
		d.host.frames(800);
		assertTrue(dialog.isVisible());
		assertEquals(UIMisc.getText(StrRes.get("achievement_favorite_level_text")),
			text(Host.field(dialog,"label")));
		// solving an earlier level leaves the open levels as they were
		assertEquals(4,GameDriver.pack("0.easy",d.host.act.getState()).getNextNo());
	}
// ----------------------------------------------------------------------------
	@Test
	public void bubbleHeldWhileBackShowsSpringsBackOnRelease() {
		GameDriver d = GameDriver.openedUpTo(2);
		d.play(2);
		YesNoDialog back = d.part("backDialog");
		float[] from = d.cell(1,0);
		float[] to = d.cell(1,1);
		// The press picks up the bubble; the back dialog opens while it is held and the release
		// lands over the target cell.
		d.host.touch(MotionEvent.ACTION_DOWN,from[0],from[1]);
		d.host.frames(50);
		d.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(back.isVisible());
		d.host.touch(MotionEvent.ACTION_UP,to[0],to[1]);
		d.host.frames(800);
		// The dragged bubble is no longer drawn, and after No the board shows no move and red
		// still at (1,0).
		assertFalse(d.<DefaultBoardMode>part("defaultBoardMode").getBoard().isDraggedBubbleVisible());
		d.host.tap(back.getNoButton());
		assertEquals(0,moves(d));
		assertEquals(ItemColor.RED,bubbleAt(d,1,0));

		// the board takes the next drag
		solveLevel2(d);
		assertEquals(1,moves(d));
	}
}
