/*
 * Supplies the game's named fonts through one FontManager, so each font is loaded on its first
 * request and reused after that. Each getter picks a low-resolution file when the display reports
 * LD. It then passes a fixed id and height to the manager.
 */
package com.quadalix.bubbleunblock.fonts;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.display.Display;
import com.quadalix.engine.gl10.font.Font;

import javax.microedition.khronos.opengles.GL10;

public class Fonts {
	private static final String DEFAULT_FONT_NAME = "default";
	private static final String DEFAULT_FONT_NAME_LD = "default_ld";
	/**
	 * Heights are fractions passed to Font.load as the absolute height: 1/8 = 0.125 for the
	 * default font, 1/10 = 0.1 for the small one and 0.075 for the tiny one.
	 */
	private static final float  DEFAULT_FONT_HEIGHT = 1.0f/8.0f;
	private static final String DEFAULT_FONT_ID = "default";
	
	private static final String SMALL_FONT_NAME = "small";
	private static final String SMALL_FONT_NAME_LD = "small_ld";
	private static final float  SMALL_FONT_HEIGHT = 1.0f/10.0f;
	private static final String SMALL_FONT_ID = "small";

	private static final String TINY_FONT_NAME = "tiny";
	private static final String TINY_FONT_NAME_LD = "tiny_ld";
	private static final float  TINY_FONT_HEIGHT = 0.075f;
	private static final String TINY_FONT_ID = "tiny";

	private static final String ICON_FONT_NAME = "icon";
	private static final String ICON_FONT_NAME_LD = "icon_ld";
	private static final String     ICON_FONT_ID = "icon";
	private static final float  ICON_FONT_HEIGHT = 1.0f/5.0f;
	
	/**
	 * The stars font has no low-resolution variant, so this file name is used on every display.
	 */
	private static final String    STARS_FONT_NAME = "stars";
	private static final String       STARS_FONT_ID = "stars";
	private static final float     STARS_FONT_HEIGHT = 1.0f/8.0f;
	
	/**
	 * The cache lives in this manager, so separate Fonts instances each load their own copies.
	 */
	private FontManager fontManager;
	
	/**
	 * Evaluated on every call, but the manager caches by id, so the file chosen on the first call
	 * stays in use even if Display.isLD() later changes.
	 */
	private static String getFontName(String normalResolutionName,
			                              String lowerResolutionName) {
  	return Display.isLD() ? lowerResolutionName : normalResolutionName;
	}
	
	
	public Fonts() {
		fontManager = new FontManager();
	}
	
	public Font getDefaultFont(GL10 gl,AssetManager assetManager) {
		return fontManager.getFont(gl,assetManager,
		                           getFontName(DEFAULT_FONT_NAME,
		                        	             DEFAULT_FONT_NAME_LD),
		                           DEFAULT_FONT_ID,DEFAULT_FONT_HEIGHT);
	}
	
	public Font getSmallFont(GL10 gl,AssetManager assetManager) {
		return fontManager.getFont(gl,assetManager,
                               getFontName(SMALL_FONT_NAME,
                        	                 SMALL_FONT_NAME_LD),
                               SMALL_FONT_ID,SMALL_FONT_HEIGHT);
	}
	
	public Font getTinyFont(GL10 gl,AssetManager assetManager) {
		return fontManager.getFont(gl,assetManager,
		                           getFontName(TINY_FONT_NAME,
                                           TINY_FONT_NAME_LD),
	                             TINY_FONT_ID,TINY_FONT_HEIGHT);
	}

	public Font getIconFont(GL10 gl,AssetManager assetManager) {
		return fontManager.getFont(gl,assetManager,
		                           getFontName(ICON_FONT_NAME,
		                        	             ICON_FONT_NAME_LD),
	                             ICON_FONT_ID,ICON_FONT_HEIGHT);
	}
	
	/**
	 * Passes the name directly instead of going through getFontName.
	 */
	public Font getStarsFont(GL10 gl,AssetManager assetManager) {
		return fontManager.getFont(gl,assetManager,
                               STARS_FONT_NAME,
                               STARS_FONT_ID,STARS_FONT_HEIGHT);
	}
}
