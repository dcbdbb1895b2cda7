/*
 * Seeds saved state so the host starts straight into a game, then drives frames and taps through a
 * GameDriver and checks what the restored start shows. One test resumes the easy pack past its end
 * with the pack-complete flag set; the other names a pack that has no assets.
 */
package com.quadalix.bubbleunblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.quadalix.bubbleunblock.menu.MainMenuController;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A start into the saved game: the dialogs it left shown, a level past the pack, a lost pack. */
@RunWith(RobolectricTestRunner.class)
public class GameRestoreTest {
	/**
	 * Writes the keys the start reads: the loader to open, the pack directory, the level number
	 * and whether the pack-complete dialog was showing.
	 */
	private static void savedGame(String dir,int levelNo,boolean packComplete) {
		Host.seed(state -> {
			state.putString("init.loader","Game");
			state.putString("game.level.list",dir);
			state.putInt("game.level.no",levelNo);
			state.putBoolean(".levellistcompldialog",packComplete);
		});
	}

	@Test
	public void packCompleteDialogReturnsOnTheLastLevelAndItsOkLeads() {
		// a level number past the pack's end opens its last level
		savedGame("0.easy",40,true);
		GameDriver d = new GameDriver(new Host());
		d.awaitGame();
		d.host.frames(300);
		assertEquals(32,(int)Host.<Integer>field(d.game(),"levelNo"));
		OkDialog complete = d.part("levelListComplDialog");
		assertTrue(complete.isVisible());
		assertTrue(d.<Component>part("noActionOverlay").isVisible());

		d.host.tap(complete.getOkButton());
		// Keeps stepping frames until the main menu screen replaces the game, bounded by 8000.
		d.host.framesUntil(() -> d.host.screen() instanceof MainMenuController,8000);
		d.host.frames(300);
		assertSame(d.part("difficultyMenu"),d.part("currentMenu"));
	}

	@Test
	public void lostPackShowsTheFatalErrorDialog() {
		savedGame("9.none",1,false);
		GameDriver d = new GameDriver(new Host());
		d.host.frames(1500);
		// No game screen opens here; the loader's failure shows as an Android alert, which
		// Robolectric's shadow records as the latest dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString()
			.startsWith("Error loading level properties"));
	}
}
