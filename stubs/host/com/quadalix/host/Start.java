// The start under Robolectric, the app's host here: it stands in for the device's launcher.
package com.quadalix.host;

import com.quadalix.engine.core.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, the app's host here, and prints the app's log:
 * {@code mvn -q test -Dtest=Start}, or with {@code -Dstart.qualifiers=w480dp-h800dp} for a
 * 480x800 screen. It runs frames until the splash has given way to the title menu.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
// ----------------------------------------------------------------------------
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		String qualifiers = System.getProperty("start.qualifiers");
		if (qualifiers != null && !qualifiers.isEmpty()) {
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		Host host = Host.startToTitle();
		Object screen = host.screen();
		System.out.println("Screen " + Engine.getViewportWidth() + "x" +
			Engine.getViewportHeight() + ": " + screen.getClass().getSimpleName() + ", " +
			Host.field(screen,"currentMenu").getClass().getSimpleName());
	}
}
