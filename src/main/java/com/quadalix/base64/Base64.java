/*
 * Converts bytes to and from standard Base64 text (A–Z, a–z, 0–9, '+', '/', '=' padding), working
 * on streams with in-memory byte-array and String wrappers on top. Encoding reads three bytes at a
 * time, splits them into four 6-bit values and maps each value to a character. Decoding reads four
 * characters at a time and reassembles the bytes. Padding tells both directions how many real
 * bytes the last group holds.
 */
package com.quadalix.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64 {
// ----------------------------------------------------------------------------
	private static int encode(int value) {
		if (value >= 0 && value <= 25) {
			return value + 'A';
		}
		else if (value >= 26 && value <= 51) {
			return value + 'a' - 26;
		}
		else if (value >= 52 && value <= 61) {
			return value + '0' - 52;
		}
		else if (value == 62) {
			return '+';
		}
		else if (value == 63) {
			return '/';
		}
		
		throw new IllegalArgumentException("Invalid value");
	}
// ----------------------------------------------------------------------------
	private static int[] encode(int firstUByte,int secondUByte,int thirdUByte) {
		int codes[] = new int[4];
		// Splits 24 bits into four 6-bit groups; for "Man" (77, 97, 110) the groups are 19, 22, 5,
		// 46, which map to "TWFu".
		codes[0] = (firstUByte >> 2) & 0x3F;
		codes[1] = ((firstUByte & 0x3) << 4) | ((secondUByte >> 4) & 0xF);
		codes[2] = ((secondUByte & 0xF) << 2) | ((thirdUByte >> 6) & 0x3);
		codes[3] = thirdUByte & 0x3F;
		
		for (int i = 0; i < codes.length; i++) {
			codes[i] = encode(codes[i]);
		}
		
		return codes;
	}
// ----------------------------------------------------------------------------
	public static void encode(InputStream input,OutputStream output)
	throws IOException {
		while (true) {
			int firstUByte = input.read();
			if (firstUByte == -1) {
				return;
			}
			
			int secondUByte = input.read();
			// Only one byte is left, so it is encoded with zero bytes after it: 'M' gives groups
			// 19 and 16 ("TQ"). The two groups that carry no data are replaced by "==".
			if (secondUByte == -1) {
				int codes[] = encode(firstUByte,0,0);
				for (int i = 0; i < 2; i++) {
					output.write(codes[i]);
				}
				output.write('=');
				output.write('=');
				return;
			}
			
			int thirdByte = input.read();
			// Two bytes are left, so three characters carry data and a single '=' marks the
			// missing third byte.
			if (thirdByte == -1) {
				int codes[] = encode(firstUByte,secondUByte,0);
				for (int i = 0; i < 3; i++) {
					output.write(codes[i]);
				}
				output.write('=');
				return;
			}
			
			int codes[] = encode(firstUByte,secondUByte,thirdByte);
			for (int i = 0; i < 4; i++) {
				output.write(codes[i]);
			}
		}
	}
// ----------------------------------------------------------------------------
	private static int decode(int code) {
		if (code >= 'A' && code <= 'Z') {
			return code - 'A';
		}
		else if (code >= 'a' && code <= 'z') {
			return code - 'a' + 26;
		}
		else if (code >= '0' && code <= '9') {
			return code - '0' + 52;
		}
		else if (code == '+') {
			return 62;
		}
		else if (code == '/') {
			return 63;
		}
		
		throw new IllegalArgumentException("Invalid value");
	}
// ----------------------------------------------------------------------------
	public static void decode(InputStream input,OutputStream output)
	throws IOException {
		while (true) {
			int firstCode = input.read();
			if (firstCode == -1) {
				return;
			}
			
			int secondCode = input.read();
			int thirdCode = input.read();
			int fourthCode = input.read();
			// The input length must be a multiple of four; a trailing partial group throws
			// IOException instead of being dropped.
			if (secondCode == -1 || thirdCode == -1 || fourthCode == -1) {
				throw new IOException("The stream is not Base64 encoded");
			}
			
			// No masking is needed because OutputStream.write keeps only the low eight bits. For
			// "TQ==", 19<<2 | 16>>4 = 76|1 = 77 ('M').
			if (thirdCode == '=') {
				output.write(decode(firstCode) << 2 | 
				             decode(secondCode) >> 4);
			}
			else if (fourthCode == '=') {
				output.write(decode(firstCode) << 2 | 
			                 decode(secondCode) >> 4);
				output.write(decode(secondCode) << 4 |
				     		 decode(thirdCode) >> 2);
			}
			else {
				output.write(decode(firstCode) << 2 | 
		                     decode(secondCode) >> 4);
				output.write(decode(secondCode) << 4 |
		             		 decode(thirdCode) >> 2);
				output.write(decode(thirdCode) << 6 |
                             decode(fourthCode));
			}
		}
	}
// ----------------------------------------------------------------------------
	public static byte[] decode(String in) throws IOException {
		// String.getBytes and new String below use the platform default charset, which matches
		// ASCII for every Base64 character.
		byte inBuffer[] = in.getBytes();
		InputStream inputStream = new ByteArrayInputStream(inBuffer);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		
		decode(inputStream,outputStream);
		
		return outputStream.toByteArray();
	}
// ----------------------------------------------------------------------------
	public static String encode(byte inData[]) throws IOException {
		InputStream inputStream = new ByteArrayInputStream(inData);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		
		encode(inputStream,outputStream);
		
		return new String(outputStream.toByteArray());
	}
}
