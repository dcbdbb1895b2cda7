/*
 * Reads extra arguments from a caller's stream or a named file. Each line that is non-blank and
 * does not start with '#' after trimming is split into words. ReadArgs gathers those words once.
 * GetArgs then returns them, and append adds them after the command-line arguments. ReadArgs must
 * run before append, and a second readArgs call throws IllegalStateException.
 */
package com.quadalix.args;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ArgsFile {
	private InputStream input;
	private boolean closeInput;
	private List<String> args;
	
	private Resources res = new BundleResources(ArgsFile.class);
	
	public ArgsFile(InputStream input) {
		this.input = input;
	}
	
	public ArgsFile(String fileName) throws FileNotFoundException {
		input = new FileInputStream(fileName);
		closeInput = true;
	}

	private void readArgs(BufferedReader reader) throws IOException {
		String line;
		while ((line = reader.readLine()) != null) {
			// ignore empty lines
			if (line.trim().isEmpty()) {
				continue;
			}
			
			// ignore comments
			if (line.trim().startsWith("#")) {
				continue;
			}
			
			// parse words
			String words[] = line.split(" +");
			for (String word : words) {
				if (word.trim().isEmpty()) {
					continue;
				}
				
				args.add(word);
			}
		}
	}
	
	public void readArgs() throws IOException {
		// The args list doubles as the read-once marker: it is null until the first readArgs call.
		if (args != null) {
			throw new IllegalStateException(res.getString("already.read"));
		}
		
		// read args
		args = new ArrayList<String>();
		// Decodes with the platform default charset. A caller's stream is not closed here; the one
		// opened from a file name is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		try {
			readArgs(reader);
		}
		finally {
			if (closeInput) {
				input.close();
			}
		}
	}
	
	public List<String> getArgs() {
		return args;
	}
	
	/**
	 * Command-line words come first and file words after. For example, {"-v"} plus file words
	 * {"-i","x"} gives {"-v","-i","x"}, so Args.parse sees the file's options last.
	 */
	public String[] append(String args[]) {
		List<String> allArgs = new ArrayList<String>();
		for (String arg : args) {
			allArgs.add(arg);
		}
		for (String arg : this.args) {
			allArgs.add(arg);
		}
		
		return allArgs.toArray(new String[0]);
	}
}
