/*
 * Exercises the level text reader and the state properties reader on in-memory bytes, checking
 * what they build from good input and which exception each kind of bad input raises.
 */
package com.quadalix.bubbleunblock.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.ItemColor;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class LevelIoTest {
	/**
	 * Parses a whole level from ASCII text; getLevel is read only after readLevel has filled it.
	 */
	private static Level read(String text) throws IOException {
		LevelReader reader = new LevelReader(new ByteArrayInputStream(text.getBytes("US-ASCII")));
		reader.readLevel();
		return reader.getLevel();
	}

	@Test
	public void strhHashesEachCharacterIntoTwoRandomisedBytes() throws IOException {
		byte first[] = Strh.h("levels.props");
		byte second[] = Strh.h("levels.props");
		assertEquals(24,first.length);
		assertFalse(Arrays.equals(first,second));
		assertEquals("levels.props",Strh.u(first));
		assertEquals("levels.props",Strh.u(second));
		assertEquals("ab",Strh.u(Arrays.copyOf(Strh.h("abc"),5)));
	}

	@Test
	public void levelReaderReadsRowsFromTheTopAndRejectsBadLevels() throws IOException {
		// The first text row is the top of the two-row level, so what it gives lands at y 1; the
		// missing cell at (1,1) reads as null, and CRLF line ends are accepted.
		Level level = read("2\r\n2\r\nd   rr|    gg|\r\nu    b|       |\r\n");
		assertEquals(ItemColor.RED,level.getCell(0,1).getColor());
		assertEquals(ItemColor.RED,level.getCell(0,1).getBubble().getColor());
		assertNull(level.getCell(1,1));
		assertNull(level.getCell(0,0).getColor());
		assertEquals(ItemColor.BLUE,level.getCell(0,0).getBubble().getColor());
		assertEquals(1,level.findNeighbors(0,1,new java.util.ArrayList<>()).size());

		// Empty text, a zero or non-numeric first size, a missing or negative height and fewer
		// rows than the height all raise LevelFormatException.
		for (String bad : new String[] {"","0\n1\n","x\n1\n","1\n","1\n-1\n","1\n2\nu     |\n"}) {
			try {
				read(bad);
				fail("read: " + bad);
			}
			catch (LevelFormatException expected) {
			}
		}
		// A bad direction letter fails with IllegalArgumentException rather than
		// LevelFormatException.
		try {
			read("1\n1\nx     |\n");
			fail("bad direction read");
		}
		catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void statePropertiesReaderRejectsBadData() throws IOException {
		StatePropertiesReader reader = new StatePropertiesReader(new ByteArrayInputStream(
			new byte[] {1,0, 1,0,'a',0, 2}));
		try {
			reader.readProperties();
			fail("boolean 2 read");
		}
		catch (IOException exception) {
			// A bad value must not be reported as data that simply ran out, which the second case
			// expects as EOFException.
			assertFalse(exception instanceof EOFException);
		}
		try {
			new StatePropertiesReader(new ByteArrayInputStream(new byte[] {0,0,0})).readProperties();
			fail("short data read");
		}
		catch (EOFException expected) {
		}
	}
}
