/*
 * Wraps a ResourceBundle and fills the numbered placeholders {0} to {2} in looked-up strings by
 * plain text substitution, one argument at a time in index order. Looking up a missing key throws
 * the bundle's MissingResourceException.
 */
package com.quadalix.engine.resources;

import java.util.ResourceBundle;

public class Bundle {
	private ResourceBundle bundle;
	
	public Bundle(String baseName) {
		bundle = ResourceBundle.getBundle(baseName);
	}
	
	public String getString(String key) {
		return bundle.getString(key);
	}
	
	/**
	 * Replaces the first occurrence of the placeholder <code>{idx}</code>
	 * with the value.
	 */
	private static String replace(String s,int idx,String value) {
		int startIdx = s.indexOf("{" + idx + "}");
		if (startIdx == -1) {
			return s;
		}
		// Skips exactly three characters after the match, which fits only single-digit indexes
		// such as {0}; e.g. "Loading {0}" with "a.png" becomes "Loading a.png".
		s = s.substring(0,startIdx) + value + 
			s.substring(startIdx + 3);
		return s;
	}
	
	public String replace(String s,String arg0) {
		return replace(s,0,arg0);
	}

	public String replace(String s,char arg0) {
		return replace(s,0,new String(new char [] {arg0}));
	}
	
	public String replace(String s,String arg0,String arg1) {
		// Later steps search the text inserted for {0} as well, so an argument that contains {1}
		// would itself be replaced.
		s = replace(s,0,arg0);
		s = replace(s,1,arg1);
		return s;
	}

	public String replace(String s,String arg0,String arg1,String arg2) {
		s = replace(s,0,arg0);
		s = replace(s,1,arg1);
		s = replace(s,2,arg2);
		return s;
	}

	public String getString(String key,String arg0) {
		return replace(getString(key),arg0);
	}

	public String getString(String key,char arg0) {
		return replace(getString(key),arg0);
	}
	
	public String getString(String key,String arg0,String arg1) {
		return replace(getString(key),arg0,arg1);
	}
		
	public String getString(String key,String arg0,String arg1,String arg2) {
		return replace(getString(key),arg0,arg1,arg2);
	}
}
