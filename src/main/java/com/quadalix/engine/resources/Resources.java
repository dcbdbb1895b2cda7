/*
 * Static front for the engine's single message bundle, which is loaded once when the class
 * initializes; a missing bundle makes that initialization fail, and each getString delegates to
 * Bundle's placeholder filling.
 */
package com.quadalix.engine.resources;

public class Resources {
	/**
	 * Loaded at class init from the package name plus ".engine", e.g.
	 * com.quadalix.engine.resources.engine.
	 */
	private static Bundle bundle = new Bundle(
		Resources.class.getPackage().getName() + ".engine");
	
	public static String getString(String key) {
		return bundle.getString(key);
	}

	public static String getString(String key,String arg0) {
		return bundle.getString(key,arg0);
	}

	public static String getString(String key,String arg0,String arg1) {
		return bundle.getString(key,arg0,arg1);
	}
		
	public static String getString(String key,String arg0,String arg1,String arg2) {
		return bundle.getString(key,arg0,arg1,arg2);
	}
}
