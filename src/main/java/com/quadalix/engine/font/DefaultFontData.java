package com.quadalix.engine.font;

/**
 * The class contains the data about a font. See {@link FontData} for more 
 * information.
 *
 */
public class DefaultFontData extends FontData {
	/**
	 * The ascent.
	 */
	private int ascent;
	
	/**
	 * The descent.
	 */
	private int descent;
	
	/**
	 * The names of images.
	 */
	private String[] images;
	
	/**
	 * The characters.
	 */
	private CharacterData[] characterData;

	/**
	 * Constructor.
	 * 
	 * @param ascent The ascent.
	 * @param descent The descent.
	 * @param images The images.
	 * @param characterData The characters.
	 */
	public DefaultFontData(int ascent,int descent,String[] images,
	                       CharacterData[] characterData) {
		// The arrays are kept as given, without copying, so later changes by the caller show
		// through the getters.
		this.ascent = ascent;
		this.descent = descent;
		this.images = images;
		this.characterData = characterData;
	}
	
	/**
	 * Returns the ascent.
	 * 
	 * @return The ascent.
	 */
	@Override
	public int getAscent() {
		return ascent;
	}
	
	/**
	 * Returns the descent.
	 * 
	 * @return The descent.
	 */
	@Override
	public int getDescent() {
		return descent;
	}
	
	/**
	 * Returns the names of images related to a font.
	 * 
	 * @return The names of images.
	 */
	@Override
	public String[] getImages() {
		return images;
	}
	
	/**
	 * Returns the characters related to a font.
	 * 
	 * @return The characters.
	 */
	@Override
	public CharacterData[] getCharacterData() {
		// Entries refer to images by their index in getImages(), so both arrays must be kept in
		// step.
		return characterData;
	}
}
