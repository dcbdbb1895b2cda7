package com.quadalix.bubbleunblock.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.state.StatePropertiesIO;
import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.YesNoDialog;
import com.quadalix.bubbleunblock.ui.anim.ComponentSlideAnim;
import com.quadalix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The branches the menu jobs rest on: which layer BACK closes first, input blocked while something
 * slides or the volume dialog shows, a release under a dialog or a cancelled press, and the menu
 * screen kept in the saved state.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuBranchesTest {
// ----------------------------------------------------------------------------
	/** Presses a button and lets it fire, leaving the slide it starts under way. */
	private static void press(MenuDriver m,Button button) {
		m.host.press(button.getX() + button.getWidth()/2,button.getY() + button.getHeight()/2);
		m.host.frames(200);
	}
// ----------------------------------------------------------------------------
	@Test
	public void backClosesInnermostLayerFirst() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		OptionsMenu options = m.get("optionsMenu");
		OkDialog colorblindDialog = m.get("colorblindDialog");
		MainOptionsMenu sheet = m.get("mainOptionsMenu");
		YesNoDialog quit = m.get("quitDialog");

		m.host.tap(title.getOptionsButton());
		m.host.tap(options.getColorBlindCheckBox());
		assertTrue(colorblindDialog.isVisible());
		// a dialog before the menu under it
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(colorblindDialog.isVisible());
		assertSame(options,m.get("currentMenu"));

		// the options sheet before the menu; it never shows with a dialog
		m.host.tap(options.getColorBlindCheckBox());
		m.host.tap(options.getColorBlindCheckBox());
		assertTrue(colorblindDialog.isVisible());
		m.host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(sheet.isVisible());
		assertFalse(colorblindDialog.isVisible());
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(sheet.isVisible());
		assertSame(options,m.get("currentMenu"));
		assertTrue(options.isEnabled());

		// then one menu back, then the quit dialog on the title, then closing it
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertSame(title,m.get("currentMenu"));
		assertFalse(options.isVisible());
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(quit.isVisible());
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(quit.isVisible());
		assertTrue(title.isEnabled());
		assertFalse(m.host.act.isFinishing());
	}
// ----------------------------------------------------------------------------
	@Test
	public void inputIsBlockedWhileSlidingOrVolumeShows() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		OptionsMenu options = m.get("optionsMenu");
		YesNoDialog quit = m.get("quitDialog");
		ComponentSlideAnim slide = m.get("compSlideAnim");

		// BACK while the options menu slides in: the title is still current, yet no quit dialog
		press(m,title.getOptionsButton());
		assertTrue(slide.isInProgress());
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertSame(options,m.get("currentMenu"));
		assertFalse(quit.isVisible());
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertSame(title,m.get("currentMenu"));

		// a tap on the menu while the quit dialog slides in
		press(m,title.getQuitButton());
		Dialog sliding = Host.field(m.get("dialogSlideAnim"),"dialog");
		assertSame(quit,sliding);
		m.host.tap(title.getOptionsButton());
		assertSame(title,m.get("currentMenu"));
		assertFalse(options.isVisible());
		assertTrue(quit.isVisible());
		m.host.tap(quit.getNoButton());
		assertFalse(quit.isVisible());

		// BACK and taps while the volume dialog shows
		m.host.act.getView().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
			new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_VOLUME_UP));
		m.host.frames(100);
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(quit.isVisible());
		m.host.frames(500);
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(quit.isVisible());
	}
// ----------------------------------------------------------------------------
	@Test
	public void releaseUnderADialogLeavesTheMenuAnswering() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		YesNoDialog quit = m.get("quitDialog");
		Button button = title.getQuitButton();
		float x = button.getX() + button.getWidth()/2;
		float y = button.getY() + button.getHeight()/2;
		// a double tap on Quit: the second press comes down before the first fires
		m.host.touch(MotionEvent.ACTION_DOWN,x,y);
		m.host.touch(MotionEvent.ACTION_UP,x,y);
		m.host.touch(MotionEvent.ACTION_DOWN,x,y);
		m.host.frames(600);
		assertTrue(quit.isVisible());
		m.host.touch(MotionEvent.ACTION_UP,x,y);
		m.host.frames(600);
		m.host.tap(quit.getNoButton());
		assertFalse(quit.isVisible());

		m.host.tap(button);
		assertTrue(quit.isVisible());

		// a press on Yes that the system cancels quits nothing, and the next tap is taken
		Button yes = quit.getYesButton();
		x = yes.getX() + yes.getWidth()/2;
		y = yes.getY() + yes.getHeight()/2;
		m.host.touch(MotionEvent.ACTION_DOWN,x,y);
		m.host.touch(MotionEvent.ACTION_CANCEL,x,y);
		m.host.frames(600);
		m.host.tap(quit.getNoButton());
		assertFalse(quit.isVisible());
		assertFalse(m.host.act.isFinishing());
	}
// ----------------------------------------------------------------------------
	@Test
	public void menuScreenAndStartsAreKeptAcrossStarts() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		DifficultyMenu difficulty = m.get("difficultyMenu");
		m.host.tap(title.getPlayButton());
		m.assertPackButtonsOnScreen();
		m.host.tap(difficulty.getButtons()[0]);
		assertSame(m.get("levelSelMenu"),m.get("currentMenu"));
		String list = ((LevelList)m.get("currentLevelList")).getName();
		assertEquals(1,m.host.act.getState().getInt("init.app_start_count",0));
		m.host.controller.pause().stop().destroy();
		StateProperties saved = StatePropertiesIO.load(m.host.act.getSharedPreferences(
			"bubble_unblock.prefs",Context.MODE_PRIVATE));
		assertEquals(3,saved.getInt("menu.current",-1));
		assertEquals(list,saved.getString("menu.level.list"));

		// the next start shows the level selection of that list at once
		MenuDriver again = new MenuDriver();
		LevelSelMenu levelSel = again.get("levelSelMenu");
		DifficultyMenu againDifficulty = again.get("difficultyMenu");
		assertSame(levelSel,again.get("currentMenu"));
		assertTrue(levelSel.isVisible());
		assertFalse(((TitleMenu)again.get("titleMenu")).isVisible());
		assertSame(againDifficulty.findData(list).getContainer(),
			Host.field(levelSel,"container"));
		again.host.key(KeyEvent.KEYCODE_BACK);
		assertSame(againDifficulty,again.get("currentMenu"));
		// each start counts once, toward the loyal player too
		again.host.framesUntil(() -> again.host.act.getState().getInt("init.app_start_count",0) == 2,
			2000);
		assertEquals(2,again.host.act.getState().getInt("achievement.loyal_player.count",0));
	}
}
