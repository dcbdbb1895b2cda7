/*
 * Parses a little-endian binary stream into a fresh StateProperties. Four sections follow in a
 * fixed order: booleans, chars, ints, strings. Each section is a 16-bit count followed by that
 * many name/value pairs. Names and strings are a 16-bit length followed by 16-bit chars. Call
 * readProperties once, then getProperties.
 */
package com.quadalix.bubbleunblock.io;

import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StatePropertiesReader {
	private StateProperties props = new StateProperties();
	private InputStream input;
	
	public StatePropertiesReader(InputStream input) {
		this.input = input;
	}
	
	/**
	 * Turns the stream's -1 end marker into EOFException, so a truncated record fails instead of
	 * yielding -1 values.
	 */
	private int readByte() throws IOException {
		int value = input.read();
		if (value < 0) {
			throw new EOFException();
		}
		
		return value;
	}
	
	/**
	 * Low byte first: the bytes 0x34 then 0x12 give 0x1234.
	 */
	private int read16bitInt() throws IOException {
		int value = readByte();
		value += readByte() << 8;
		return value;
	}
	
	/**
	 * With v3 at 0x80 or above, the shift sets the sign bit, so negative ints written by
	 * StatePropertiesWriter read back unchanged.
	 */
	private int read32bitInt() throws IOException {
		int v0 = readByte();
		int v1 = readByte();
		int v2 = readByte();
		int v3 = readByte();
		
		return v0 + (v1 << 8) + (v2 << 16) + (v3 << 24);
	}
	
	/**
	 * Any byte other than 0x00 or 0x01 fails with a plain IOException.
	 */
	private boolean readBoolean() throws IOException {
		boolean value = false;
		
		switch (readByte()) {
		case StatePropertiesIOCommon.FALSE_VALUE:
			value = false;
			break;
			
		case StatePropertiesIOCommon.TRUE_VALUE:
			value = true;
			break;
			
		default:
			throw new IOException();
		}
		
		return value;
	}
	
	private char readChar() throws IOException {
		return (char)read16bitInt();
	}
	
	/**
	 * A length of zero gives the empty string; each char takes two bytes.
	 */
	private String readString() throws IOException {
		StringBuilder string = new StringBuilder();
		int nrOfCh = read16bitInt();
		for (int i = 0;i < nrOfCh;i++) {
			string.append(readChar());
		}
		
		return string.toString();
	}
	
	private void readBooleanProps() throws IOException {
		int nrOfProps = read16bitInt();
		for (int i = 0;i < nrOfProps;i++) {
			String name = readString();
			boolean value = readBoolean();
			props.putBoolean(name,value);
		}
	}
	
	private void readCharProps() throws IOException {
		int nrOfProps = read16bitInt();
		for (int i = 0;i < nrOfProps;i++) {
			String name = readString();
			char value = readChar();
			props.putChar(name,value);
		}
	}
	
	private void readIntProps() throws IOException {
		int nrOfProps = read16bitInt();
		for (int i = 0;i < nrOfProps;i++) {
			String name = readString();
			int value = read32bitInt();
			props.putInt(name,value);
		}
	}
	
	private void readStringProps() throws IOException {
		int nrOfProps = read16bitInt();
		for (int i = 0;i < nrOfProps;i++) {
			String name = readString();
			String value = readString();
			props.putString(name,value);
		}
	}
	
	/**
	 * The section order must match StatePropertiesWriter.writeProperties, since the data carries
	 * no tags.
	 */
	public void readProperties() throws IOException {
		readBooleanProps();
		readCharProps();
		readIntProps();
		readStringProps();
	}
	
	public StateProperties getProperties() {
		return props;
	}
}
