/*
 * Checks FullFileList, which lists everything below a root as slash-separated relative paths, and
 * MultiLineReader, which joins a line ending in a backslash to the next line.
 */
package com.quadalix.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTextIoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Set<String> set(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	@Test
	public void fullFileListGivesRelativePaths() throws IOException {
		tmp.newFolder("a","b");
		tmp.newFolder("empty");
		tmp.newFile("top.txt");
		tmp.newFile("a/one.txt");
		tmp.newFile("a/b/two.txt");

		FullFileList list = new FullFileList(tmp.getRoot());
		// Without includeDirectories only files are listed, so the empty folder does not appear.
		assertEquals(set("top.txt","a/one.txt","a/b/two.txt"),set(list.build()));
		list.includeDirectories();
		// With directories included, the empty folder and each parent folder are listed too.
		assertEquals(set("top.txt","a","a/one.txt","a/b","a/b/two.txt","empty"),set(list.build()));
	}

	@Test
	public void multiLineReaderJoinsMarkedLines() throws IOException {
		MultiLineReader reader = new MultiLineReader(new StringReader(
			"a\\\nb\\\nc\none\n\nx\\\n\ny\\\n"));
		assertEquals("abc",reader.readLine());
		assertEquals("one",reader.readLine());
		assertEquals("",reader.readLine());
		assertEquals("x",reader.readLine());
		assertNull(reader.readLine());
		reader.close();
	}
}
