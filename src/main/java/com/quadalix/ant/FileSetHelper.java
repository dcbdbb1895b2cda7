package com.quadalix.ant;

import java.io.File;

import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.types.FileSet;

public class FileSetHelper {
	/**
	 * The plain files the file set includes, resolved against its base directory. An empty file
	 * set gives an empty array, never null.
	 */
	public static File[] getFiles(FileSet fileSet) {
		DirectoryScanner scanner =
			fileSet.getDirectoryScanner(fileSet.getProject());
		File basedir = scanner.getBasedir();
		String names[] = scanner.getIncludedFiles();
		
		File files[] = new File[names.length];
		for (int i = 0; i < names.length; i++) {
			files[i] = new File(basedir,names[i]);
		}
		
		return files;
	}
}
