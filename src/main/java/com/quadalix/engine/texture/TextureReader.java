/*
 * Base for bitmap sources; each subclass supplies the identifier that TextureManager uses as its
 * cache key, so it must be unique per source.
 */
package com.quadalix.engine.texture;

import android.graphics.Bitmap;

import java.io.IOException;

abstract class TextureReader {
	private String identifier;
	
	protected TextureReader(String identifier) {
		this.identifier = identifier;
	}
	
	String getTextureIdentifier() {
		return identifier;
	}
	
	abstract Bitmap read() throws IOException;
}
