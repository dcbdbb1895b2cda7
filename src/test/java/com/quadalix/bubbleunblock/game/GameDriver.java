package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.levels.LevelList;
import com.quadalix.bubbleunblock.state.StateProperties;
import com.quadalix.bubbleunblock.ui.Bounds;
import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.host.Host;

import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;

/**
 * Drives the game in the tests: starts the app up to the title menu (or the saved screen), walks
 * the menus to a level, reads the screen's private parts and moves bubbles on the board.
 */
class GameDriver {
// ----------------------------------------------------------------------------
	final Host host;
// ----------------------------------------------------------------------------
	/** Starts the app and waits for the title menu. */
	GameDriver() {
		this(Host.startToTitle());
	}
// ----------------------------------------------------------------------------
	/** Takes a started host as it is. */
	GameDriver(Host host) {
		this.host = host;
	}
// ----------------------------------------------------------------------------
	/** A pack of the app's assets, over the given state. */
	static LevelList pack(String dir,StateProperties state) {
		return new LevelList(dir,RuntimeEnvironment.getApplication().getAssets(),state);
	}
// ----------------------------------------------------------------------------
	/** Starts the app with the easy pack open up to the given level. */
	static GameDriver openedUpTo(int nextNo) {
		Host.seed(state -> pack("0.easy",state).setNextNo(nextNo));
		return new GameDriver();
	}
// ----------------------------------------------------------------------------
	/** A method without arguments of an object, private or package-private ones too. */
	@SuppressWarnings("unchecked")
	static <T> T call(Object owner,String name) {
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Method method = type.getDeclaredMethod(name);
				method.setAccessible(true);
				return (T)method.invoke(owner);
			}
			catch (NoSuchMethodException exception) {
				// look in the super class
			}
			catch (ReflectiveOperationException exception) {
				throw new AssertionError(exception);
			}
		}
		throw new AssertionError("No method " + name + " in " + owner.getClass());
	}
// ----------------------------------------------------------------------------
	/** A part of the screen shown now (its controller's field). */
	<T> T part(String name) {
		return Host.field(host.screen(),name);
	}
// ----------------------------------------------------------------------------
	GameController game() {
		return (GameController)host.screen();
	}
// ----------------------------------------------------------------------------
	/** From the title menu through Play to the level grid of the pack at the given index. */
	void openPack(int index) {
		host.tap(call(part("titleMenu"),"getPlayButton"));
		Component[] buttons = call(part("difficultyMenu"),"getButtons");
		host.tap(buttons[index]);
	}
// ----------------------------------------------------------------------------
	/** The grid page shown in the level selection menu. */
	Component gridPage() {
		Object slider = call(part("levelSelMenu"),"getLevelGridSlider");
		return call(slider,"getComponent");
	}
// ----------------------------------------------------------------------------
	/** A level's cell of a grid page. */
	static Object gridCell(Object grid,int levelNo) {
		for (Object cell : Host.<Object[]>field(grid,"cells")) {
			if (Host.<Integer>field(cell,"levelNo") == levelNo) {
				return cell;
			}
		}
		throw new AssertionError("level " + levelNo + " not on the page");
	}
// ----------------------------------------------------------------------------
	/** The centre of a level's cell of the grid page shown, in GL units. */
	float[] levelCell(int levelNo) {
		Component grid = gridPage();
		float tx = Host.<Float>field(grid,"tx");
		float ty = Host.<Float>field(grid,"ty");
		Bounds bounds = Host.field(gridCell(grid,levelNo),"bounds");
		return new float[] {
			grid.getX() + tx + bounds.x + bounds.width/2,
			grid.getY() + ty + bounds.y + bounds.height/2 };
	}
// ----------------------------------------------------------------------------
	/** A tap on a level's cell of the grid page shown. */
	void tapLevel(int levelNo) {
		float[] cell = levelCell(levelNo);
		host.tap(cell[0],cell[1]);
	}
// ----------------------------------------------------------------------------
	/** Waits for the game screen to be loaded and its first enable to have run. */
	GameController awaitGame() {
		host.framesUntil(() -> host.screen() instanceof GameController,8000);
		return game();
	}
// ----------------------------------------------------------------------------
	/** From the title menu to a level of the easy pack: Play, easy, the level's page and cell. */
	GameController play(int levelNo) {
		openPack(0);
		Object slider = call(part("levelSelMenu"),"getLevelGridSlider");
		while (GameDriver.<Integer>call(slider,"getCurrentIndex") < (levelNo - 1)/16) {
			host.tap(call(part("levelSelMenu"),"getRightButton"));
			host.framesUntil(() -> !GameDriver.<Boolean>call(slider,"isInProgress"),2000);
		}
		tapLevel(levelNo);
		GameController game = awaitGame();
		host.frames(300);
		return game;
	}
// ----------------------------------------------------------------------------
	/** The centre of a board cell in GL units. */
	float[] cell(int x,int y) {
		DefaultBoardMode mode = Host.field(game(),"defaultBoardMode");
		Board board = mode.getBoard();
		Bounds bounds = Host.field(mode,"bounds");
		return new float[] {
			bounds.x + (x + 0.5f)*board.getCellWidth(),
			bounds.y + (y + 0.5f)*board.getCellHeight() };
	}
// ----------------------------------------------------------------------------
	/** A drag from one point to another, released there with no frames after it. */
	void release(float[] from,float[] to) {
		host.release(from[0],from[1],to[0],to[1]);
	}
// ----------------------------------------------------------------------------
	/** A bubble dragged from one cell to another, then frames until the board is at rest. */
	void move(int x0,int y0,int x1,int y1) {
		release(cell(x0,y0),cell(x1,y1));
		DefaultBoardMode mode = Host.field(game(),"defaultBoardMode");
		host.frames(40);
		host.framesUntil(() -> !mode.isMoving() && !mode.isReturning(),3000);
	}
}
