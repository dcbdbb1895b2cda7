/*
 * Holds one process-wide version string; getVersion returns null until setVersion has been called.
 */
package com.quadalix.bubbleunblock.init;

public class Version {
	private static String version;
	
	public static void setVersion(String version) {
		Version.version = version;
	}
	
	public static String getVersion() {
		return version;
	}
}
