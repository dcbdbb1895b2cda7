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
		StateProperties state = new StateProperties();
		LevelListProps props = new LevelListProps(state);
		props.setLocked(false);
		props.setDiffcultyButtonChar((char)177);
		props.setMaxTime(600);
		props.set2StarFactor(2);
		props.set1StarFactor(3);
		props.setLevelMinMoves(1,2);
		props.setLevelMinSolveTime(1,20);
		props.setBgTex("bg1");
		props.setMusicRes("game0");
		props.setLevelTutor(1,"level1");

		String dir = "assets/levels/" + DIR + "/";
		try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zip))) {
			LevelHashOutputStream out = new LevelHashOutputStream(zipOut);
			zipOut.putNextEntry(new ZipEntry(dir + LevelIOCommon.LEVEL_LIST_PROPS_FILE));
			new StatePropertiesWriter(state,out).writeProperties();
			for (int levelNo = 1; levelNo <= 2; levelNo++) {
				zipOut.putNextEntry(new ZipEntry(dir + LevelIOCommon.getLevelFileName(levelNo)));
				new LevelWriter(level(),out).writeLevel();
			}
		}
		return new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(zip.getPath())).build();
	}

	@Test
	public void writtenPackReadsBackThroughLevelList() throws IOException {
		File zip = File.createTempFile("pack",".apk");
		LevelList list = new LevelList(DIR,writePack(zip),null);
		zip.delete();

		assertEquals("test",list.getName());
		assertEquals("difficulty_test",list.getNameResKey());
		assertEquals(2,list.getLevelCount());
		assertTrue(list.isLast(2));
		Level level = list.loadLevel(2);
		assertEquals(level(),level);
		assertEquals(2,level.getBubbleCount());
		assertFalse(level.isSolved());

		LevelListProps props = list.getProps();
		assertFalse(props.getLocked());
		assertEquals((char)177,props.getDifficultyButtonChar());
		assertEquals(600,props.getMaxTime());
		assertEquals(2,props.get2StarFactor());
		assertEquals(3,props.get1StarFactor());
		assertEquals(2,props.getLevelMinMoves(1));
		assertEquals(20,props.getLevelMinSolveTime(1,-1));
		assertEquals(-1,props.getLevelMinSolveTime(2,-1));
		assertEquals("bg1",props.getBgTex());
		assertEquals("game0",props.getMusicRes());
		assertEquals("level1",props.getLevelTutor(1));
	}

	@Test
	public void listRejectsMissingLevelsAndState() throws IOException {
		File zip = File.createTempFile("pack",".apk");
		AssetManager assets = writePack(zip);
		LevelList list = new LevelList(DIR,assets,null);
		for (int levelNo : new int[] {0,3}) {
			try {
				list.loadLevel(levelNo);
				fail("level " + levelNo + " loaded");
			}
			catch (IllegalArgumentException expected) {
			}
		}
		try {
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
