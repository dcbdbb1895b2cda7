/*
 * Runs the main menu's jobs end to end. Each test builds a fresh MenuDriver, which starts the app
 * to the title menu, then sends taps and keys through Host, advances frames and checks the menu
 * controller's private parts and the shared StateProperties. musicPlaying reads MusicManager's
 * static player through its Robolectric shadow. top gives the height a tap must pass to land above
 * a dialog. Parts are looked up by field name strings, so renaming a field in the controller is
 * not caught by the compiler here.
 */
package com.quadalix.bubbleunblock.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import com.quadalix.bubbleunblock.achievements.AchievementEngine;
import com.quadalix.bubbleunblock.game.GameController;
import com.quadalix.bubbleunblock.game.GameState;
import com.quadalix.bubbleunblock.music.MusicManager;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.sound.SoundManager;
import com.quadalix.bubbleunblock.sound.VolumeController;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.CheckBox;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.Dialog;
import com.quadalix.bubbleunblock.ui.DialogHideOverlay;
import com.quadalix.bubbleunblock.ui.Label;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.bubbleunblock.ui.YesNoDialog;
import com.quadalix.host.Host;
import com.quadalix.engine.texture.TextureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;

/**
 * The menu jobs, each from the start through the app's own classes: touches and keys on the view,
 * frames from the stand-in GL thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
// ----------------------------------------------------------------------------
	private static boolean musicPlaying() {
		// The player lives in a static field and may be null before any music starts; the null
		// check makes a missing player count as not playing.
		MediaPlayer player = MenuDriver.staticField(MusicManager.class,"mediaPlayer");
		return player != null &&
			shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
	}
// ----------------------------------------------------------------------------
	/** The top edge of a dialog's border. */
	private static float top(Dialog dialog) {
		// Y grows upward here, so the border's top edge is the dialog's top plus its top border
		// and padding. Callers tap halfway between this edge and 1.0, the view's top in GL units,
		// so the tap lands outside the dialog.
		return dialog.getY() + dialog.getHeight() + dialog.getTopBorderHeight() +
			dialog.getInteriorPadding();
	}
// ----------------------------------------------------------------------------
	@Test
	public void optionsMenuSwitchesMusicSoundsAndColourBlind() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		OptionsMenu options = m.get("optionsMenu");
		SoundManager sounds = m.get("sndManager");
		OkDialog colorblindDialog = m.get("colorblindDialog");
		StateProperties state = m.host.act.getState();
		// Music must be on from the start, or the toggle checks below would test nothing.
		assertTrue(musicPlaying());

		m.host.tap(title.getOptionsButton());
		assertSame(options,m.get("currentMenu"));
		assertTrue(options.getMusicCheckBox().isChecked());

		m.host.tap(options.getMusicCheckBox());
		assertFalse(options.getMusicCheckBox().isChecked());
		// Each getBoolean default is the opposite of the expected value, so the assertion fails if
		// the key was never written. Here the default is true while false is expected.
		assertFalse(state.getBoolean("music.enabled",true));
		assertFalse(musicPlaying());
		m.host.tap(options.getMusicCheckBox());
		assertTrue(state.getBoolean("music.enabled",false));
		assertTrue(musicPlaying());

		m.host.tap(options.getSoundsCheckBox());
		assertFalse(sounds.isEnabled());
		assertFalse(state.getBoolean("sound.enabled",true));
		m.host.tap(options.getSoundsCheckBox());
		assertTrue(sounds.isEnabled());
		assertTrue(state.getBoolean("sound.enabled",false));

		// on: kept for the game's bubbles and targets, and the explanation slides in
		m.host.tap(options.getColorBlindCheckBox());
		// A new GameState is built on the same StateProperties, so it reads exactly what the
		// options menu wrote for the game to use.
		assertTrue(new GameState(state).getColorBlind());
		assertTrue(options.getColorBlindCheckBox().isChecked());
		assertTrue(colorblindDialog.isVisible());
		m.host.tap(colorblindDialog.getOkButton());
		assertFalse(colorblindDialog.isVisible());
		// off: no explanation
		m.host.tap(options.getColorBlindCheckBox());
		assertFalse(new GameState(state).getColorBlind());
		assertFalse(options.getColorBlindCheckBox().isChecked());
		assertFalse(colorblindDialog.isVisible());
		// a tap in the row beside the drawn box leaves it, as for the other boxes
		CheckBox colorBlind = options.getColorBlindCheckBox();
		// This is the midpoint between the view's left edge, -1.0, and the label background's left
		// edge. For example, a background at -0.2 gives (-0.2 - 1)/2 = -0.6, inside the row but
		// left of the label.
		float x = (colorBlind.getLabelBgDrawer().getX() - 1.0f)/2.0f;
		m.host.tap(x,colorBlind.getY() + colorBlind.getHeight()/2);
		assertFalse(colorBlind.isChecked());
		assertFalse(new GameState(state).getColorBlind());
	}
// ----------------------------------------------------------------------------
	@Test
	public void menuKeyOpensOptionsSheet() {
		MenuDriver m = new MenuDriver();
		MainOptionsMenu sheet = m.get("mainOptionsMenu");
		OptionsMenu options = m.get("optionsMenu");
		SoundManager sounds = m.get("sndManager");
		DialogHideOverlay overlay = m.get("dialogHideOverlay");

		// MENU on the title shows the sheet together with the dialog hide overlay, and BACK later
		// hides both.
		m.host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(sheet.isVisible());
		assertTrue(overlay.isVisible());
		m.host.tap(sheet.getSoundsCheckBox());
		assertFalse(sounds.isEnabled());
		// The sheet and the options menu share one setting, so unchecking on the sheet also clears
		// the options menu's box.
		assertFalse(options.getSoundsCheckBox().isChecked());
		m.host.tap(sheet.getMusicCheckBox());
		assertFalse(musicPlaying());
		assertFalse(options.getMusicCheckBox().isChecked());
		assertTrue(sheet.isVisible());

		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(sheet.isVisible());
		assertFalse(overlay.isVisible());

		// opened again, it shows the settings as they are now
		m.host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(sheet.isVisible());
		// Sounds were turned off above, so the reopened sheet must read the current setting rather
		// than keep its old check.
		assertFalse(sheet.getSoundsCheckBox().isChecked());
		// A second MENU press toggles the sheet closed.
		m.host.key(KeyEvent.KEYCODE_MENU);
		assertFalse(sheet.isVisible());

		m.host.key(KeyEvent.KEYCODE_MENU);
		// A tap above the sheet closes it without finishing the activity or leaving the title
		// menu.
		m.host.tap(0.0f,(top(sheet) + 1.0f)/2.0f);
		assertFalse(sheet.isVisible());
		assertFalse(m.host.act.isFinishing());
		assertSame(m.get("titleMenu"),m.get("currentMenu"));
	}
// ----------------------------------------------------------------------------
	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void menuKeyOpensOptionsSheetInGame() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		DifficultyMenu difficulty = m.get("difficultyMenu");
		LevelSelMenu levelSel = m.get("levelSelMenu");
		m.host.tap(title.getPlayButton());
		m.assertPackButtonsOnScreen();
		m.host.tap(difficulty.getButtons()[0]);
		assertSame(levelSel,m.get("currentMenu"));
		// A cell's bounds are relative to the grid, and the grid is shifted by tx and ty. The tap
		// point is the grid position plus that shift plus the centre of the first cell.
		Component grid = levelSel.getLevelGridSlider().getComponent();
		Object[] cells = Host.field(grid,"cells");
		Bounds cell = Host.field(cells[0],"bounds");
		float tx = Host.<Float>field(grid,"tx");
		float ty = Host.<Float>field(grid,"ty");
		m.host.tap(grid.getX() + tx + cell.x + cell.width/2,
			grid.getY() + ty + cell.y + cell.height/2);
		// Starting a level changes the screen after some frames. The loop waits up to 6000 for a
		// GameController, then runs 1000 more frames before keys are sent.
		m.host.framesUntil(() -> m.host.screen() instanceof GameController,6000);
		m.host.frames(1000);
		Object game = m.host.screen();
		assertTrue(game instanceof GameController);
		// The game controller owns its own sheet and sound manager, read by field name from the
		// game screen, not from the menu driver.
		MainOptionsMenu sheet = Host.field(game,"mainOptionsMenu");
		SoundManager sounds = Host.field(game,"sndManager");

		m.host.key(KeyEvent.KEYCODE_MENU);
		assertTrue(sheet.isVisible());
		m.host.tap(sheet.getSoundsCheckBox());
		assertFalse(sounds.isEnabled());
		// The game writes the same sound.enabled key, so the setting is shared with the menu.
		assertFalse(m.host.act.getState().getBoolean("sound.enabled",true));
		m.host.tap(sheet.getMusicCheckBox());
		assertFalse(musicPlaying());
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(sheet.isVisible());
		m.host.key(KeyEvent.KEYCODE_MENU);
		m.host.tap(0.0f,(top(sheet) + 1.0f)/2.0f);
		assertFalse(sheet.isVisible());
		assertFalse(m.host.act.isFinishing());

		m.host.key(KeyEvent.KEYCODE_MENU);
		// In a game, the sheet's Quit finishes the activity directly.
		m.host.tap(sheet.getQuitButton());
		assertTrue(m.host.act.isFinishing());
	}
// ----------------------------------------------------------------------------
	@Test
	public void volumeKeysChangeMusicVolume() {
		MenuDriver m = new MenuDriver();
		AudioManager audio = (AudioManager)m.host.act.getSystemService(Context.AUDIO_SERVICE);
		VolumeController volume = m.get("volumeController");
		Dialog dialog = Host.field(volume,"volumeDialog");
		// The music stream starts at 0, so the steps below are easy to count.
		assertEquals(0,audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Each VOLUME_UP raises the music stream by one: 0, then 1, then 2.
		m.host.key(KeyEvent.KEYCODE_VOLUME_UP);
		m.host.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(2,audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(dialog.isVisible());
		// The volume dialog shows on each change and hides by itself once 500 frames have passed.
		m.host.frames(500);
		assertFalse(dialog.isVisible());

		m.host.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(1,audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(dialog.isVisible());
		m.host.frames(500);
		assertFalse(dialog.isVisible());
		// Calling inc directly has the same effect as the key, raising the stream from 1 to 2.
		volume.inc();
		assertEquals(2,audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
// ----------------------------------------------------------------------------
	@Test
	public void titleImageSlidesToCredits() throws Exception {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		CreditsMenu credits = m.get("creditsMenu");

		m.host.tap(title.getTitleButton());
		assertSame(credits,m.get("currentMenu"));
		assertTrue(credits.isVisible());
		assertFalse(title.isVisible());
		// The credits must hold a Label whose text is the credits_version string followed by the
		// package's versionName. Its height must be above zero, which shows it was laid out.
		String version = m.host.act.getPackageManager()
			.getPackageInfo(m.host.act.getPackageName(),0).versionName;
		boolean found = false;
		for (int i = 0; i < credits.size(); i++) {
			Component component = credits.get(i);
			if (component instanceof Label) {
				String text = Host.field(component,"text");
				found |= text.equals(StrRes.get("credits_version") + version) &&
					component.getHeight() > 0;
			}
		}
		assertTrue(found);

		m.host.key(KeyEvent.KEYCODE_BACK);
		assertSame(title,m.get("currentMenu"));
		assertTrue(title.isVisible());
		assertFalse(credits.isVisible());
	}
// ----------------------------------------------------------------------------
	@Test
	public void quitDialogYesFinishesAndNoCloses() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		YesNoDialog quit = m.get("quitDialog");

		m.host.tap(title.getQuitButton());
		assertTrue(quit.isVisible());
		m.host.tap(quit.getNoButton());
		assertFalse(quit.isVisible());
		assertFalse(m.host.act.isFinishing());

		m.host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(quit.isVisible());
		// TextureManager keeps loaded textures in a static map. It is filled while the menu runs
		// and empty once Yes finishes the activity.
		Map<?,?> textures = MenuDriver.staticField(TextureManager.class,"textures");
		assertFalse(textures.isEmpty());
		m.host.tap(quit.getYesButton());
		assertTrue(m.host.act.isFinishing());
		assertTrue(textures.isEmpty());
	}
// ----------------------------------------------------------------------------
	@Test
	public void optionsSheetQuitFinishesAtOnce() {
		MenuDriver m = new MenuDriver();
		MainOptionsMenu sheet = m.get("mainOptionsMenu");
		YesNoDialog quit = m.get("quitDialog");

		m.host.key(KeyEvent.KEYCODE_MENU);
		// Quit on the sheet ends the app at once, skipping the quit dialog.
		m.host.tap(sheet.getQuitButton());
		assertTrue(m.host.act.isFinishing());
		assertFalse(quit.isVisible());
	}
// ----------------------------------------------------------------------------
	@Test
	public void dialogsCloseWithBackAndTapOutside() {
		MenuDriver m = new MenuDriver();
		TitleMenu title = m.get("titleMenu");
		YesNoDialog quit = m.get("quitDialog");

		m.host.tap(title.getQuitButton());
		assertTrue(quit.isVisible());
		// above the dialog lies the title image: the tap closes the dialog and reaches no menu
		float y = (top(quit) + title.getTitleButton().getY1())/2.0f;
		assertTrue(title.getTitleButton().inside(0.0f,y));
		m.host.tap(0.0f,y);
		assertFalse(quit.isVisible());
		assertSame(title,m.get("currentMenu"));

		m.host.tap(title.getQuitButton());
		// BACK with the quit dialog open closes the dialog; it does not finish the activity.
		m.host.key(KeyEvent.KEYCODE_BACK);
		assertFalse(quit.isVisible());
		assertSame(title,m.get("currentMenu"));
		assertFalse(m.host.act.isFinishing());
	}
// ----------------------------------------------------------------------------
	@Test
	public void achievementsOutsidePlaySlideOverMenu() {
		// the 12th app start, after 11 achievements: loyal player, then collector
		Host.seed(saved -> {
			// The seed must be in place before the driver starts the app, because the start reads
			// these counts.
			saved.putInt("achievement.loyal_player.count",11);
			saved.putInt("achievement.achievement_collector.count",11);
		});

		MenuDriver m = new MenuDriver();
		Dialog dialog = m.get("achievementDialog");
		Label label = Host.field(dialog,"label");
		AchievementEngine engine = m.get("achievementEngine");
		View banner = m.host.banner();
		// Waits up to 3000 for the achievement dialog, then lets it settle before checking.
		m.host.framesUntil(dialog::isVisible,3000);
		m.host.frames(600);
		assertTrue(engine.isGained("loyal_player"));
		assertTrue(engine.isGained("achievement_collector"));
		assertEquals(12,m.host.act.getState().getInt("achievement.loyal_player.count",0));
		// The ad banner is hidden while the achievement dialog shows and visible again once it
		// closes.
		assertEquals(View.INVISIBLE,banner.getVisibility());
		assertSame(m.get("titleMenu"),m.get("currentMenu"));
		// Both achievements share one label, shown one after the other: loyal player first,
		// collector after 3000 more frames, and the dialog gone 3500 frames later.
		assertEquals("loyal player",Host.field(label,"text"));
		m.host.frames(3000);
		assertEquals("achievement collector",Host.field(label,"text"));
		m.host.frames(3500);
		assertFalse(dialog.isVisible());
		assertEquals(View.VISIBLE,banner.getVisibility());
	}
}
