// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
package com.scoreloop.client.android.core.controller;

public interface TermsOfServiceControllerObserver {
	void termsOfServiceControllerDidFinish(TermsOfServiceController controller,Boolean accepted);
}
