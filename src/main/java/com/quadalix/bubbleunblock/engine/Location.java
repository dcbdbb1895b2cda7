package com.quadalix.bubbleunblock.engine;

/**
 * <p>
 * An immutable (x,y) cell location.
 * </p>
 */
public class Location {
	private int x;
	private int y;
	
	public Location(int x,int y) {
		this.x = x;
		this.y = y;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
}
