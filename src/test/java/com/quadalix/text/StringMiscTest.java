/*
 * Checks StringMisc.alignLeft, which pads on the right with the fill char up to the width and
 * leaves a longer string whole rather than cutting it.
 */
package com.quadalix.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringMiscTest {
	@Test
	public void alignLeftPadsOnTheRight() {
		assertEquals("ab...",StringMisc.alignLeft("ab",5,'.'));
		assertEquals("abcdef",StringMisc.alignLeft("abcdef",3,'.'));
	}
}
