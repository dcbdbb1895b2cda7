package com.quadalix.bubbleunblock.io;

import com.quadalix.bubbleunblock.engine.Cell;
import com.quadalix.bubbleunblock.engine.Directions;
import com.quadalix.bubbleunblock.engine.Level;
import com.quadalix.bubbleunblock.gen.ItemColor;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class LevelWriter {
	/**
	 * Rows end with CR LF; BufferedReader.readLine in LevelReader accepts this ending.
	 */
	private static final String LINE_END = 
		new String(new char[]{'\r','\n'});
	
	private OutputStream output;
	private Level level;
	
	/**
	 * Constructor
	 * 
	 * @param level Level to be written.
	 * @param output The output stream to write a level to. The stream should
	 *               not be closed after writing a level.
	 */
	public LevelWriter(Level level,OutputStream output) {
		this.level = level;
		this.output = output;
	}
	
	/**
	 * Empty positions are padded to the full 7-character width so column offsets stay fixed for
	 * the reader.
	 */
	private void writeEmptyCell(Writer writer) throws IOException {
		writer.write(Directions.createNoDirections().toString());
		writer.write(ItemColor.NO_COLOR.getId());
		writer.write(ItemColor.NO_COLOR.getId());
		writer.write(LevelIOCommon.CELL_SEPARATOR);
	}
	
	private void writeCell(Writer writer,Cell cell) throws IOException {
		writer.write(cell.getDirections().toString());
		
		// A missing color or bubble is written as the NO_COLOR character.
		ItemColor color = ItemColor.NO_COLOR;
		if (cell.getColor() != null) {
			color = cell.getColor();
		}
		writer.write(color.getId());
		
		color = ItemColor.NO_COLOR;
		if (cell.getBubble() != null) {
			color = cell.getBubble().getColor();
		}
		writer.write(color.getId());
		writer.write(LevelIOCommon.CELL_SEPARATOR);
	}
	
    private void writeLevel(Writer writer) 
            throws IOException {
    	writer.write(Integer.toString(level.getWidth()));
    	writer.write(LINE_END);

    	writer.write(Integer.toString(level.getHeight()));
    	writer.write(LINE_END);
   
    	// level
		for (int y = level.getHeight() - 1;y >= 0;y--) {
			for (int x = 0;x < level.getWidth();x++) {
				Cell cell = level.getCell(x,y);
				if (cell != null) {
					writeCell(writer,level.getCell(x,y));
				}
				else {
					writeEmptyCell(writer);
				}
			}
			
			writer.write(LINE_END);
		}
    }
    
    /**
     * Writes the level to the output stream. The output stream is automatically
     * flushed. The output stream should be closed by the user.
     * 
     * @throws IOException
     */
    public void writeLevel() throws IOException {
    	// Default charset; only flushed, not closed, so the underlying stream remains usable.
    	OutputStreamWriter outputStreamWriter = new OutputStreamWriter(output);
    	writeLevel(outputStreamWriter);
    	outputStreamWriter.flush();
    }
}
