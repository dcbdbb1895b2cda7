/*
 * Models one board cell at fixed coordinates. It holds the cell's open directions, the color of
 * bubbles that may pass through it, and an optional stopped bubble. equals compares every field
 * and treats two null colors or two null bubbles as equal. copy gives a copy that does not share
 * its directions or bubble.
 */
package com.quadalix.bubbleunblock.engine;

import com.quadalix.bubbleunblock.gen.ItemColor;

/**
 * <p>
 * A single cell at (x,y) coordinate.
 * </p>
 */
public class Cell {
	private int x;
	private int y;
	private Directions directions;
	/**
	 * The color of bubbles which can fly through this cell.
	 */
	private ItemColor color;
	/**
	 * The bubble stopped on this cell.
	 */
	private Bubble bubble;
	
	public Cell(int x,int y,Directions directions) {
		this.x = x;
		this.y = y;
		this.directions = directions;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setColor(ItemColor color) {
		this.color = color;
	}
	
	public ItemColor getColor() {
		return color;
	}
	
	public Directions getDirections() {
		return directions;
	}
	
	public void setBubble(Bubble bubble) {
		this.bubble = bubble;
	}
	
	public void setNoBubble() {
		setBubble(null);
	}
	
	public Bubble getBubble() {
		return bubble;
	}
	
	@Override
	public boolean equals(Object object) {
		if (object instanceof Cell) {
			Cell cell = (Cell)object;
			// The paired null clauses form a null-safe comparison: a null color against a null
			// color passes both, while a null color against a non-null one fails the first.
			return (x == cell.x) && (y == cell.y) &&
			       (color != null || cell.color == null) &&
			       (color == null || color.equals(cell.color)) &&
			       directions.equals(cell.directions) &&
			       (bubble != null || cell.bubble == null) &&
			       (bubble == null || bubble.equals(cell.bubble));
		}
		return false;
	}
	
	public Cell copy() {
		// Directions and bubble are copied so that changing the copy leaves this cell untouched;
		// the color reference is reused.
		Cell cell = new Cell(x,y,directions.copy());
		cell.setColor(color);
		if (bubble != null) {
			cell.setBubble(bubble.copy());
		}
		return cell;
	}
}
