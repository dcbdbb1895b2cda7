/*
 * Holds a rectangular puzzle grid of optional cells in one row-major array, where the "up"
 * direction is y + 1. Cells are placed by position and then queried for counts, for the bounding
 * box of filled slots, for two-way connected neighbours and for the solved state. A level can also
 * be deep-copied or compared slot by slot. Empty slots are null, so most loops skip nulls before
 * touching a cell.
 */
package com.quadalix.bubbleunblock.engine;

import java.util.List;

public class Level {
	/**
	 * Row-major storage of length width*height; a slot is null where the grid has no cell.
	 */
	private Cell[] cells;
	private int width;
	private int height;
	
	public Level(int width,int height,List<Cell> cells) { 
		this.width = width;
		this.height = height;
		
		createCells(cells);
	}
	
	public Level(int width,int height) {
		this(width,height,null);
	}
	
	/**
	 * A null list leaves every slot empty; two cells with the same coordinates throw instead of
	 * one silently replacing the other.
	 */
	private void createCells(List<Cell> cells) {
		this.cells = new Cell[getMaxCells()];
		if (cells != null)
		{
			for (Cell cell:cells)
			{
				if (getCell(cell.getX(),cell.getY()) != null)
					throw new IllegalArgumentException("Cell already exists");
				
				setCell(cell);
			}
		}
	}
	
	/**
	 * Row-major index: with width 4, cell (1,2) maps to 4*2 + 1 = 9. x is not checked against
	 * width here, so coordinates are expected to satisfy inside().
	 */
	private int getCellIndex(int x,int y) {
		return width*y + x;
	}
	
	/**
	 * Overwrites any cell already at that position, unlike the constructor, which rejects
	 * duplicates.
	 */
	public void setCell(Cell cell) {
		cells[getCellIndex(cell.getX(),cell.getY())] = cell;
	}
	
	public void removeCell(int x,int y) {
		cells[getCellIndex(x,y)] = null;
	}
	
	/**
	 * Counts only cells with at least one open direction; cells with no directions are left out.
	 */
	public int getCellCount() {
		int count = 0;
		for (Cell cell:cells)
		{
			if (cell != null && cell.getDirections().isAny())
				++count;
		}
		return count;
	}
	
	public Cell getCell(int x,int y) {
		return cells[getCellIndex(x,y)];
	}
	
	public boolean inside(int x,int y) {
		return x >= 0 && x < width && y >= 0 && y < height;
	}
	
	/**
	 * Returns the backing array itself, so changes made through it affect this level.
	 */
	public Cell[] getCells() {
		return cells;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public int getMaxCells() {
		return width * height;
	}
	
	public int getBubbleCount() {
		int count = 0;
		for (Cell cell:cells)
		{
			if (cell != null && cell.getBubble() != null)
				++count;
		}
		return count;
	}
	
	/**
	 * This and the next three methods give the bounding box of filled slots by scanning inward
	 * from one edge; each throws IllegalStateException when the level has no cells.
	 */
	public int getCellMinX() {
		for (int x = 0;x < getWidth();++x)
		{
			for (int y = 0;y < getHeight();++y)
			{
				if (getCell(x,y) != null)
					return x;
			}
		}
		throw new IllegalStateException();
	}

	public int getCellMaxX() {
		for (int x = getWidth() - 1;x >= 0;--x)
		{
			for (int y = 0;y < getHeight();++y)
			{
				if (getCell(x,y) != null)
					return x;
			}
		}
		throw new IllegalStateException();
	}

	public int getCellMinY() {
		for (int y = 0;y < getHeight();++y)
		{
			for (int x = 0;x < getWidth();++x)
			{
				if (getCell(x,y) != null)
					return y;
			}
		}
		throw new IllegalStateException();
	}

	public int getCellMaxY() {
		for (int y = getHeight() - 1;y >= 0;--y)
		{
			for (int x = 0;x < getWidth();++x)
			{
				if (getCell(x,y) != null)
					return y;
			}
		}
		throw new IllegalStateException();
	}

	/**
	 * Adds a neighbour only when the link is open from both sides, e.g. this cell opens up and the
	 * cell at y + 1 opens down. The cell at (x,y) must exist, since its directions are read
	 * without a null check. Results are appended to the caller's list, which is also returned.
	 */
	public List<Cell> findNeighbors(int x,int y,List<Cell> neighbors) {
		Cell cell = getCell(x,y);
		
		// check up direction
		if (y < getHeight() - 1)
		{
			Cell upCell = getCell(x,y + 1);
			if (cell.getDirections().isUp() && upCell != null && 
			    upCell.getDirections().isDown())
			{
				neighbors.add(upCell);
			}
		}

		// check right direction
		if (x < getWidth() - 1)
		{
			Cell rightCell = getCell(x + 1,y);
			if (cell.getDirections().isRight() && rightCell != null && 
			    rightCell.getDirections().isLeft())
			{
				neighbors.add(rightCell);
			}
		}

		// check down direction
		if (y > 0)
		{
			Cell downCell = getCell(x,y - 1);
			if (cell.getDirections().isDown() && downCell != null && 
			    downCell.getDirections().isUp())
			{
				neighbors.add(downCell);
			}
		}

		// check left direction
		if (x > 0)
		{
			Cell leftCell = getCell(x - 1,y);
			if (cell.getDirections().isLeft() && leftCell != null && 
			    leftCell.getDirections().isRight())
			{
				neighbors.add(leftCell);
			}
		}

		return neighbors;
	}
	
	/**
	 * Matches by reference, so only the cell holding this exact bubble instance is returned, or
	 * null if no cell holds it.
	 */
	public Cell findCell(Bubble bubble) {
		for (Cell cell:cells)
		{
			if (cell != null && cell.getBubble() == bubble)
				return cell;
		}
		return null;
	}
	
	public boolean isEmpty() {
		for (int y = 0;y < height;++y)
		{
			for (int x = 0;x < width;++x)
			{
				if (getCell(x,y) != null)
					return false;
			}
		}
		return true;
	}
	
	/**
	 * Solved when every coloured cell holds a bubble of that colour; cells without a colour are
	 * ignored.
	 */
	public boolean isSolved() {
		// assume false for empty level 
		if (isEmpty())
			return false;
		
		for (int y = 0;y < height;++y)
		{
			for (int x = 0;x < width;++x)
			{
				Cell cell = getCell(x,y);
				if (cell == null || cell.getColor() == null)
					continue;
				
				Bubble bubble = cell.getBubble();
				// Colours are compared by reference, not with equals.
				if (bubble == null || cell.getColor() != bubble.getColor())
					return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Removes all bubbles from all cells.
	 */
	public void removeBubbles() {
		for (Cell cell:cells)
		{
			if (cell == null)
				continue;
			
			cell.setBubble(null);
		}
	}
	
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Level))
			return false;
		
		Level level = (Level)o;
		if (width != level.width || height != level.height)
			return false;
		
		for (int y = 0;y < height;++y)
		{
			for (int x = 0;x < width;++x)
			{
				// An empty slot in the other level matches only an empty slot here; a filled one
				// is compared with Cell.equals.
				Cell cell1 = level.getCell(x,y);
				Cell cell2 = getCell(x,y);
				if (cell1 == null && cell2 != null)
					return false;
				
				if (cell1 != null && !cell1.equals(cell2))
					return false;
			}
		}
		
		return true;
	}

	/**
	 * Builds a same-sized grid and stores a Cell.copy() of each cell, so the two levels do not
	 * share cell objects.
	 */
	public Level copy() {
		Level copiedLevel = new Level(width,height);
		for (int y = 0;y < height;++y)
		{
			for (int x = 0;x < width;++x)
			{
				Cell cell = getCell(x,y);
				if (cell != null)
					copiedLevel.setCell(cell.copy());
			}
		}
		
		return copiedLevel;
	}
}
