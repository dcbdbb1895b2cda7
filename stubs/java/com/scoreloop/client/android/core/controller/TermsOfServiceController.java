// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// An in-process stand-in of the game server answers at once, through the observer (see
// ScoreloopServerStandIn).
package com.scoreloop.client.android.core.controller;

import android.app.Activity;

public class TermsOfServiceController {
	private TermsOfServiceControllerObserver observer;
// ----------------------------------------------------------------------------
	public TermsOfServiceController(TermsOfServiceControllerObserver observer) {
		this.observer = observer;
	}
// ----------------------------------------------------------------------------
	/**
	 * No dialog is shown: the answer is the server stand-in's (accepted unless a test says not).
	 */
	public void query(Activity activity) {
		observer.termsOfServiceControllerDidFinish(this,
			Boolean.valueOf(ScoreloopServerStandIn.isTermsAccepted()));
	}
}
