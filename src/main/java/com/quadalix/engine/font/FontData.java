package com.quadalix.engine.font;

/**
 * The class contains the data about a font that is needed to use it.<br>
 * The data consists of:
 * <ul>
 * <li>ascent</li>
 * <li>descent</li>
 * <li>an array of file names with images</li>
 * <li>an array of character data</li>
 * </ul>
 *
 */
public abstract class FontData {
	/**
	 * The directory where an instance of the class ({@link FontData}) has been 
	 * read.
	 */
	private String imageDirectory;
	
	/**
	 * Sets the directory where an instance of the class ({@link FontData}) has
	 * been read.
	 * 
	 * @param imageDirectory The directory.
	 */
	public void setImageDirectory(String imageDirectory) {
		// Stays null until set; the reader does not set it, so whoever loads the file must.
		this.imageDirectory = imageDirectory;
	}
	
	/**
	 * Returns the directory where an instance of the class ({@link FontData}) has
	 * been read.
	 * 
	 * @return The directory.
	 */
	public String getImageDirectory() {
		return imageDirectory;
	}
	
	/**
	 * Returns the height which is the sum of {@link #getAscent()} and 
	 * {@link #getDescent()}.
	 * 
	 * @return The height.
	 */
	public int getHeight() {
		// For example, ascent 12 and descent 4 give a height of 16.
		return getAscent() + getDescent();
	}
	
	/**
	 * Returns the ascent.
	 * 
	 * @return The ascent.
	 */
	public abstract int getAscent();
	
	/**
	 * Returns the descent.
	 * 
	 * @return The descent.
	 */
	public abstract int getDescent();

	/**
	 * Returns the file names of images that contain characters.
	 * 
	 * @return The file names of images.
	 */
	public abstract String[] getImages();
	
	/**
	 * Returns the character data. The data consists of image index (where 
	 * a character is stored) and a position in the image.
	 * 
	 * @return The character data.
	 */
	public abstract CharacterData[] getCharacterData();
}
