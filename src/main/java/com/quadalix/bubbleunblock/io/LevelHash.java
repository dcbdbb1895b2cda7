package com.quadalix.bubbleunblock.io;

public class LevelHash {
	public static int hash(int b) {
		int random = (int)(Math.random() * 0xff) & 0x00ff;
		
		// low byte: low nibble of the value and random high nibble,
		// high byte: random low nibble and high nibble of the value
		return
			(b & 0x0f) + (random & 0xf0)
				+ (((random & 0x0f) + (b & 0xf0)) << 8);
	}
	
	/**
	 * Reverses hash: keeps the low nibble of byte 0 and the high nibble of byte 1.
	 */
	public static int unhash(int b) {
		return (b & 0x0f) + ((b >> 8) & 0xf0);
	}
}
