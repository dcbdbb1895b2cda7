/*
 * Finds a path between two cells by depth-first search over the level's two-way connections. Each
 * stack item pairs a cell with the neighbours still to try. pushItem drops neighbours already
 * visited or holding a bubble and marks the new cell visited. find then extends or pops the top
 * item until it reaches the goal.
 */
package com.quadalix.bubbleunblock.engine.util;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.engine.Level;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PathFinder {
	private class Item {
		private Cell cell;
		private List<Cell> neighbors = new ArrayList<Cell>(Directions.COUNT);
	}
	
	private Level level;
	private Stack<Item> stack;
	private CellVisitor visitor;
	/**
	 * Reused by every find call, so a returned path changes on the next search.
	 */
	private List<Cell> path;
	
	public PathFinder(Level level) {
		this.level = level;
		
		create();
	}
	
	private void create() {
		stack = new Stack<Item>();
		stack.ensureCapacity(level.getMaxCells());
		visitor = new CellVisitor(level.getMaxCells());
		path = new ArrayList<Cell>(level.getMaxCells());
	}
	
	private void pushItem(int x,int y) {
		Item item = new Item();
		stack.push(item);

		item.cell = level.getCell(x,y);
		level.findNeighbors(x,y,item.neighbors);
		
		// drop neighbors which are already visited or occupied by a bubble
		while (true)
		{
			Cell toRemove = null;
			for (int index = 0;index < item.neighbors.size();++index)
			{
				if (visitor.isVisited(item.neighbors.get(index)))
				{
					toRemove = item.neighbors.get(index);
					break;
				}
				if (item.neighbors.get(index).getBubble() != null)
				{
					toRemove = item.neighbors.get(index);
					break;
				}
			}
			if (toRemove == null)
				break;
			
			item.neighbors.remove(toRemove);
		}

		visitor.visit(item.cell);
	}
	
	private List<Cell> buildPath() {
		path.clear();
		
		for (int index = 0;index < stack.size();++index)
		{
			path.add(stack.get(index).cell);
		}
		
		return path;
	}
	
	/**
	 * Returns the cells from start to end inclusive in stack order, or null when the end cannot be
	 * reached; the path need not be the shortest. Cells stay visited after being popped, so each
	 * is pushed at most once per search.
	 */
	public List<Cell> find(int xs,int ys,int xe,int ye) {
		stack.clear();
		visitor.clear();
		
		pushItem(xs,ys);
		while (!stack.isEmpty())
		{
			Item item = stack.peek();
			
			// check if we have a path
			if (item.cell.getX() == xe && item.cell.getY() == ye)
				return buildPath();
			
			if (item.neighbors == null || item.neighbors.isEmpty())
			{// dead end
				stack.pop();
				continue;
			}
			
			// there are neighbors
			Cell cell = item.neighbors.remove(0);
			pushItem(cell.getX(),cell.getY());
		}
		
		return null;
	}
}
