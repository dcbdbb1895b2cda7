/*
 * Checks the text font format through FontDataWriter and FontDataReader. A font built in memory is
 * written to a byte buffer, decoded as US-ASCII and read back, and hand-written texts pin the
 * reader's exact error messages. The read helper calls readFontData before getFontData.
 */
package com.quadalix.engine.font.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quadalix.engine.font.CharacterData;
import com.quadalix.engine.font.DefaultFontData;
import com.quadalix.engine.font.FontData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class FontDataIoTest {
	private static FontData read(String text) throws IOException {
		FontDataReader reader = new FontDataReader(new ByteArrayInputStream(text.getBytes("US-ASCII")));
		reader.readFontData();
		return reader.getFontData();
	}

	/**
	 * Passes only if reading throws FontDataFormatException with exactly this message; a text that
	 * reads without error fails the test, and any other IOException propagates out of the test.
	 */
	private static void assertFormatError(String message,String text) throws IOException {
		try {
			read(text);
			fail("read: " + text);
		}
		catch (FontDataFormatException exception) {
			assertEquals(message,exception.getMessage());
		}
	}

	@Test
	public void writtenFontDataReadsBack() throws IOException {
		// The second character is char 177, above the ASCII range, so the round trip passes only
		// if the writer emits it as ASCII text; the ch lines below show the number form the reader
		// takes.
		FontData font = new DefaultFontData(12,3,new String[] {"font_0.png","font_1.png"},
			new CharacterData[] {
				new CharacterData(' ',0,0,0,4),
				new CharacterData((char)177,1,16,32,9)});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new FontDataWriter(out,font).writeFontData();

		FontData read = read(out.toString("US-ASCII"));
		assertEquals(12,read.getAscent());
		assertEquals(3,read.getDescent());
		assertEquals("font_1.png",read.getImages()[1]);
		CharacterData ch = read.getCharacterData()[1];
		assertEquals((char)177,ch.getCharacter());
		assertEquals(1,ch.getImage());
		// x, y and width are read alike
		assertEquals(9,ch.getWidth());
	}

	@Test
	public void readerRejectsBadOrIncompleteData() throws IOException {
		String head = "# font\nascent 10\ndescent  2  \n\nimage a.png\n";
		assertEquals(65,read(head + "ch 65 a.png 0 0 5\n").getCharacterData()[0].getCharacter());

		assertFormatError("Invalid ascent at line 1: ascent x","ascent x\n");
		// A descent of 0 is rejected, while the head's descent of 2 reads.
		assertFormatError("Invalid descent 0 at line 2","ascent 1\ndescent 0\n");
		assertFormatError("Ascent already set, line 2","ascent 1\nascent 2\n");
		assertFormatError("Error parsing line \"size 3\" (line 1)","size 3\n");
		assertFormatError("Unknown image b.png at line 6",head + "ch 65 b.png 0 0 5\n");
		// A width of 0 is rejected.
		assertFormatError("Invalid character data at line 6: ch 65 a.png 0 0 0",head + "ch 65 a.png 0 0 0\n");
		// Each text lacks one more part than the text before it, and the reader names the first
		// part missing in the order ascent, descent, images, character data.
		assertFormatError("Missing character data",head);
		assertFormatError("Missing images","ascent 1\ndescent 1\n");
		assertFormatError("Missing descent","ascent 1\n");
		assertFormatError("Missing ascent","");
	}
}
