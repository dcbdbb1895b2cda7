/*
 * Output stream that expands each written value into two bytes, low byte first, using
 * LevelHash.hash; its random filler nibbles make equal inputs encode differently.
 */
package com.quadalix.bubbleunblock.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes individual characters of levels as hashed bytes.
 *
 */
public class LevelHashOutputStream extends OutputStream {
	private OutputStream output;
	
	public LevelHashOutputStream(OutputStream output) {
		this.output = output;
	}
	
	@Override
	public void write(int b) throws IOException {
		// Only the low eight bits of b survive, because hash masks b with 0x0f and 0xf0.
		b = LevelHash.hash(b);
		output.write(b & 0x00ff);
		output.write((b >> 8) & 0x00ff);
	}
	
	@Override
	public void close() throws IOException {
		output.close();
	}	
}
