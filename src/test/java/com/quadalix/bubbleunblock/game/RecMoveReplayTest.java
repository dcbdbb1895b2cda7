/*
 * Checks recorded moves end to end: they are written to a file on external storage, read back, and
 * fed one by one into a board mode through RecMovePlayer, while the listener logs each outcome
 * into a shared event list. The replay test compares that list at the end. A second test feeds the
 * reader malformed files and an empty one.
 */
package com.quadalix.bubbleunblock.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.game.rec.RecMove;
import com.quadalix.bubbleunblock.game.rec.RecMovePlayer;
import com.quadalix.bubbleunblock.game.rec.RecMovesReader;
import com.quadalix.bubbleunblock.game.rec.RecMovesWriter;
import com.quadalix.bubbleunblock.gen.ItemColor;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.engine.core.EngineViewRenderer;
import com.quadalix.engine.texture.TextureManager;
import com.quadalix.host.GLThreadStandIn;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecMoveReplayTest {
	private final List<String> events = new ArrayList<String>();

	private final DefaultBoardModeListener listener = new DefaultBoardModeListener() {
		public void invalidMove() { events.add("invalid"); }
		public void illegalMove() { events.add("illegal"); }
		public void bubbleMoved() { events.add("moved"); }
		public void levelSolved() { events.add("solved"); }
	};

	/**
	 * Builds a cell on row 0 from direction letters, so the three cells below form one linked row.
	 */
	private static Cell cell(int x,String directions) {
		return new Cell(x,0,Directions.fromString(directions));
	}

	@Test
	public void recordedMovesReplayOneAfterAnother() {
		// one row of three linked cells; the red bubble belongs on the right
		Cell left = cell(0,"r");
		Cell middle = cell(1,"rl");
		Cell right = cell(2,"l");
		Bubble red = new Bubble(ItemColor.RED);
		left.setBubble(red);
		right.setColor(ItemColor.RED);
		Level level = new Level(3,1,Arrays.asList(left,middle,right));

		// The writer and reader use a file inside this directory, so it is created before writing.
		new File(Environment.getExternalStorageDirectory(),"bubbleunblock").mkdirs();
		// Two moves, each given as source x, y then target x, y: (0,0) to (1,0), then (1,0) to
		// (2,0), carrying the red bubble onto its target.
		RecMovesWriter.write(Arrays.asList(new RecMove(0,0,1,0),new RecMove(1,0,2,0)));
		List<RecMove> moves = RecMovesReader.readMoves();
		assertEquals(2,moves.size());
		assertEquals(2,moves.get(1).getDstX());

		// Drawing needs a surface size and loaded textures, so the renderer and TextureManager are
		// set up before Board and BoardDrawer are built.
		GL10 gl = GLThreadStandIn.GL;
		new EngineViewRenderer().onSurfaceChanged(gl,320,480);
		TextureManager.initialize(RuntimeEnvironment.getApplication());
		Board board = new Board(level,1.8f,1.0f,new GameState(new StateProperties()));
		BoardDrawer drawer = new BoardDrawer(gl,board);
		drawer.setBounds(-0.9f,-0.2f,board.getBoardWidth(),board.getBoardHeight());
		DefaultBoardMode mode = new DefaultBoardMode(board,drawer,
			new BubbleFloatEffect(board.getBoardBubbles()));
		mode.setBounds(-0.9f,-0.2f,board.getBoardWidth(),board.getBoardHeight());
		mode.setDefaultBoardModeListener(listener);
		RecMovePlayer player = new RecMovePlayer(moves,mode,board,drawer);
		mode.setRecMovePlayer(player);

		// Steps the player and the mode by 20 each turn, for at most 500 turns, and stops as soon
		// as the listener has logged the level solved.
		for (int time = 0; time < 10000 && !events.contains("solved"); time += 20) {
			player.modelUpdate(gl,20);
			mode.update(20);
		}
		assertEquals(Arrays.asList("moved","moved","solved"),events);
		assertEquals(red,right.getBubble());
		assertNull(left.getBubble());
	}

	@Test
	public void badMoveFilesReadAsNull() throws Exception {
		// The path the reader uses; each write below replaces the file's whole content.
		File file = new File(Environment.getExternalStorageDirectory(),"bubbleunblock/rec_moves");
		file.getParentFile().mkdirs();
		// With no file yet the reader gives null; a line with a non-number or one with only three
		// numbers also gives null, while an empty file gives an empty list.
		assertNull(RecMovesReader.readMoves());
		java.nio.file.Files.write(file.toPath(),"1 2 3 4 \n1 2 x 4\n".getBytes("UTF-8"));
		assertNull(RecMovesReader.readMoves());
		java.nio.file.Files.write(file.toPath(),"1 2 3\n".getBytes("UTF-8"));
		assertNull(RecMovesReader.readMoves());
		java.nio.file.Files.write(file.toPath(),new byte[0]);
		assertNotNull(RecMovesReader.readMoves());
		assertEquals(0,RecMovesReader.readMoves().size());
	}
}
