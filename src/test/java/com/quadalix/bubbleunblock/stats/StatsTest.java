/*
 * Checks that Stats keeps the lowest moves and time per level in a device's props file. The test
 * builds a LevelList from a pack written to a temporary zip, records several values under device1,
 * then reads the file back through read, which parses it into LevelListProps.
 */
package com.quadalix.bubbleunblock.stats;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.quadalix.bubbleunblock.io.StatePropertiesReader;
import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.levels.LevelListProps;
import com.quadalix.bubbleunblock.levels.LevelPackTest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
	private static LevelListProps read(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			StatePropertiesReader reader = new StatePropertiesReader(in);
			reader.readProperties();
			return new LevelListProps(reader.getProperties());
		}
	}

	@Test
	public void keepsTheLowestMovesAndTimePerLevelAndDevice() throws IOException {
		File zip = File.createTempFile("pack",".apk");
		LevelList list = new LevelList(LevelPackTest.DIR,LevelPackTest.writePack(zip),null);
		zip.delete();
		Stats.initialize("device1");
		// Of 12, 10 and 14 only 10 must remain; later, higher values leave it unchanged.
		Stats.setLevelMinMoves(list,1,12);
		Stats.setLevelMinMoves(list,1,10);
		Stats.setLevelMinMoves(list,1,14);
		Stats.setLevelTime(list,2,95);
		Stats.setLevelTime(list,2,90);

		LevelListProps props = read(new File(Environment.getExternalStorageDirectory(),
			"bubbleunblock/" + LevelPackTest.DIR + "/device1.props"));
		assertEquals(10,props.getLevelMinMoves(1));
		assertEquals(90,props.getLevelMinSolveTime(2,-1));
		// Level 1 got moves but no time, so the default -1 comes back.
		assertEquals(-1,props.getLevelMinSolveTime(1,-1));
	}
}
