/*
 * Byte codes that the state property reader and writer use for false and true.
 */
package com.quadalix.bubbleunblock.io;

class StatePropertiesIOCommon {
	static final int TRUE_VALUE = 0x01;
	static final int FALSE_VALUE = 0x00;
}
