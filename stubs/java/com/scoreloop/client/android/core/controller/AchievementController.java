// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// An in-process stand-in of the game server answers at once, through the observer (see
// ScoreloopServerStandIn).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Achievement;

public class AchievementController extends RequestController {
	private Achievement achievement;
// ----------------------------------------------------------------------------
	public AchievementController(RequestControllerObserver observer) {
		super(observer);
	}
// ----------------------------------------------------------------------------
	public void setAchievement(Achievement achievement) {
		this.achievement = achievement;
	}
// ----------------------------------------------------------------------------
	public void submitAchievement() {
		send();
	}
// ----------------------------------------------------------------------------
	@Override
	void perform() {
		ScoreloopServerStandIn.achieve(achievement.getAward().getIdentifier());
	}
}
