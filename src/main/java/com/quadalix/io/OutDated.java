package com.quadalix.io;

import java.io.File;

/**
 * Utility class to check if a file is outdated.
 */
@SuppressWarnings("nls")
public class OutDated {

	/**
	 * Checks if a destination file <code>dstFile</code> is out-dated. The method returns
	 * <code>true</code> if the destination file was not created, if the source
	 * file <code>srcFile</code> does not exist or if the source file was modified
	 * after creation/modification of the destination file.
	 * @param srcFile The source file.
	 * @param dstFile The destination file.
	 * @return <code>true</code> if the destination file is out-dated.
	 * @see OutDated#isOutDated(File[], File[])
	 */
	public static boolean isOutDated(File srcFile,File dstFile) {
		if (!dstFile.exists()) {
			return true;
		}
		// A missing source counts as out-dated even when the destination exists.
		if (!srcFile.exists()) {
			return true;
		}
		// Equal timestamps count as up to date.
		if (srcFile.lastModified() > dstFile.lastModified()) {
			return true;
		}
		return false;
	}

	/**
	 * Checks if one of the destination files <code>dstFiles</code> is out-dated. The method 
	 * returns <code>true</code> if any destination file is out-dated with respect
	 * to any of the source files <code>srcFiles</code>.
	 * @param srcFiles The source files.
	 * @param dstFiles The destination files.
	 * @return <code>true</code> if one of the destination files is out-dated.
	 * @see OutDated#isOutDated(File, File)
	 */
	public static boolean isOutDated(File srcFiles[],File dstFiles[]) {
		// Every source is compared with every destination; an empty array on either side gives
		// false.
		for (File srcFile:srcFiles) {
			for (File dstFile:dstFiles) {
				if (OutDated.isOutDated(srcFile,dstFile)) {
					return true;
				}
			}
		}
		return false;
	}
}
