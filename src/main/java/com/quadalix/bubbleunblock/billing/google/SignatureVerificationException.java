package com.quadalix.bubbleunblock.billing.google;

/**
 * <p>
 * Thrown on signature verification failure.
 * </p>
 */
public class SignatureVerificationException extends Exception {
	/**
	 * Package-private, so only code in this package can throw it.
	 */
	SignatureVerificationException(
			String message,
			Throwable throwable) {
		super(message,throwable);
	}
}
