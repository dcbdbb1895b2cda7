// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
package com.scoreloop.client.android.core.model;

import java.util.Map;

public class Score {
	private Double result;
// ----------------------------------------------------------------------------
	/**
	 * The context (extra score values) is not kept.
	 */
	public Score(Double result,Map<String,Object> context) {
		this.result = result;
	}
// ----------------------------------------------------------------------------
	public Double getResult() {
		return result;
	}
}
