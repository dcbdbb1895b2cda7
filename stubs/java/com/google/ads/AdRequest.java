// Stand-in for the old AdMob SDK (com.google.ads, GoogleAdMobAdsSdk): only the members the app calls.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST,
		NO_FILL,
		NETWORK_ERROR,
		INTERNAL_ERROR
	}
// ----------------------------------------------------------------------------
	public AdRequest() {
	}
}
