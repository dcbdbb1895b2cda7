/*
 * Drives the title's Scoreloop button from a fresh start and checks what reaches
 * ScoreloopServerStandIn: the submitted total score, the achievement flags and the entry screen
 * launch. Each test starts Host to the title, may set the server's static switches or seed
 * StateProperties, then taps the button and checks the dialogs. The switches are static, so
 * serverAnswersAgain resets them after every test. part reads a named Component from whatever
 * screen Host currently shows.
 */
package com.quadalix.bubbleunblock.scoreloop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.OkDialog;
import com.quadalix.host.Host;
import com.scoreloop.client.android.core.controller.AchievementsController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreloopServerStandIn;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.ui.EntryScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The title's Scoreloop button, from the start through the app's own classes to the Scoreloop
 * server stand-in, and the flow's error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreloopJobTest {
// ----------------------------------------------------------------------------
	private Host host;
// ----------------------------------------------------------------------------
	@After
	public void serverAnswersAgain() {
		// The server's switches are static and outlive a test, so both are reset here or the next
		// test would start failing.
		ScoreloopServerStandIn.setFailing(false);
		ScoreloopServerStandIn.setTermsAccepted(true);
	}
// ----------------------------------------------------------------------------
	private Component part(String name) {
		// host.screen() must still be the menu controller, or the field lookup finds no such part.
		return (Component)Host.field(host.screen(),name);
	}
// ----------------------------------------------------------------------------
	private void tapScoreloop() {
		host.tap((Component)Host.field(part("titleMenu"),"scoreloop"));
	}
// ----------------------------------------------------------------------------
	/** What the server holds: award id -> achieved. */
	private static Map<String,Boolean> serverAwards() {
		final Map<String,Boolean> awards = new HashMap<String,Boolean>();
		// The one-slot array lets the observer reach the controller, which does not exist yet
		// while its own constructor argument is built.
		final AchievementsController[] load = new AchievementsController[1];
		load[0] = new AchievementsController(new RequestControllerObserver() {
			@Override
			public void requestControllerDidReceiveResponse(RequestController controller) {
				for (Achievement achievement : load[0].getAchievements()) {
					awards.put(achievement.getAward().getIdentifier(),achievement.isAchieved());
				}
			}
			@Override
			public void requestControllerDidFail(RequestController controller,Exception e) {
				throw new AssertionError(e);
			}
		});
		// The map is returned right after loadAchievements, so it holds data only if the observer
		// runs before that call returns. An error reply fails the test through the AssertionError.
		load[0].loadAchievements();
		return awards;
	}
// ----------------------------------------------------------------------------
	private void assertNoEntryScreen() {
		Intent started = shadowOf(host.act).getNextStartedActivity();
		// Null means no activity was started; otherwise the started component must not be the
		// entry screen.
		assertTrue(started == null ||
			!EntryScreenActivity.class.getName().equals(started.getComponent().getClassName()));
	}
// ----------------------------------------------------------------------------
	@Test
	public void scoreloopSubmitsTotalScoreAndGainedAchievementsThenOpensEntryScreen() {
		host = Host.startToTitle();
		StateProperties state = host.act.getState();
		// best scores on the first and the last level of every pack
		LevelList[] packs = LevelList.list(host.act.getAssets(),state);
		ScoreState scores = new ScoreState(state);
		int total = 0;
		for (LevelList pack : packs) {
			// Each pack gets 100 on level 1 and 50 on its last level. A one-level pack hits level
			// 1 twice and counts only 50. For example, three packs of 30 levels give 450.
			scores.setScore(pack,1,100);
			scores.setScore(pack,pack.getLevelCount(),50);
			total += pack.getLevelCount() > 1 ? 150 : 50;
		}
		// gained earlier, and gained by this opening (the 12th)
		state.putBoolean("achievement.loyal_player.gained",true);
		// Loyal player is gained only locally; the server still reports both awards as not
		// achieved.
		state.putInt("achievement.social_player.count",11);
		Map<String,Boolean> before = serverAwards();
		assertEquals(Boolean.FALSE,before.get("loyal_player"));
		assertEquals(Boolean.FALSE,before.get("social_player"));

		tapScoreloop();

		assertEquals(Double.valueOf(total),ScoreloopServerStandIn.getSubmittedScore().getResult());
		Map<String,Boolean> after = serverAwards();
		// The set of awards stays the same, and only the two gained ones turn true.
		assertEquals(before.keySet(),after.keySet());
		for (Map.Entry<String,Boolean> award : after.entrySet()) {
			boolean gained = award.getKey().equals("loyal_player") ||
				award.getKey().equals("social_player");
			assertEquals(award.getKey(),gained,award.getValue());
		}
		// After the flow the wait dialog is hidden, the newly gained achievement is announced, and
		// the entry screen is the next activity started.
		assertFalse(part("scoreloopDialog").isVisible());
		assertTrue(part("achievementDialog").isVisible());
		Intent started = shadowOf(host.act).getNextStartedActivity();
		assertEquals(EntryScreenActivity.class.getName(),started.getComponent().getClassName());
	}
// ----------------------------------------------------------------------------
	@Test
	public void refusedTermsOnlyHideTheWaitDialog() {
		host = Host.startToTitle();
		// Refused terms must stop the flow before any score is sent.
		ScoreloopServerStandIn.setTermsAccepted(false);

		tapScoreloop();

		assertFalse(part("scoreloopDialog").isVisible());
		assertFalse(part("scoreloopErrorDialog").isVisible());
		assertNull(ScoreloopServerStandIn.getSubmittedScore());
		assertNoEntryScreen();
		// the menu takes taps again
		host.tap((Component)Host.field(part("titleMenu"),"play"));
		assertTrue(part("difficultyMenu") == part("currentMenu"));
	}
// ----------------------------------------------------------------------------
	@Test
	public void failedScoreSubmitShowsErrorDialogWhoseOkClosesIt() {
		host = Host.startToTitle();
		// Every request fails, so no score is stored and the error dialog shows.
		ScoreloopServerStandIn.setFailing(true);

		tapScoreloop();

		OkDialog error = (OkDialog)part("scoreloopErrorDialog");
		assertFalse(part("scoreloopDialog").isVisible());
		assertTrue(error.isVisible());
		assertNull(ScoreloopServerStandIn.getSubmittedScore());
		assertNoEntryScreen();

		host.tap(error.getOkButton());
		assertFalse(error.isVisible());
		// OK must also give input back to the title menu.
		assertTrue(part("titleMenu").isEnabled());
	}
// ----------------------------------------------------------------------------
	@Test
	public void unknownAwardStopsThePassWithTheErrorDialog() {
		host = Host.startToTitle();
		StateProperties state = host.act.getState();
		state.putBoolean("achievement.loyal_player.gained",true);
		state.putBoolean("achievement.social_player.gained",true);
		// Awards are handled in this order. Social player is submitted true, the unknown id stops
		// the pass, and loyal player, though gained, stays false on the server.
		ScoreloopServerStandIn.setAwards("social_player","no_such_award","loyal_player");

		tapScoreloop();

		assertFalse(part("scoreloopDialog").isVisible());
		assertTrue(part("scoreloopErrorDialog").isVisible());
		Map<String,Boolean> awards = serverAwards();
		assertEquals(Boolean.TRUE,awards.get("social_player"));
		assertEquals(Boolean.FALSE,awards.get("loyal_player"));
		assertNoEntryScreen();
	}
}
