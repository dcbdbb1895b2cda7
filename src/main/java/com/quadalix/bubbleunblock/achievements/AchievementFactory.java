/*
 * Builds the whole achievement list once, in the constructor. For each level list returned by
 * LevelList.list it adds a completion achievement, a plain in-a-row achievement, a three-star
 * in-a-row achievement and a star collector. It then adds two achievement collectors and five
 * single achievements. The engine takes this list as its complete set.
 */
package com.quadalix.bubbleunblock.achievements;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.util.ArrayList;
import java.util.List;

class AchievementFactory {
	private List<Achievement> list = new ArrayList<Achievement>();
	private AssetManager assetManager;
	private StateProperties state;
	
	AchievementFactory(AssetManager assetManager,StateProperties state) {
		this.assetManager = assetManager;
		this.state = state;
		
		create();
	}
	
	private void create() {
		LevelList levelLists[] = LevelList.list(assetManager,state);
		
		createLevelCompl(levelLists);
		createLevelComplInRow(levelLists);
		createLevel3StarComplInRow(levelLists);
		createStarCollector(levelLists);
		createAchievementCollector();
		list.add(new FavoriteLevel(state));
		list.add(new FruitLover(levelLists,state));
		list.add(new SocialPlayer(state));
		list.add(new LoyalPlayer(state));
		list.add(new HighscoreSeeker(state));
	}
	
	/**
	 * One achievement per list, gained by solving level 32 of that list.
	 */
	private void createLevelCompl(LevelList levelLists[]) {
		for (LevelList levelList:levelLists) {
			list.add(new LevelCompl(state,levelList.getName(),32));
		}
	}
	
	/**
	 * Eight consecutive levels solved within one session, with any star count.
	 */
	private void createLevelComplInRow(LevelList levelLists[]) {
		for (LevelList levelList:levelLists) {
			list.add(new LevelComplInRow(
				state,levelList.getName(),8
				,"achievement_level_compl_in_row_text"
				,"achievement_level_compl_in_row_cond"
			));
		}
	}
	
	/**
	 * The same run of eight, but each solve must have exactly 3 stars. The extra 3 also goes into
	 * the id, so it differs from the plain variant's id.
	 */
	private void createLevel3StarComplInRow(LevelList levelLists[]) {
		for (LevelList levelList:levelLists) {
			list.add(new LevelComplInRow(
				state,levelList.getName(),8,3
				,"achievement_level_3star_compl_in_row_text"
				,"achievement_level_3star_compl_in_row_cond"
				));
		}
	}
	
	private void createStarCollector(LevelList levelLists[]) {
		for (LevelList levelList:levelLists) {
			list.add(new StarCollector(state,levelList));
		}
	}
	
	/**
	 * Thresholds of 12 and 24 gained events. The events come from all achievements, since the
	 * engine forwards every gain.
	 */
	private void createAchievementCollector() {
		list.add(new AchievementCollector(
			"achievement_collector",state
			,StrRes.get("achievement_achievement_collector_text")
			,12
		));
		list.add(new AchievementCollector(
			"achievement_master",state
			,StrRes.get("achievement_achievement_master_text")
			,24
		));
	}
	
	/**
	 * Returns the internal list itself, not a copy.
	 */
	List<Achievement> getAllAchievements() {
		return list;
	}
}
