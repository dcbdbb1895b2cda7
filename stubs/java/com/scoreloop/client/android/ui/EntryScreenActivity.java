// Stand-in for the Scoreloop SDK (com.scoreloop.client.android): only the members the app calls.
// The entry screen (leaderboards, achievements) is a plain empty activity here.
package com.scoreloop.client.android.ui;

import android.app.Activity;

public class EntryScreenActivity extends Activity {
}
