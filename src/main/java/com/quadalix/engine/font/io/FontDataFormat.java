package com.quadalix.engine.font.io;

/**
 * The class specifies keywords and format which is used in the font data file.
 *
 */
class FontDataFormat {
	/**
	 * The keyword which specifies the ascent.
	 */
	static final String ASCENT = "ascent";
	
	/**
	 * The keyword which specifies the descent.
	 */
	static final String DESCENT = "descent";
	
	/**
	 * The keyword which specifies an image name.
	 */
	static final String IMAGE = "image";
	
	/**
	 * The keyword which specifies a character data.
	 */
	static final String CHARACTER = "ch";
}
