// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidReceiveResponse(RequestController controller);
	void requestControllerDidFail(RequestController controller,Exception exception);
}
