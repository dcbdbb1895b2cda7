package com.quadalix.bubbleunblock.io;

import com.quadalix.bubbleunblock.engine.Bubble;
import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.ItemColor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses the text format written by LevelWriter: width line, height line, then one line per row.
 */
public class LevelReader {
	private InputStream input;
	private Level level;
	
	/**
	 * Constructor
	 * 
	 * @param input The input stream to read a level from. The stream should
	 *              not be closed after reading a level.
	 */
	public LevelReader(InputStream input) {
		this.input = input;
	}
	
	private int readWidth(BufferedReader reader)
	            throws LevelFormatException,IOException {
		String line = reader.readLine();
		if (line == null) {
			throw new LevelFormatException();
		}
		
		try {
			int width = Integer.parseInt(line);
			// Zero or negative values go through the same catch as unparsable text.
			if (width <= 0) {
				throw new NumberFormatException();
			}
			
			return width;
		}
		catch (NumberFormatException e) {
			throw new LevelFormatException();
		}
	}
	
	private int readHeight(BufferedReader reader)
	        throws LevelFormatException,IOException {
		String line = reader.readLine();
		if (line == null) {
			throw new LevelFormatException();
		}
		
		try {
			int height = Integer.parseInt(line);
			if (height <= 0) {
				throw new NumberFormatException();
			}
			
			return height;
		}
		catch (NumberFormatException e) {
			throw new LevelFormatException();
		}
	}
	
	private List<Cell> readCells(BufferedReader reader,int width,int height) 
	        throws LevelFormatException,IOException {
		List<Cell> cells = new ArrayList<Cell>();
		
		// cells are stored starting from the highest Y 
		for (int y = height - 1;y >= 0;y--) {
			String line = reader.readLine();
			if (line == null) {
				throw new LevelFormatException();
			}

			for (int x = 0;x < width;x++) {
				// each cell: 4 direction characters, cell color,
				// bubble color and separator
				int index = x * 7;

				String directionsString = 
					line.substring(index,index + 4);
				if (!Directions.hasDirections(directionsString)) {
					continue;
				}
				
				Directions directions = 
					Directions.fromString(directionsString);
				Cell cell = new Cell(x,y,directions);
				cells.add(cell);
				
				// color
				ItemColor color = 
					ItemColor.fromCharacter(line.charAt(index + 4)); 
				// NO_COLOR leaves the cell color unset.
				if (color != ItemColor.NO_COLOR) {
					cell.setColor(color);
				}
				
				// bubble
				color = ItemColor.fromCharacter(line.charAt(index + 5));
				// A bubble is created only for a real color character.
				if (color != ItemColor.NO_COLOR) {
					cell.setBubble(new Bubble(color));
				}
			}
		}
		
		return cells;
	}
	
	private void readLevel(BufferedReader reader) 
    		throws LevelFormatException,IOException {

		int width = readWidth(reader);
		int height = readHeight(reader);
		List<Cell> cells = readCells(reader,width,height);
		
		level = new Level(width,height,cells);
	}
	
	/**
	 * Reads a level from the input stream. The input stream should not be
	 * closed.
	 * 
	 * @throws LevelFormatException The level format is not correct.
	 * @throws IOException I/O error occurred.
	 */
	public void readLevel() throws LevelFormatException,IOException {
		// Uses the default charset. BufferedReader may read ahead past the level, and it is not
		// closed so the caller's stream stays open.
		BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		
		readLevel(reader);
	}
	
	/**
	 * Null until readLevel has completed without an exception.
	 */
	public Level getLevel() {
		return level;
	}
}
