/*
 * Stores which of the four directions a cell opens, with one nullable field per direction that
 * holds its Direction constant when set. The constructor is private, so outside code gets
 * instances from fromString, createNoDirections or copy. fromString parses the character code that
 * toString writes.
 */
package com.quadalix.bubbleunblock.engine;

/**
 * <p>
 * A set of up/right/down/left directions of some cell.
 * </p>
 */
public class Directions {
	public static final int COUNT = 4;
	
	/**
	 * An empty set, used only as the template for createNoDirections.
	 */
	private static final Directions NO_DIRECTIONS = new Directions();					
	private Direction up;
	private Direction down;
	private Direction right;
	private Direction left;
	
	private Directions() {
		// cannot instantiate directly
	}
	
	public boolean isUp() {
		return up != null;
	}
	
	public boolean isRight() {
		return right != null;
	}
	
	public boolean isDown() {
		return down != null;
	}
	
	public boolean isLeft() {
		return left != null;
	}
	
	public boolean isAny() {
		return isUp() || isRight() || isDown() || isLeft();
	}
	
	public void setUp() {
		up = Direction.UP;
	}
	
	public void clearUp() {
		up = null;
	}
	
	public void setRight() {
		right = Direction.RIGHT;
	}
	
	public void clearRight() {
		right = null;
	}
	
	public void setDown() {
		down = Direction.DOWN;
	}
	
	public void clearDown() {
		down = null;
	}
	
	public void setLeft() {
		left = Direction.LEFT;
	}
	
	public void clearLeft() {
		left = null;
	}
	
	public void set(Direction direction) {
		if (direction == Direction.UP) {
			setUp();
		}
		if (direction == Direction.DOWN) {
			setDown();
		}
		if (direction == Direction.LEFT) {
			setLeft();
		}
		if (direction == Direction.RIGHT) {
			setRight();
		}
	}
	
	public void clear(Direction direction) {
		if (direction == Direction.UP) {
			clearUp();
		}
		if (direction == Direction.DOWN) {
			clearDown();
		}
		if (direction == Direction.LEFT) {
			clearLeft();
		}
		if (direction == Direction.RIGHT) {
			clearRight();
		}
	}
	
	@Override
	public String toString() {
		// The result always has COUNT characters. Set directions are packed at the front in up,
		// right, down, left order, and the rest is padded with NONE's id. With right and left set,
		// it gives the ids of RIGHT, LEFT, NONE, NONE.
		char[] chars = new char[COUNT];
		for (int index = 0; index < chars.length; index++) {
			chars[index] = Direction.NONE.getId();
		}
		
		int number = 0;
		if (isUp()) {
			chars[number++] = Direction.UP.getId();
		}
		if (isRight()) {
			chars[number++] = Direction.RIGHT.getId();
		}
		if (isDown()) {
			chars[number++] = Direction.DOWN.getId();
		}
		if (isLeft()) {
			chars[number++] = Direction.LEFT.getId();
		}
		
		return new String(chars);
	}
	
	@Override
	public boolean equals(Object object) {
		if (object instanceof Directions) {
			Directions directions = (Directions)object;
			// Reference comparison holds because each field is either null or its single Direction
			// constant.
			return (up == directions.up) &&
			       (down == directions.down) &&
			       (directions.left == left) &&
			       (directions.right == right);
		}
		return false;
	}
	
	public Directions copy() {
		Directions directions = createNoDirections();
		if (isUp()) directions.setUp();
		if (isRight()) directions.setRight();
		if (isDown()) directions.setDown();
		if (isLeft()) directions.setLeft();
		return directions;
	}
	
	/**
	 * Returns true at the first direction character. NONE characters are skipped, and any other
	 * character seen before that throws. An empty string gives false.
	 */
	public static boolean hasDirections(String string) {
		for (int index = 0; index < string.length(); index++) {
			char ch = string.charAt(index);
			if (ch == Direction.UP.getId()) {
				return true;
			}
			else if (ch == Direction.RIGHT.getId()) {
				return true;
			}
			else if (ch == Direction.DOWN.getId()) {
				return true;
			}
			else if (ch == Direction.LEFT.getId()) {
				return true;
			}
			else if (ch != Direction.NONE.getId()) {
				throw new IllegalArgumentException(
						"Invalid character '" + ch + "'");
			}
		}
		return false;
	}
	
	/**
	 * Order and repeats do not matter here. The ids of UP then LEFT, or of LEFT then UP, give the
	 * same set.
	 */
	public static Directions fromString(String string) {
		Directions directions = new Directions();
		for (int index = 0; index < string.length(); index++) {
			char ch = string.charAt(index);
			if (ch == Direction.UP.getId()) {
				directions.setUp();
			}
			else if (ch == Direction.RIGHT.getId()) {
				directions.setRight();
			}
			else if (ch == Direction.DOWN.getId()) {
				directions.setDown();
			}
			else if (ch == Direction.LEFT.getId()) {
				directions.setLeft();
			}
			else if (ch == Direction.NONE.getId()) {
				// ignore
			}
			else {
				throw new IllegalArgumentException("Invalid character");
			}
		}
		return directions;
	}
	
	/**
	 * Round-trips the empty template through toString and fromString, so each call returns a fresh
	 * instance that callers can change without affecting NO_DIRECTIONS.
	 */
	public static Directions createNoDirections() {
		return fromString(NO_DIRECTIONS.toString());
	}
}
