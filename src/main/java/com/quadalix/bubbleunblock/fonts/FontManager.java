/*
 * Loads fonts from the "fonts" asset directory and caches them by id. FontDataReader reads the
 * data file, the font's images are looked up in the same directory, and Font.load builds the font
 * at the requested height.
 */
package com.quadalix.bubbleunblock.fonts;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.loader.LoadException;
import com.quadalix.engine.font.io.FontDataReader;
import com.quadalix.engine.gl10.font.Font;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class FontManager {
	private static final String FONT_DIRECTORY = "fonts";
	private static final String FONT_SUFFIX = ".font";
	
	private Map<String,Font> fonts = new HashMap<String,Font>();
	
	private Font loadFont(GL10 gl,AssetManager assetManager,
	                      String fontName,float absoluteHeight) {
		String resourceName = FONT_DIRECTORY + File.separator + 
		                      fontName + FONT_SUFFIX;
		try
		{
			InputStream in = assetManager.open(resourceName);
			FontDataReader reader = new FontDataReader(in);
			try
			{
				reader.readFontData();
			}
			finally
			{
				// Closed in finally so the stream is released even when reading fails; any
				// IOException becomes a LoadException naming the font.
				in.close();
			}
			reader.getFontData().setImageDirectory(FONT_DIRECTORY);
			return Font.load(gl,reader.getFontData(),absoluteHeight);
		}
		catch (IOException e)
		{
			throw new LoadException("Error loading font " + fontName + ": " +
			                        e.getMessage(),e);
		}
	}
	
	/**
	 * The first call for an id decides the file and height; later calls with that id return the
	 * cached font whatever name or height they pass.
	 */
	Font getFont(GL10 gl,AssetManager assetManager,String fontName,String id,
	             float absoluteHeight) {
		if (!fonts.containsKey(id))
		{
			fonts.put(id,loadFont(gl,assetManager,fontName,absoluteHeight));
		}
		return fonts.get(id);
	}
}
