package com.quadalix.bubbleunblock.menu;

import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.host.Host;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
		host = new Host();
		host.frames(4000);
		// a slow machine may take longer over the splash and the loading
		framesUntil(() -> field(host.act.getView(),"keyEventHandler") instanceof
			MainMenuController,4000);
		controller = field(host.act.getView(),"keyEventHandler");
	}
// ----------------------------------------------------------------------------
	/** A private field of an object, looked up in its class and its superclasses. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object object,String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T)field.get(object);
			}
			catch (NoSuchFieldException exception) {
				// look in the superclass
			}
			catch (IllegalAccessException exception) {
				throw new AssertionError(exception);
			}
		}
		throw new AssertionError("No field " + name + " in " + object.getClass());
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
		return field(controller,name);
	}
// ----------------------------------------------------------------------------
	/** Frames until a condition holds, for at most the given time. */
	void framesUntil(BooleanSupplier condition,long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			host.frames(20);
		}
	}
// ----------------------------------------------------------------------------
	/** A tap at the centre of a component. */
	void tap(Component component) {
		host.tap(component.getX() + component.getWidth()/2,
			component.getY() + component.getHeight()/2);
	}
}
