/*
 * Walks a directory tree depth-first with an explicit stack and collects each file's path relative
 * to the root, separated by "/". Each stack entry holds one directory's listing and a cursor, and
 * is popped once its listing runs out.
 */
package com.quadalix.io;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Enumerates all sub-files of a directory. No sorting.
 */
public class FullFileList {
	private static final String SEPARATOR = "/";
	
	private File root;
	private boolean includeDir;
	
	public FullFileList(File root) {
		this.root = root;
	}
	
	public void includeDirectories() {
		includeDir = true;
	}
	
	private class Item {
		private File file;
		private File files[];
		private int index;
		
		private Item(File file) {
			this.file = file;
			// listFiles returns null for a non-directory or on an I/O error, which getNextSubfile
			// treats as an empty listing.
			files = file.listFiles();
		}
		
		private File getFile() {
			return file;
		}
		
		private File getNextSubfile() {
			if ((files == null) || (index == files.length)) {
				return null;
			}
			return files[index++];
		}
	}
	
	/**
	 * Builds the path relative to the root from the directories on the stack.
	 */
	private String getPath(Stack<Item> stack) {
		String path = ""; //$NON-NLS-1$
		// Starts at 1 to leave out the root's own name; e.g. a stack of [root, a, b] gives "a/b/".
		for (int idx = 1;idx < stack.size();idx++) {
			if (path.length() > 0) {
				path += SEPARATOR;
			}
			Item item = stack.get(idx);
			path += item.getFile().getName();
		}
		if (path.length() > 0) {
			path += SEPARATOR;
		}
		return path;
	}
	
	public String [] build() {
		List<String> files = new ArrayList<String>();
		Stack<Item> stack = new Stack<Item>();
		stack.push(new Item(root));
		while (!stack.isEmpty()) {
			Item top = stack.peek();
			
			File sub = top.getNextSubfile();
			if (sub == null) {
				stack.pop();
				continue;
			}
			
			if (sub.isFile()) {
				files.add(getPath(stack) + sub.getName());
				continue;
			}
			
			if (includeDir) {
				files.add(getPath(stack) + sub.getName());
			}
			// Anything that is not a plain file is pushed as a directory, and with
			// includeDirectories its path is listed before its contents.
			stack.push(new Item(sub));
		}
		
		return files.toArray(new String [0]);
	}
}
