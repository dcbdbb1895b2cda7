package com.quadalix.ant;

import java.io.File;

/**
 * Contains methods for checking if a file is out of date.
 */
public class UpToDate {
	
	/**
	 * Checks if the file <code>dst</code> is out of date with respect to the 
	 * file <code>src</code> i.e. if the former doesn't exist, the latter 
	 * doesn't exist or the latter is newer than the former. 
	 *  
	 * @param src Source file 
	 * @param dst Destination file
	 * @return True if <code>dst</code> is not up to date with 
	 * 	<code>src</code>. False otherwise
	 */
	public static boolean isOutDated(File src,File dst) {
		// A missing destination is checked first, so a pair with both files missing counts as
		// outdated.
		if (!dst.exists()) {
			return true;
		}
		
		if (!src.exists()) {
			return true;
		}
		
		// Equal timestamps count as up to date. Only a strictly newer source is outdated.
		if (src.lastModified() > dst.lastModified()) {
			return true;
		}
		
		return false;
	}
}
