/*
 * Builds a small level pack with the game's own writers, stores it in a zip laid out like an apk,
 * and reads it back through LevelList over an AssetManager made from that zip. The second test
 * covers the errors a list raises for a missing level, missing state or missing pack, and the
 * defaults of an empty LevelListProps.
 */
package com.quadalix.bubbleunblock.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.io.LevelHashOutputStream;
import com.quadalix.bubbleunblock.io.LevelIOCommon;
import com.quadalix.bubbleunblock.io.LevelWriter;
import com.quadalix.bubbleunblock.io.StatePropertiesWriter;
import com.quadalix.bubbleunblock.loader.LoadException;
import com.quadalix.bubbleunblock.state.StateProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPackTest {
	/** Pack directory, as under the app's assets/levels. */
	public static final String DIR = "1.test";

	/** A 3x2 level with a hole at (2,1): a red bubble at (0,1) on its way to the red target at (2,0). */
	static Level level() {
		// Only five of the six positions get a cell; Level takes them as a list along with its
		// width and height.
		Cell topLeft = new Cell(0,1,Directions.fromString("dr"));
		topLeft.setBubble(new Bubble(ItemColor.RED));
		Cell topMiddle = new Cell(1,1,Directions.fromString("l"));
		Cell bottomLeft = new Cell(0,0,Directions.fromString("ur"));
		Cell bottomMiddle = new Cell(1,0,Directions.fromString("lr"));
		bottomMiddle.setBubble(new Bubble(ItemColor.BLUE));
		bottomMiddle.setColor(ItemColor.BLUE);
		Cell bottomRight = new Cell(2,0,Directions.fromString("l"));
		bottomRight.setColor(ItemColor.RED);
		return new Level(3,2,Arrays.asList(topLeft,topMiddle,bottomLeft,bottomMiddle,bottomRight));
	}

	/**
	 * Writes a pack of two levels with the game's writers into a zip laid out as an apk's assets
	 * and returns an AssetManager over it.
	 */
	public static AssetManager writePack(File zip) throws IOException {
		// The props live in this StateProperties, and StatePropertiesWriter later writes that same
		// object as the pack's props file.
		StateProperties state = new StateProperties();
		LevelListProps props = new LevelListProps(state);
		props.setLocked(false);
		props.setDifficultyButtonChar((char)177);
		props.setMaxTime(600);
		props.setBgTex("bg1");

		// Entries sit under assets/levels so the AssetManager finds this pack where it finds the
		// app's own.
		String dir = "assets/levels/" + DIR + "/";
		try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zip))) {
			// One LevelHashOutputStream wraps the zip stream for every entry, so the props and
			// both levels pass through the same hashing stream; try-with-resources closes the zip
			// stream.
			LevelHashOutputStream out = new LevelHashOutputStream(zipOut);
			zipOut.putNextEntry(new ZipEntry(dir + LevelIOCommon.LEVEL_LIST_PROPS_FILE));
			new StatePropertiesWriter(state,out).writeProperties();
			for (int levelNo = 1; levelNo <= 2; levelNo++) {
				zipOut.putNextEntry(new ZipEntry(dir + LevelIOCommon.getLevelFileName(levelNo)));
				new LevelWriter(level(),out).writeLevel();
			}
		}
		// The finished zip is loaded as apk assets and wrapped in its own AssetManager.
		return new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(zip.getPath())).build();
	}

	@Test
	public void writtenPackReadsBackThroughLevelList() throws IOException {
		File zip = File.createTempFile("pack",".apk");
		// State is null here; the list name comes from DIR without its number prefix.
		LevelList list = new LevelList(DIR,writePack(zip),null);
		zip.delete();

		assertEquals("test",list.getName());
		assertEquals(2,list.getLevelCount());
		// Both levels are written from level(), so the second one read back must equal a freshly
		// built one.
		assertEquals(level(),list.loadLevel(2));

		// one property of each type the props file holds
		LevelListProps props = list.getProps();
		assertFalse(props.getLocked());
		assertEquals((char)177,props.getDifficultyButtonChar());
		assertEquals(600,props.getMaxTime());
		assertEquals("bg1",props.getBgTex());
	}

	@Test
	public void listRejectsMissingLevelsAndState() throws IOException {
		File zip = File.createTempFile("pack",".apk");
		AssetManager assets = writePack(zip);
		LevelList list = new LevelList(DIR,assets,null);
		try {
			// Level numbers start at 1.
			list.loadLevel(0);
			fail("level 0 loaded");
		}
		catch (IllegalArgumentException expected) {
		}
		try {
			// Progress lives in the state, so with null state getNextNo throws.
			list.getNextNo();
			fail("next level without state");
		}
		catch (IllegalStateException expected) {
		}
		try {
			new LevelList("2.none",assets,null);
			fail("pack without props loaded");
		}
		catch (LoadException exception) {
			assertTrue(exception.getMessage().startsWith("Error loading level properties"));
		}
		zip.delete();

		// A fresh LevelListProps on empty state reads as locked and has no max time; after a
		// min-moves entry is removed, the given default comes back.
		LevelListProps props = new LevelListProps(new StateProperties());
		assertTrue(props.getLocked());
		try {
			props.getMaxTime();
			fail("max time without value");
		}
		catch (IllegalStateException expected) {
		}
		props.setLevelMinMoves(4,7);
		props.removeLevelMinMoves(4);
		assertEquals(0,props.getLevelMinMoves(4,0));
	}
}
