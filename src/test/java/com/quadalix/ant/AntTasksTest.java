/*
 * Builds small file trees in a temporary folder and runs the Ant tasks directly to check their
 * error messages and the out-of-date rules. Each test gets fresh files from makeFiles. A task is
 * given the project through task(), and assertFails runs it and compares the BuildException
 * message.
 */
package com.quadalix.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tasks' checks that examples/ant/build.xml leaves out: the example, run by CI, makes their
 * passes and fails on the files' times.
 */
public class AntTasksTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Project project;
	private File srcDir;
	private File dstDir;
	private File src;
	private File dst;

	@Before
	public void makeFiles() throws IOException {
		project = new Project();
		project.init();
		srcDir = tmp.newFolder("src");
		dstDir = tmp.newFolder("dst");
		src = new File(srcDir,"a.txt");
		dst = new File(dstDir,"a.bin");
		src.createNewFile();
		dst.createNewFile();
		// The destination is 60000 ms, that is 60 seconds, newer than the source, so by default
		// the pair is up to date.
		src.setLastModified(1000000000000L);
		dst.setLastModified(1000000060000L);
	}

	/**
	 * Sets the project on the task so the file sets' directory scanners can be built from it.
	 */
	private <T extends Task> T task(T task) {
		task.setProject(project);
		return task;
	}

	private static void fileSet(FileSet fileSet,File dir) {
		fileSet.setDir(dir);
	}

	private static void assertFails(String message,Task task) {
		try {
			task.execute();
			fail("no BuildException");
		}
		catch (BuildException exception) {
			assertEquals(message,exception.getMessage());
		}
	}

	@Test
	public void outDatedTaskNeedsOneNonEmptySrcAndDst() {
		OutDatedTask task = task(new OutDatedTask());
		// The order of the messages shows the checks: a missing src is reported before a missing
		// dst.
		assertFails("Missing nested <src> element",task);
		fileSet(task.createSrc(),srcDir);
		assertFails("Missing nested <dst> element",task);
		try {
			// The second createSrc throws at once, before execute runs.
			task.createSrc();
			fail("second src accepted");
		}
		catch (BuildException exception) {
			assertEquals("Only one nested <src> element is allowed",exception.getMessage());
		}
	}

	@Test
	public void emptyFileSetsAreErrors() throws IOException {
		File empty = tmp.newFolder("empty");

		OutDatedTask outDated = task(new OutDatedTask());
		fileSet(outDated.createSrc(),empty);
		fileSet(outDated.createDst(),dstDir);
		// An empty file set is an error rather than a pass: an empty src fails OutDatedTask, and
		// an empty dst fails CheckUpToDateTask.
		assertFails("No source files found",outDated);

		CheckUpToDateTask check = task(new CheckUpToDateTask());
		fileSet(check.createSrc(),srcDir);
		fileSet(check.createDst(),empty);
		assertFails("No destination files found",check);
	}

	@Test
	public void checkUpToDateTaskMergesRepeatedFileSets() throws IOException {
		File later = tmp.newFolder("later");
		File newer = new File(later,"b.txt");
		newer.createNewFile();
		// 1000000120000 is 120 s after the source and 60 s after the destination, so adding this
		// folder makes the destination stale.
		newer.setLastModified(1000000120000L);

		CheckUpToDateTask check = task(new CheckUpToDateTask());
		check.setFail("stale");
		fileSet(check.createSrc(),srcDir);
		fileSet(check.createDst(),dstDir);
		check.execute();
		// Unlike OutDatedTask, CheckUpToDateTask accepts a second src and merges it with the
		// first, so the run that passed now fails with the setFail message.
		fileSet(check.createSrc(),later);
		assertFails("stale",check);
	}

	@Test
	public void upToDateTaskNeedsBothFiles() {
		UpToDateTask task = task(new UpToDateTask());
		task.createSrc().setPath(src.getPath());
		NestedPath dstPath = task.createDst();
		dstPath.setPath(dst.getPath());
		// The file is deleted after the paths are set, so the task sees it missing only when it
		// runs; the message gives the absolute path.
		dst.delete();
		assertFails("File not found: " + dst.getAbsolutePath(),task);
	}

	@Test
	public void outDatedRules() {
		File missing = new File(srcDir,"missing");
		assertEquals(false,UpToDate.isOutDated(src,dst));
		// Equal times count as up to date, as the next assertion shows.
		dst.setLastModified(src.lastModified());
		assertEquals(false,UpToDate.isOutDated(src,dst));
		assertEquals(true,UpToDate.isOutDated(missing,dst));
		assertEquals(true,UpToDate.isOutDated(src,missing));
		// An empty destination array is not out of date, while one missing source among several is
		// enough to be out of date.
		assertEquals(false,com.quadalix.io.OutDated.isOutDated(new File[] {src},new File[0]));
		assertEquals(true,com.quadalix.io.OutDated.isOutDated(new File[] {src,missing},new File[] {dst}));
	}

	@Test
	public void nestedValueIsSetOnce() {
		NestedValue value = new NestedValue();
		// The value is set once, by addText here, and any later setValue throws.
		value.addText("a");
		assertEquals("a",value.getValue());
		try {
			value.setValue("b");
			fail("second value accepted");
		}
		catch (BuildException exception) {
			assertEquals("Value already set",exception.getMessage());
		}
	}
}
