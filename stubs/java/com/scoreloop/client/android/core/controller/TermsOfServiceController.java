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
	 * The terms count as accepted; no dialog is shown.
	 */
	public void query(Activity activity) {
		observer.termsOfServiceControllerDidFinish(this,Boolean.TRUE);
	}
}
