/*
 * Checks Base64 encoding and decoding on byte arrays and streams, including the padding of short
 * final groups, a round trip of all 256 byte values, and the exceptions for bad input.
 */
package com.quadalix.base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class Base64Test {
	@Test
	public void encodesAndDecodesStringsAndStreams() throws IOException {
		assertEquals("TWFu",Base64.encode("Man".getBytes("US-ASCII")));
		assertEquals("TWE=",Base64.encode("Ma".getBytes("US-ASCII")));
		assertEquals("TQ==",Base64.encode("M".getBytes("US-ASCII")));
		assertEquals("",Base64.encode(new byte[0]));
		assertEquals("Ma",new String(Base64.decode("TWE="),"US-ASCII"));
		assertEquals("M",new String(Base64.decode("TQ=="),"US-ASCII"));

		byte all[] = new byte[256];
		for (int i = 0; i < all.length; i++) {
			all[i] = (byte)i;
		}
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		Base64.encode(new ByteArrayInputStream(all),encoded);
		// 256 bytes make 85 full groups of three plus one leftover byte, so 86 groups of four
		// characters: 86·4 = 344.
		assertEquals(344,encoded.size());
		ByteArrayOutputStream decoded = new ByteArrayOutputStream();
		Base64.decode(new ByteArrayInputStream(encoded.toByteArray()),decoded);
		assertArrayEquals(all,decoded.toByteArray());
	}

	@Test
	public void rejectsBadInput() throws IOException {
		try {
			// Three characters are not a full group of four, so decoding gives an IOException.
			Base64.decode("TWF");
			fail("short group accepted");
		}
		catch (IOException exception) {
			assertEquals("The stream is not Base64 encoded",exception.getMessage());
		}
		try {
			// A line break is an invalid character, and it gives an IllegalArgumentException
			// rather than an IOException.
			Base64.decode("TW\nu");
			fail("line break accepted");
		}
		catch (IllegalArgumentException exception) {
			assertEquals("Invalid value",exception.getMessage());
		}
	}
}
