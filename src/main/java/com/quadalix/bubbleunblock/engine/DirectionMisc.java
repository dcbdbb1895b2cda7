/*
 * Converts between grid coordinates and the four directions, where UP increases y and RIGHT
 * increases x. Each function returns null when its input matches none of its cases.
 */
package com.quadalix.bubbleunblock.engine;

/**
 * <p>
 * A set of UP/RIGHT/DOWN/LEFT direction related functions.
 * </p>
 */
public class DirectionMisc {
	/**
	 * Only an orthogonal neighbour exactly one step away gets a direction: (2,3) to (2,4) is UP,
	 * while (2,3) to (3,4), or to (2,3) itself, gives null.
	 */
	static public Direction getDirection(int x,int y,int xn,int yn) {
		if (x == xn) {
			if (yn == y + 1) {
				return Direction.UP;
			}
			else if (yn == y - 1) {
				return Direction.DOWN;
			}
		}
		if (y == yn) {
			if (xn == x - 1) {
				return Direction.LEFT;
			}
			else if (xn == x + 1) {
				return Direction.RIGHT;
			}
		}
		return null;
	}
	
	static public Location getLocation(
			int x,int y,
			Direction direction) {
		if (direction == Direction.UP) {
			return new Location(x,y + 1);
		}
		else if (direction == Direction.DOWN) {
			return new Location(x,y - 1);
		}
		else if (direction == Direction.LEFT) {
			return new Location(x - 1,y);
		}
		else if (direction == Direction.RIGHT) {
			return new Location(x + 1,y);
		}
		return null;
	}
	
	/**
	 * Returns the opposite direction; any other value, null included, yields null.
	 */
	static public Direction invert(Direction direction) {
		if (direction == Direction.UP) {
			return Direction.DOWN;
		}
		else if (direction == Direction.DOWN) {
			return Direction.UP;
		}
		else if (direction == Direction.LEFT) {
			return Direction.RIGHT;
		}
		else if (direction == Direction.RIGHT) {
			return Direction.LEFT;
		}
		return null;
	}
}
