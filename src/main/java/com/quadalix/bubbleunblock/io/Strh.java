/*
 * Converts an ASCII string to LevelHash-encoded bytes and back. h writes each byte through
 * LevelHashOutputStream into memory. u reads byte pairs through LevelHashInputStream until it gets
 * -1.
 */
package com.quadalix.bubbleunblock.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Strh {
	public static byte[] h(String in) throws IOException {
		// Characters outside US-ASCII are replaced by the charset's substitute byte.
		byte bytes[] = in.getBytes("US-ASCII");
		
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		LevelHashOutputStream hashOutput = new LevelHashOutputStream(output); 
			
		// Each write produces two bytes, so the result is twice the input length.
		for (byte theByte: bytes) {
			hashOutput.write(theByte);
		}
			
		return output.toByteArray();
	}
	
	public static String u(byte in[]) throws IOException {
		ByteArrayInputStream input = new ByteArrayInputStream(in);
		LevelHashInputStream hashInput = new LevelHashInputStream(input);
		
		StringBuilder string = new StringBuilder();
		for (;;) {
			int c = hashInput.read();
			if (c == -1) {
				break;
			}
			
			string.append((char)c);
		}
		
		return string.toString();
	}
}
