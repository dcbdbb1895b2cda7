package com.quadalix.bubbleunblock.menu;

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
}
