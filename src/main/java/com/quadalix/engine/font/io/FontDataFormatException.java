package com.quadalix.engine.font.io;

import java.io.IOException;

/**
 * The class represents the exception which is thrown when font data 
 * has been read incorrectly by an instance of 
 * {@link FontDataReader}.
 *
 */
public class FontDataFormatException  extends IOException {
	/**
	 * Constructor.
	 * 
	 * @param message The message which explains the exception.
	 */
	FontDataFormatException(String message) {
		// Package-private, so only this package raises it; as an IOException it is also caught by
		// plain I/O handlers.
		super(message);
	}
}
