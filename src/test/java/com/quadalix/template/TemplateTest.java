/*
 * Checks Template's in-place edits of a StringBuffer. put replaces markers such as ${name} and
 * reports whether any was found. setIf keeps or cuts $if and $ifnot blocks up to their $endif, and
 * a char argument replaces the '$' marker.
 */
package com.quadalix.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TemplateTest {
	// the timeout stops a put that never ends
	@Test(timeout = 60000)
	public void putsValuesAndKeepsOrDropsBlocks() {
		StringBuffer text = new StringBuffer(
			"${name}/${name}$if{pro}+pro$endif{pro}$ifnot{pro}-free$endif{pro}$if{pro}!$endif{pro}");
		assertTrue(Template.put(text,"name","app"));
		assertFalse(Template.put(text,"other","x"));
		Template.setIf(text,"pro",false);
		// Trace: put gives "app/app" before the blocks. setIf false then cuts both $if{pro} blocks
		// and keeps the $ifnot block's "-free".
		assertEquals("app/app-free",text.toString());

		text = new StringBuffer("#{a}$if{b}[#{a}]$endif{b}");
		// The '#' marker applies to this put only; setIfTrue still finds the '$' if block.
		Template.put(text,"a",new StringBuffer("1"),'#');
		Template.setIfTrue(text,"b");
		assertEquals("1[1]",text.toString());

		// a value that holds its own marker is put once
		text = new StringBuffer("${v}-${v}");
		assertTrue(Template.put(text,"v","<${v}>"));
		// Both original markers get the value, and the markers inside the inserted text are left
		// as they are.
		assertEquals("<${v}>-<${v}>",text.toString());

		text = new StringBuffer("%if{c}x%endif{c}y");
		Template.setIfFalse(text,"c",'%');
		assertEquals("y",text.toString());
	}

	@Test
	public void ifWithoutEndIsAnError() {
		try {
			Template.setIf(new StringBuffer("$if{k}text"),"k",true);
			fail("no error");
		}
		catch (RuntimeException exception) {
			// An $if with no $endif throws, naming the key in the message.
			assertEquals("No matching if end for k",exception.getMessage());
		}
	}
}
