package com.quadalix.bubbleunblock.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadalix.bubbleunblock.ui.Button;
import com.quadalix.host.Host;

import java.lang.reflect.Field;

/**
 * Drives the main menu in the tests: starts the app up to the title menu, finds the menu
 * controller the loader hands the view, reads its private parts and taps components.
 */
class MenuDriver {
// ----------------------------------------------------------------------------
	final Host host;
	final MainMenuController controller;
// ----------------------------------------------------------------------------
	MenuDriver() {
		host = Host.startToTitle();
		controller = (MainMenuController)host.screen();
	}
// ----------------------------------------------------------------------------
	/** A private static field of a class. */
	@SuppressWarnings("unchecked")
	static <T> T staticField(Class<?> type,String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return (T)field.get(null);
		}
		catch (ReflectiveOperationException exception) {
			throw new AssertionError(exception);
		}
	}
// ----------------------------------------------------------------------------
	/** A part of the menu controller. */
	<T> T get(String name) {
		return Host.field(controller,name);
	}
// ----------------------------------------------------------------------------
	/** The five packs' buttons lie on the screen, one below the other, under the ad banner. */
	void assertPackButtonsOnScreen() {
		Button[] buttons = this.<DifficultyMenu>get("difficultyMenu").getButtons();
		// the banner's strip at the top of the view, in GL units
		float top = 1.0f - 2.0f*host.banner().getBottom()/
			host.act.getView().getHeight();
		assertEquals(5,buttons.length);
		for (Button button : buttons) {
			assertTrue(button.getX() >= -1.0f && button.getX() + button.getWidth() <= 1.0f);
			assertTrue(button.getY() >= -1.0f && button.getY() + button.getHeight() <= top);
			top = button.getY();
		}
	}
}
