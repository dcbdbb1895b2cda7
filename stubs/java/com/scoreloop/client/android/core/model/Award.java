// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
package com.scoreloop.client.android.core.model;

/**
 * An achievement the game defines on the server, known by its identifier.
 */
public class Award {
	private String identifier;
// ----------------------------------------------------------------------------
	public Award(String identifier) {
		this.identifier = identifier;
	}
// ----------------------------------------------------------------------------
	public String getIdentifier() {
		return identifier;
	}
}
