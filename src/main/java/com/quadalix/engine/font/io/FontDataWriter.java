package com.quadalix.engine.font.io;

import com.quadalix.engine.font.CharacterData;
import com.quadalix.engine.font.FontData;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * The class is responsible for writing font data from an {@link FontData}
 * instance into file stream.<br>
 * <br>
 * The format of the written data is described in {@link FontDataReader} 
 * documentation.
 * 
 *
 */
public class FontDataWriter {
	/**
	 * The data of the font.
	 */
	private FontData fontData;
	
	/**
	 * The stream to write.
	 */
	private OutputStream stream;
	
	/**
	 * The writer.
	 */
	private OutputStreamWriter writer;
	
	/**
	 * Constructor.
	 * 
	 * @param stream The stream to write.
	 * @param fontData The data of the font.
	 */
	public FontDataWriter(OutputStream stream,FontData fontData) {
		this.stream = stream;
		this.fontData = fontData;
	}
	
	/**
	 * Writes the data.
	 * 
	 * @param data The data.
	 * 
	 * @throws IOException if data cannot be written.
	 */
	private void write(String data) throws IOException {
		writer.write(data);
	}
	
	/**
	 * Writes the data. A new line will be added after the data.
	 * 
	 * @param data The data.
	 * 
	 * @throws IOException if data cannot be written.
	 */
	private void writeln(String data) throws IOException {
		// CRLF line ends; BufferedReader.readLine in FontDataReader accepts them as well as bare
		// LF.
		write(data+"\r\n");
	}
	
	/**
	 * Writes the header.
	 * 
	 * @throws IOException if data cannot be written.
	 */
	private void writeHeader() throws IOException {
		// ascent
		writeln(FontDataFormat.ASCENT + " " + fontData.getAscent());
		// descent
		writeln(FontDataFormat.DESCENT + " " + fontData.getDescent());
	}
	
	/**
	 * Writes image names.
	 * 
	 * @throws IOException if data cannot be written.
	 */
	private void writeImages() throws IOException {
		String[] images = fontData.getImages();
		for (String image : images) {
			writeln(FontDataFormat.IMAGE + " " + image);
		}
	}
	
	/**
	 * Writes characters data.
	 * 
	 * @throws IOException if data cannot be written.
	 */
	private void writeCharacterData() throws IOException  {
		CharacterData[] characterData = fontData.getCharacterData();
		for (CharacterData ch : characterData) {
			write(FontDataFormat.CHARACTER);
			// Written as the numeric code, because the reader expects digits in this field.
			write(" " + (int)ch.getCharacter());
			// Maps the stored index back to the name, since the file refers to images by name.
			String image = fontData.getImages()[ch.getImage()];
			writeln(" " + image + " " + 
			        ch.getX() + " " + 
					ch.getY() + " " + 
			        ch.getWidth());
		}
	}
	
	/**
	 * Writes the font data.
	 * 
	 * @throws IOException if data cannot be written.
	 */
	public void writeFontData() throws IOException {
		// The write helpers use this writer, so they only work from here on. Closing it at the end
		// flushes the output and also closes the stream, so an instance writes once.
		writer = new OutputStreamWriter(stream,"US-ASCII");
		
		// header
		writeHeader();
		// separate header from images and characters
		writeln("");
		// images
		writeImages();
		// separate images from characters
		writeln("");
		// character data
		writeCharacterData();
		// close
		writer.close();
	}
}
