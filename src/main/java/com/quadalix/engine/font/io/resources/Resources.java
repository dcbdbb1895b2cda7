package com.quadalix.engine.font.io.resources;

import com.quadalix.engine.resources.Bundle;

/**
 * Special resources for engine font I/O.
 */
public class Resources {
	// the bundle with strings
	private static Bundle bundle = 
		new Bundle(Resources.class.getPackage().getName() + ".fontio");
	
	/**
	 * Gets a string from the bundle.
	 * 
	 * @param key
	 *            the key of the string
	 * 
	 * @return the string
	 */
	public static String getString(String key) {
		// The shared bundle is created once when the class loads, named after this package plus
		// ".fontio"; every overload reads from it.
		return bundle.getString(key);
	}

	/**
	 * Gets a string from the bundle.
	 * 
	 * @param key
	 *            the key of the string
	 * @param arg0
	 *            the 0-th argument used in formatting
	 * 
	 * @return the string
	 */
	public static String getString(String key,String arg0) {
		// The overloads differ only in how many format arguments they pass on; formatting and
		// missing-key handling belong to Bundle.
		return bundle.getString(key,arg0);
	}

	/**
	 * Gets a string from the bundle.
	 * 
	 * @param key
	 *            the key of the string
	 * @param arg0
	 *            the 0-th argument used in formatting
	 * @param arg1
	 *            the 1-st argument used in formatting
	 * 
	 * @return the string
	 */
	public static String getString(String key,String arg0,String arg1) {
		return bundle.getString(key,arg0,arg1);
	}

	/**
	 * Gets a string from the bundle.
	 * 
	 * @param key
	 *            the key of the string
	 * @param arg0
	 *            the 0-th argument used in formatting
	 * @param arg1
	 *            the 1-st argument used in formatting
	 * @param arg2
	 *            the 2-nd argument used in formatting
	 * 
	 * @return the string
	 */
	public static String getString(
		String key,String arg0,String arg1,String arg2) {
		return bundle.getString(key,arg0,arg1,arg2);
	}
}
