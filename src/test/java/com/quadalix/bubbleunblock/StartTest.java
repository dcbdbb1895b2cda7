/*
 * Runs the app under Robolectric and steps frames: after 300 the splash is still showing, and
 * after 4000 more the main menu shows its title menu with no alert dialog open.
 */
package com.quadalix.bubbleunblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quadalix.bubbleunblock.menu.MainMenuController;
import com.quadalix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashGivesWayToTitleMenu() {
		Host host = new Host();
		host.frames(300);
		assertFalse(host.screen() instanceof MainMenuController);

		host.frames(4000);
		assertEquals(MainMenuController.class,host.screen().getClass());
		assertEquals("TitleMenu",
			Host.field(host.screen(),"currentMenu").getClass().getSimpleName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
