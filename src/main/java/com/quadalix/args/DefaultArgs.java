/*
 * Common option spellings. Each ARG_ constant is the short form, and each ARGS_ array pairs it
 * with a long form. An array can be passed as the names of an ArgCfg so either spelling matches.
 */
package com.quadalix.args;

public class DefaultArgs {

	public static final String ARG_HELP = "-h";
	public static final String ARG_INPUT_FILE = "-i";
	public static final String ARG_OUTPUT_FILE = "-o";
	public static final String ARG_VERBOSE = "-v";
	public static final String ARG_ARGS_FILE = "-af";
	
	/**
	 * ArgsCfg.add rejects a name already used, so each array can be registered only once per
	 * configuration.
	 */
	public static final String ARGS_HELP[] = new String[] {
		ARG_HELP, "--help"
	};
	
	public static final String ARGS_INPUT_FILE[] = new String[] {
		ARG_INPUT_FILE, "--input-file"
	};
	
	public static final String ARGS_OUTPUT_FILE[] = new String[] {
		ARG_OUTPUT_FILE, "--output-file"
	};
	
	public static final String ARGS_VERBOSE[] = new String[] {
		ARG_VERBOSE, "--verbose"
	};
	
	public static final String ARGS_ARGS_FILE[] = new String[] {
		ARG_ARGS_FILE, "--args-file"
	};
}
