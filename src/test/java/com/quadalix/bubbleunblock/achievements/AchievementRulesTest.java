/*
 * Checks the achievement engine's rules by calling it directly, with the easy and hard packs read
 * from the app's assets over one shared state object. Each test builds an engine whose listener
 * records every gained id in order, then feeds it level solves, session starts and ends, or saved
 * scores, and asks isGained about ids made of a rule, a pack and a count.
 */
package com.quadalix.bubbleunblock.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.score.ScoreState;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The achievements gained in play, over the app's own level packs. */
@RunWith(RobolectricTestRunner.class)
public class AchievementRulesTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts with empty state, fresh packs
	 * and an empty list of gained ids.
	 */
	private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
	private final StateProperties state = new StateProperties();
	private final LevelList easy = new LevelList("0.easy",assets,state);
	private final LevelList hard = new LevelList("1.hard",assets,state);
	private final List<String> gained = new ArrayList<String>();

	private AchievementEngine engine() {
		AchievementEngine engine = new AchievementEngine(assets,state);
		// Records ids in the order they are gained; the pack-tour test reads the last one.
		engine.setListener(achievement -> gained.add(achievement.getId()));
		return engine;
	}

	private static void solve(AchievementEngine engine,LevelList list,int from,int to,int stars) {
		for (int levelNo = from; levelNo <= to; levelNo++) {
			engine.levelSolved(list,levelNo,stars);
		}
	}

	@Test
	public void eightLevelsInARowWithinOneSessionUpToTheLastLevel() {
		AchievementEngine engine = engine();
		// solves outside a session do not count
		solve(engine,easy,1,8,3);
		assertFalse(engine.isGained("level_compl_in_row.easy.8"));

		engine.sessionStarted(easy);
		// Counted in this session, 32 and then 25 to 30 make seven distinct levels, one short of
		// the run; 31 makes the eighth.
		engine.levelSolved(easy,32,3);
		solve(engine,easy,25,30,3);
		assertFalse(engine.isGained("level_compl_in_row.easy.8"));
		engine.levelSolved(easy,31,2);
		// the run ends on the last level; the 3-star run is broken by the 2 stars on 31
		assertTrue(engine.isGained("level_compl_in_row.easy.8"));
		assertFalse(engine.isGained("level_compl_in_row.easy.8.3"));
		assertTrue(engine.isGained("level_compl.easy.32"));
		engine.sessionEnded(easy);

		// a new session forgets the earlier run, on the last level too
		engine.sessionStarted(easy);
		// Seven 3-star solves, 25 to 31; the eighth, 32, completes a 3-star run of eight.
		solve(engine,easy,25,31,3);
		assertFalse(engine.isGained("level_compl_in_row.easy.8.3"));
		engine.levelSolved(easy,32,3);
		assertTrue(engine.isGained("level_compl_in_row.easy.8.3"));
		// the hard pack's run is its own
		assertFalse(engine.isGained("level_compl_in_row.hard.8"));
	}

	@Test
	public void sameLevelTenTimesAndEveryPackInTurn() {
		AchievementEngine engine = engine();
		solve(engine,easy,1,9,3);
		for (int count = 2; count < 10; count++) {
			engine.levelSolved(easy,5,3);
		}
		assertFalse(engine.isGained("favotite_level"));
		engine.levelSolved(easy,5,1);
		assertTrue(engine.isGained("favotite_level"));
		// One solve from the first loop, eight from the count loop (2 to 9) and this one make 10
		// solves of level 5, kept in the state.
		assertEquals(10,state.getInt("achievement.favotite_level.easy.5",0));

		// easy again before the others starts the tour over; easy then each other pack completes it
		LevelList[] packs = LevelList.list(assets,state);
		engine.levelSolved(hard,1,3);
		engine.levelSolved(easy,1,3);
		for (int pos = 1; pos < packs.length; pos++) {
			assertFalse(engine.isGained("fruit_lover"));
			engine.levelSolved(packs[pos],1,3);
		}
		assertTrue(engine.isGained("fruit_lover"));
		assertEquals("fruit_lover",gained.get(gained.size() - 1));
	}

	@Test
	public void starsCollectedOverAPackFromTheSavedScores() {
		AchievementEngine engine = engine();
		ScoreState scores = new ScoreState(state);
		// Stars are written straight into the saved scores: 26 levels at 3 stars is 78, which is
		// not enough for the easy pack.
		for (int levelNo = 1; levelNo <= 26; levelNo++) {
			scores.setStars(easy,levelNo,3);
		}
		scores.setStars(hard,1,3);
		engine.levelSolved(easy,26,3);
		assertFalse(engine.isGained("star_collector.easy"));
		// Level 32 at 2 brings the easy pack to 80, but the solve on the hard pack does not gain
		// the easy pack's achievement; the easy solve does.
		scores.setStars(easy,32,2);
		engine.levelSolved(hard,1,3);
		assertFalse(engine.isGained("star_collector.easy"));
		engine.levelSolved(easy,32,2);
		assertTrue(engine.isGained("star_collector.easy"));
		assertFalse(engine.isGained("star_collector.hard"));
	}
}
