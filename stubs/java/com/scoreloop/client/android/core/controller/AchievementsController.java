// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// An in-process stand-in of the game server answers at once, through the observer (see
// ScoreloopServerStandIn).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementsController extends RequestController {
	private List<Achievement> achievements = new ArrayList<Achievement>();
// ----------------------------------------------------------------------------
	public AchievementsController(RequestControllerObserver observer) {
		super(observer);
	}
// ----------------------------------------------------------------------------
	public void loadAchievements() {
		send();
	}
// ----------------------------------------------------------------------------
	/**
	 * The achievements of the last load, one for each award of the server stand-in.
	 */
	public List<Achievement> getAchievements() {
		return achievements;
	}
// ----------------------------------------------------------------------------
	@Override
	void perform() {
		achievements = ScoreloopServerStandIn.loadAchievements();
	}
}
