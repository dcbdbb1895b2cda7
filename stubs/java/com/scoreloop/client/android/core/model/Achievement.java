// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
package com.scoreloop.client.android.core.model;

/**
 * An award together with whether the user has achieved it.
 */
public class Achievement {
	private Award award;
	private boolean achieved;
// ----------------------------------------------------------------------------
	public Achievement(Award award) {
		this.award = award;
	}
// ----------------------------------------------------------------------------
	public Award getAward() {
		return award;
	}
// ----------------------------------------------------------------------------
	public boolean isAchieved() {
		return achieved;
	}
// ----------------------------------------------------------------------------
	public void setAchieved() {
		achieved = true;
	}
}
