/*
 * Reads the level packs shipped in the app's assets and checks each one, then builds a throwaway
 * apk-shaped zip of a broken pack to see how LevelList reports bad files. The broken pack copies
 * the easy pack's props bytes as they are and writes its one level through LevelHashOutputStream,
 * the way the game's writers store levels.
 */
package com.quadalix.bubbleunblock.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.io.LevelFormatException;
import com.quadalix.bubbleunblock.io.LevelHashOutputStream;
import com.quadalix.bubbleunblock.loader.LoadException;
import com.quadalix.bubbleunblock.res.StrRes;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's level packs as the game reads them, and the errors of broken pack files. */
@RunWith(RobolectricTestRunner.class)
public class PackFilesTest {
	@Test
	public void theAppsPacksListInOrderAndEveryLevelLoads() {
		// Every pack found in the assets comes back in the order the names array below expects,
		// all sharing the given state.
		LevelList[] lists = LevelList.list(RuntimeEnvironment.getApplication().getAssets(),
			new StateProperties());
		String[] names = {"easy","hard","expert","master","extreme"};
		assertEquals(names.length,lists.length);
		for (int pos = 0; pos < lists.length; pos++) {
			LevelList list = lists[pos];
			assertEquals(names[pos],list.getName());
			assertEquals(32,list.getLevelCount());
			// the first pack is free, the purchase opens the others; each has its menu text
			assertEquals(pos > 0,list.getProps().getLocked());
			assertFalse(StrRes.get(list.getNameResKey()).isEmpty());
			assertTrue(list.getProps().getMaxTime() > 0);
			for (int levelNo = 1; levelNo <= list.getLevelCount(); levelNo++) {
				Level level = list.loadLevel(levelNo);
				assertFalse(level.isSolved());
				assertTrue(list.getProps().getLevelMinMoves(levelNo) > 0);
				// every target has a bubble; more bubbles may stand in the way
				int targets = 0;
				for (Cell cell : level.getCells()) {
					// Null entries are holes in the level and are skipped; a non-null color marks
					// a target.
					targets += cell != null && cell.getColor() != null ? 1 : 0;
				}
				// With at most as many targets as bubbles, each target can be filled; the list and
				// level number label a failure.
				assertTrue(list + " " + levelNo,targets > 0 && targets <= level.getBubbleCount());
			}
		}
		assertEquals("level1",lists[0].getProps().getLevelTutor(1));
	}

	/** A pack of the given files' bytes, hashed as the game's writers hash them. */
	private static AssetManager pack(File zip,byte[] props,String level) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Props bytes go in unhashed, since they are copied from a pack file already in stored
			// form.
			out.putNextEntry(new ZipEntry("assets/levels/2.broken/levels.props"));
			out.write(props);
			out.putNextEntry(new ZipEntry("assets/levels/2.broken/0001.level"));
			LevelHashOutputStream hashed = new LevelHashOutputStream(out);
			hashed.write(level.getBytes("US-ASCII"));
		}
		return new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(zip.getPath())).build();
	}

	@Test
	public void brokenLevelAndPropsFilesFailToLoad() throws IOException {
		// Read from the source tree, relative to the directory the test runs in.
		byte[] props = Files.readAllBytes(Paths.get("src/main/assets/levels/0.easy/levels.props"));
		File zip = File.createTempFile("broken",".apk");
		// A height of 0 passes the list's construction and fails only on loadLevel, wrapped in a
		// LoadException.
		LevelList list = new LevelList("2.broken",pack(zip,props,"3\n0\n"),null);
		assertEquals(1,list.getLevelCount());
		assertEquals(120,list.getProps().getMaxTime());
		try {
			list.loadLevel(1);
			fail("level of height 0 loaded");
		}
		catch (LoadException exception) {
			assertTrue(exception.getMessage().startsWith("Error loading level: "));
			assertTrue(exception.getCause() instanceof LevelFormatException);
		}

		// Dropping the props' last 3 bytes makes them end early, so the constructor, which reads
		// the props, fails with an EOFException as the cause.
		byte[] cut = java.util.Arrays.copyOf(props,props.length - 3);
		File cutZip = File.createTempFile("broken",".apk");
		AssetManager assets = pack(cutZip,cut,"1\n1\nu     |\n");
		try {
			new LevelList("2.broken",assets,null);
			fail("cut props read");
		}
		catch (LoadException exception) {
			assertTrue(exception.getMessage().startsWith("Error loading level properties: "));
			assertTrue(exception.getCause() instanceof EOFException);
		}
		zip.delete();
		cutZip.delete();
	}
}
