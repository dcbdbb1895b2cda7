package com.quadalix.args;

/**
 * Thrown when the command line arguments can't be parsed. The message is meant for the user.
 */
public class ArgException extends Exception {
	public ArgException(String message) {
		super(message);
	}

	public ArgException(String message,Throwable cause) {
		super(message,cause);
	}
}
