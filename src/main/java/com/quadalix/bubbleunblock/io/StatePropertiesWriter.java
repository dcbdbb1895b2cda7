/*
 * Serializes StateProperties into the layout StatePropertiesReader parses. The layout is boolean,
 * char, int and string sections in that order, each a 16-bit entry count followed by name/value
 * pairs, with multi-byte values written low byte first.
 */
package com.quadalix.bubbleunblock.io;

import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

public class StatePropertiesWriter {
	private StateProperties props;
	private OutputStream output;
	
	public StatePropertiesWriter(StateProperties props, OutputStream output) {
		this.props = props;
		this.output = output;
	}
	
	private void writeByte(int value) throws IOException {
		output.write(value);
	}
	
	/**
	 * Only the low 16 bits are written, so 0x12345 is stored as 0x45 followed by 0x23.
	 */
	private void write16bitInt(int value) throws IOException {
		writeByte(value & 0x000000ff);
		writeByte((value >> 8) & 0x000000ff);
	}
	
	/**
	 * Writes the four bytes from low to high; masking each shifted byte with 0xff drops the sign
	 * bits that an arithmetic shift brings in.
	 */
	private void write32bitInt(int value) throws IOException {
		writeByte(value & 0x000000ff);
		writeByte((value >> 8) & 0x000000ff);
		writeByte((value >> 16) & 0x000000ff);
		writeByte((value >> 24) & 0x000000ff);
	}
	
	private void writeBoolean(boolean value) throws IOException {
		if (value == false) {
			writeByte(StatePropertiesIOCommon.FALSE_VALUE);
		}
		else {
			writeByte(StatePropertiesIOCommon.TRUE_VALUE);
		}
	}	
	
	private void writeChar(char value) throws IOException {
		write16bitInt(value);
	}	
	
	/**
	 * The length prefix is the char count and each char takes two bytes, so "ab" takes 2 + 4 = 6
	 * bytes.
	 */
	private void writeString(String value) throws IOException {
		write16bitInt(value.length());
		for (int i = 0;i < value.length();i++) {
			writeChar(value.charAt(i));
		}
	}	
	
	private void writeBooleanProps() throws IOException {
		Set<String> keys = props.getBooleanKeys();
		write16bitInt(keys.size());
		for (String key: keys) {
			writeString(key);
			writeBoolean(props.getBoolean(key));
		}
	}
	
	private void writeCharProps() throws IOException {
		Set<String> keys = props.getCharKeys();
		write16bitInt(keys.size());
		for (String key: keys) {
			writeString(key);
			writeChar(props.getChar(key));
		}
	}
	
	private void writeIntProps() throws IOException {
		Set<String> keys = props.getIntKeys();
		write16bitInt(keys.size());
		for (String key: keys) {
			writeString(key);
			write32bitInt(props.getInt(key));
		}
	}
	
	private void writeStringProps() throws IOException {
		Set<String> keys = props.getStringKeys();
		write16bitInt(keys.size());
		for (String key: keys) {
			writeString(key);
			writeString(props.getString(key));
		}
	}
	
	public void writeProperties() throws IOException {
		writeBooleanProps();
		writeCharProps();
		writeIntProps();
		writeStringProps();
	}
}
