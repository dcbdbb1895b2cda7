// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// An in-process stand-in of the game server answers at once, through the observer (see
// ScoreloopServerStandIn).
package com.scoreloop.client.android.core.controller;

public abstract class RequestController {
	private RequestControllerObserver observer;
// ----------------------------------------------------------------------------
	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}
// ----------------------------------------------------------------------------
	/**
	 * Carries the request out on the server stand-in and answers through the observer; while the
	 * stand-in is set to fail, the request fails and changes nothing.
	 */
	void send() {
		if (ScoreloopServerStandIn.isFailing()) {
			observer.requestControllerDidFail(this,
				new Exception("Scoreloop stand-in: request failed"));
			return;
		}
		perform();
		observer.requestControllerDidReceiveResponse(this);
	}
// ----------------------------------------------------------------------------
	abstract void perform();
}
