/*
 * Joins physical lines that end in a backslash into one logical line, e.g. foo\ followed by bar
 * gives foobar.
 */
package com.quadalix.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reader joining lines which end with the continuation marker.
 */
public class MultiLineReader extends BufferedReader {
	public static final char MARKER = '\\';
	
	public MultiLineReader(Reader reader) {
		super(reader);
	}
	
	@Override
	public String readLine() throws IOException {
		String line = ""; //$NON-NLS-1$
		for (;;) {
			String s = super.readLine();
			if (s == null) {
				line = null;
				break;
			}
			
			// An empty line ends the logical line early and returns the text gathered so far; end
			// of stream returns null even after a continued line, dropping that text.
			if (s.length() == 0) {
				break;
			}
			
			if (s.charAt(s.length() - 1) != MARKER) {
				line += s;
				break;
			}
			
			line += s.substring(0,s.length() - 1);
		}
		return line;
	}
}
