/*
 * ArgException subtype that ArgType.verify declares for a value its type rejects.
 */
package com.quadalix.args;

public class ArgValueException extends ArgException {


	public ArgValueException(String message) {
		super(message);
	}

	public ArgValueException(String message,Throwable cause) {
		super(message,cause);
	}
}
