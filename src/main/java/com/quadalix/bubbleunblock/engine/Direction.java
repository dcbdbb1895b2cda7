package com.quadalix.bubbleunblock.engine;

/**
 * The four link directions of a cell and NONE. The ids are the characters of the level files.
 */
public enum Direction {
	UP('u'),
	RIGHT('r'),
	DOWN('d'),
	LEFT('l'),
	
	NONE(' ');
	
	private char id;
	
	private Direction(char id) {
		this.id = id;
	}
	
	public char getId() {
		return id;
	}
}
