/*
 * Input stream that reads bytes in pairs, low byte first, and turns each pair back into one value
 * with LevelHash.unhash, reversing LevelHashOutputStream.
 */
package com.quadalix.bubbleunblock.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads individual characters of level hashed bytes.
 *
 */
public class LevelHashInputStream extends InputStream {
	private InputStream input;
	
	public LevelHashInputStream(InputStream input) {
		this.input = input;
	}
	
	@Override
	public int read() throws IOException {
		int b = input.read();
		if (b >= 0) {
			int high = input.read();
			// A lone trailing byte is treated as the end of the stream: -1 is returned and that
			// byte is dropped.
			if (high < 0) {
				b = high;
			}
			else {
				b = b + (high << 8);
				b = LevelHash.unhash(b);
			}
		}
		
		return b;
	}
	
	@Override
	public void close() throws IOException {
		input.close();
	}
}
