// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// Nothing to set up: the game server is ScoreloopServerStandIn, in this process.
package com.scoreloop.client.android.ui;

import android.content.Context;

public class ScoreloopManagerSingleton {
// ----------------------------------------------------------------------------
	public static void init(Context context,String secret) {
	}
// ----------------------------------------------------------------------------
	public static void destroy() {
	}
}
