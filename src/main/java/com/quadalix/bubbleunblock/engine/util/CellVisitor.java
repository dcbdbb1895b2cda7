/*
 * Records the cells already reached during a search; isVisited scans the list linearly and
 * compares with Cell.equals.
 */
package com.quadalix.bubbleunblock.engine.util;

import com.quadalix.bubbleunblock.engine.Cell;

import java.util.ArrayList;
import java.util.List;

public class CellVisitor {
	private List<Cell> visited;
	
	public CellVisitor(int maxCells) {
		visited = new ArrayList<Cell>(maxCells);
	}
	
	public void clear() {
		visited.clear();
	}
	
	public void visit(Cell cell) {
		visited.add(cell);
	}
	
	public boolean isVisited(Cell cell) {
		return visited.contains(cell);
	}
}
