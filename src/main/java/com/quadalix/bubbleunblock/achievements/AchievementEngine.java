/*
 * Owns the achievements built by AchievementFactory, registers itself as the listener of each one,
 * and fans game events out to them. Every event method forwards the event only to achievements not
 * yet gained. When one is gained, the engine first notifies its own optional listener. It then
 * hands the gained achievement to all achievements so that collectors can count it.
 */
package com.quadalix.bubbleunblock.achievements;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.init.AppStartListener;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.util.Iterator;
import java.util.List;

public class AchievementEngine
implements AchievementListener,AppStartListener {	
	private List<Achievement> achievements;
	private AchievementListener listener;
	
	public AchievementEngine(AssetManager assetManager,StateProperties state) {
		create(assetManager,state);
	}
	
	public void setListener(AchievementListener listener) {
		this.listener = listener;
	}
	
	private void create(AssetManager assetManager,StateProperties state) {
		AchievementFactory factory = new AchievementFactory(assetManager,state);
		achievements = factory.getAllAchievements();
		
		for (Achievement achievement:achievements) {
			achievement.setListener(this);
		}
	}
	
	/**
	 * Linear search by id that returns null when nothing matches. isGained expects an id that
	 * exists, which hasAchievement can check first.
	 */
	private Achievement getAchievement(String id) {
		Iterator<Achievement> iterator = achievements.iterator();
		while (iterator.hasNext()) {
			Achievement achievement = iterator.next();
			if (achievement.getId().equals(id) == true) {
				return achievement;
			}
		}
		
		return null;
	}
	
	public boolean hasAchievement(String id) {
		return getAchievement(id) != null;
	}
	
	public boolean isGained(String id) {
		return getAchievement(id).isGained();
	}

	@Override
	public void gained(Achievement gainedAchievement) {
		if (listener != null) {
			listener.gained(gainedAchievement);
		}
		
		// check in all achievements - some of them can be based on other 
		// achievements
		for (Achievement achievement:achievements) {
			// Every achievement receives this call, gained or not, because collectors count other
			// achievements. A collector that becomes gained here calls back into this method
			// recursively, which starts a nested loop over the same unchanged list.
			achievement.gained(gainedAchievement);
		}
	}
	
	/*--------------------------------------------------------------------*
	 * AppStartListener interface                                         *
	 *--------------------------------------------------------------------*/
	
	@Override
	public void appStarted() {
		// Skipping gained achievements in every event method freezes their counters once they are
		// gained and keeps them from re-triggering.
		for (Achievement achievement:achievements) {
			if (achievement.isGained() == false) {
				achievement.appStarted();
			}
		}
	}
	
	public void openingScoreloop() {
		for (Achievement achievement:achievements) {
			if (achievement.isGained() == false) {
				achievement.openingScoreloop();
			}
		}
	}
	
	public void levelSolved(LevelList levelList,int levelNo,int stars) {
		for (Achievement achievement:achievements) {
			if (achievement.isGained() == false) {
				achievement.levelSolved(levelList,levelNo,stars);
			}
		}
	}
	
	public void scoreImproved() {
		for (Achievement achievement:achievements) {
			if (achievement.isGained() == false) {
				achievement.scoreImproved();
			}
		}
	}
	
	public void sessionStarted(LevelList levelList) {
		for (Achievement achievement:achievements) {
			if (achievement.isGained() == false) {
				achievement.sessionStarted(levelList);
			}
		}
	}
	
	public void sessionEnded(LevelList levelList) {
		for (Achievement achievement:achievements) {
			if (achievement.isGained() == false) {
				achievement.sessionEnded(levelList);
			}
		}
	}
}
