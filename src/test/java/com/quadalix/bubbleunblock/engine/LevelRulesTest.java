package com.quadalix.bubbleunblock.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quadalix.bubbleunblock.engine.util.PathFinder;
import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.io.LevelHashInputStream;
import com.quadalix.bubbleunblock.io.LevelReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Path finding through links and the solved check, on small levels and on the app's own. */
public class LevelRulesTest {
	private static Level read(String asset) throws IOException {
		try (InputStream in = new FileInputStream("src/main/assets/levels/" + asset)) {
			LevelReader reader = new LevelReader(new LevelHashInputStream(in));
			reader.readLevel();
			return reader.getLevel();
		}
	}

	private static List<String> cells(List<Cell> path) {
		List<String> names = new ArrayList<String>();
		for (Cell cell : path) {
			names.add(cell.getX() + "," + cell.getY());
		}
		return names;
	}

	/** Plays moves given as from-x, from-y, to-x, to-y, each along a found path. */
	private static void play(Level level,int[][] moves) {
		PathFinder finder = new PathFinder(level);
		for (int[] move : moves) {
			assertFalse(level.isSolved());
			List<Cell> path = finder.find(move[0],move[1],move[2],move[3]);
			assertNotNull(Arrays.toString(move),path);
			Cell from = level.getCell(move[0],move[1]);
			level.getCell(move[2],move[3]).setBubble(from.getBubble());
			from.setBubble(null);
		}
	}

	@Test
	public void pathsFollowLinksOpenOnBothSidesAndPassNoBubble() {
		// 3x2: (0,0)-(1,0)-(2,0) linked; (0,1) links down, but (0,0) has no up; (2,1)-(2,0) linked
		Cell c00 = new Cell(0,0,Directions.fromString("r"));
		Cell c10 = new Cell(1,0,Directions.fromString("rl"));
		Cell c20 = new Cell(2,0,Directions.fromString("lu"));
		Cell c01 = new Cell(0,1,Directions.fromString("dr"));
		Cell c11 = new Cell(1,1,Directions.fromString("l"));
		Cell c21 = new Cell(2,1,Directions.fromString("d"));
		Level level = new Level(3,2,Arrays.asList(c00,c10,c20,c01,c11,c21));
		PathFinder finder = new PathFinder(level);

		assertEquals(Arrays.asList("0,0","1,0","2,0","2,1"),cells(finder.find(0,0,2,1)));
		// (0,1) -> (0,0) is one-sided: no way down
		assertNull(finder.find(0,1,0,0));
		assertEquals(Arrays.asList("0,1","1,1"),cells(finder.find(0,1,1,1)));
		// a bubble on the way blocks it, and an occupied end is never reached
		c10.setBubble(new Bubble(ItemColor.GREEN));
		assertNull(finder.find(0,0,2,1));
		assertNull(finder.find(0,0,1,0));
		assertEquals(Arrays.asList("2,1","2,0"),cells(finder.find(2,1,2,0)));
	}

	@Test
	public void solvedWhenEveryTargetHoldsItsColour() {
		Cell red = new Cell(0,0,Directions.fromString("r"));
		Cell blue = new Cell(1,0,Directions.fromString("lr"));
		Cell free = new Cell(2,0,Directions.fromString("l"));
		red.setColor(ItemColor.RED);
		blue.setColor(ItemColor.BLUE);
		Level level = new Level(3,1,Arrays.asList(red,blue,free));
		assertFalse(new Level(2,2).isSolved());
		assertFalse(level.isSolved());

		red.setBubble(new Bubble(ItemColor.RED));
		free.setBubble(new Bubble(ItemColor.BLUE));
		assertFalse(level.isSolved());
		blue.setBubble(new Bubble(ItemColor.RED));
		assertFalse(level.isSolved());
		blue.setBubble(new Bubble(ItemColor.BLUE));
		// a bubble on a cell without a target does not matter
		assertTrue(level.isSolved());
	}

	@Test
	public void theHardLevelIsSolvedByItsMinimalSolution() throws IOException {
		// the easy pack's levels 2 and 32 are played in GameJobsTest
		Level hard1 = read("1.hard/0001.level");
		play(hard1,new int[][] {{3,3,3,4},{1,4,3,2},{3,4,2,4},{3,2,2,3},{4,2,3,4},{2,3,3,0},
			{2,4,3,1},{1,1,3,2},{3,4,0,1},{3,2,3,4},{3,1,1,1},{3,0,0,3},{3,4,0,4}});
		assertTrue(hard1.isSolved());
	}
}
