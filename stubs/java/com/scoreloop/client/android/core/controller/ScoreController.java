// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// An in-process stand-in of the game server answers at once, through the observer (see
// ScoreloopServerStandIn).
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;

public class ScoreController extends RequestController {
	private Score score;
// ----------------------------------------------------------------------------
	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}
// ----------------------------------------------------------------------------
	public void submitScore(Score score) {
		this.score = score;
		send();
	}
// ----------------------------------------------------------------------------
	@Override
	void perform() {
		ScoreloopServerStandIn.keepScore(score);
	}
}
