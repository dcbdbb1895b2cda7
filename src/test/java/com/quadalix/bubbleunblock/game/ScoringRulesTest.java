package com.quadalix.bubbleunblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.billing.BillingState;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.levels.LevelListMisc;
import com.quadalix.bubbleunblock.state.StateProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stars and score from the packs' factors, and which levels and packs are open. */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {
	private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
	private final StateProperties state = new StateProperties();

	@Test
	public void starsFallPastTheFactorsAndTimeScoresWhatIsLeft() {
		// easy: 120 s, factors 150 and 200; level 32 takes at least 12 moves
		GameScoring scoring = new GameScoring(new LevelList("0.easy",assets,state));
		int[][] movesStars = {{18,3},{19,2},{24,2},{25,1}};
		for (int[] pair : movesStars) {
			scoring.init(32,pair[0],45);
			assertEquals("moves " + pair[0],pair[1],scoring.getStarCount());
		}
		scoring.init(32,19,45);
		assertEquals(2000,scoring.getStarScore());
		assertEquals(750,scoring.getTimeScore());
		assertEquals(2750,scoring.getFinalScore());
		scoring.init(32,12,130);
		assertEquals(0,scoring.getTimeScore());
		assertEquals(3000,scoring.getFinalScore());
		// 1 move at least: 1 gives 3 stars, 2 gives 2, 3 gives 1
		scoring.init(1,2,0);
		assertEquals(2,scoring.getStarCount());
		scoring.init(1,3,0);
		assertEquals(1,scoring.getStarCount());

		// hard: 240 s
		GameScoring hard = new GameScoring(new LevelList("1.hard",assets,state));
		hard.init(1,13,40);
		assertEquals(5000,hard.getFinalScore());
	}

	@Test
	public void levelsOpenUpToTheNextAndPacksUnlockByPurchase() {
		LevelList easy = new LevelList("0.easy",assets,state);
		LevelList hard = new LevelList("1.hard",assets,state);
		assertEquals(1,easy.getNextNo());
		assertTrue(easy.canPlay(1));
		assertFalse(easy.canPlay(2));
		easy.setNextNo(5);
		assertTrue(easy.canPlay(5));
		assertFalse(easy.canPlay(6));
		// each pack keeps its own progress
		assertEquals(1,hard.getNextNo());
		assertEquals(5,new LevelList("0.easy",assets,state).getNextNo());

		assertFalse(easy.getProps().getLocked());
		assertTrue(hard.getProps().getLocked());
		// easy is the last open pack before a locked one, until the packs are bought
		assertTrue(LevelListMisc.isLastUnlocked(easy,assets,state));
		assertFalse(LevelListMisc.isLastUnlocked(hard,assets,state));
		new BillingState(state).setLevelPacksPurchased(true);
		assertFalse(LevelListMisc.isLastUnlocked(easy,assets,state));
	}
}
