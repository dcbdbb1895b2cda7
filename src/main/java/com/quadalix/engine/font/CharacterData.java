package com.quadalix.engine.font;

/**
 * The data (image, position) related to a character which will be used to
 * render the character.
 *
 */
public class CharacterData {
	/**
	 * The character.
	 */
	private char ch;
	
	/**
	 * The index of an image (an image is stored in 
	 * {@link FontData#getImages()}).
	 */
	private int image;
	
	/**
	 * The X coordinate of the character in the image.
	 */
	private int x;
	
	/**
	 * The Y coordinate of the character in the image.
	 */
	private int y;
	
	/**
	 * The width of the character.
	 */
	private int width;
	
	/**
	 * Constructor.
	 * 
	 * @param ch The character.
	 * @param image The index of an image (an image is stored in 
	 * {@link FontData#getImages()}).
	 * @param x The X coordinate of the character in the image.
	 * @param y The Y coordinate of the character in the image.
	 * @param width The width of the character.
	 */
	public CharacterData(char ch, int image, int x, int y, int width) {
		this.ch = ch;
		// An index into FontData.getImages(), not a name; FontDataWriter looks the name up with
		// it, so an index out of range fails there.
		this.image = image;
		// X and Y locate the character inside that image and may be 0; FontDataReader accepts only
		// a positive width.
		this.x = x;
		this.y = y;
		this.width = width;
	}
	
	/**
	 * Returns the character.
	 * 
	 * @return The character.
	 */
	public char getCharacter() {
		return ch;
	}
	
	/**
	 * Returns the index of an image. An image is stored in 
	 * {@link FontData#getImages()}.
	 * 
	 * @return The image.
	 */
	public int getImage() {
		return image;
	}
	
	/**
	 * The X coordinate of the character in the image.
	 * 
	 * @return The X coordinate.
	 */
	public int getX() {
		return x;
	}
	
	/**
	 * The Y coordinate of the character in the image.
	 * 
	 * @return The Y coordinate.
	 */
	public int getY() {
		return y;
	}
	
	/**
	 * Returns the width of the character.
	 * 
	 * @return The width.
	 */
	public int getWidth() {
		return width;
	}
}
