/*
 * Holds one texture's state across its life: the reader that can reproduce it, the decoded bitmap
 * kept until upload, its size, and the OpenGL name assigned once it is defined. TextureManager
 * drives these changes, and the static flag decides which of its delete passes removes the
 * texture.
 */
package com.quadalix.engine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	public  static final int NO_GL_TEXTURE_NAME = -1;
	
	boolean staticTexture;
	/**
	 * Stays NO_GL_TEXTURE_NAME until the texture is uploaded; TextureManager checks it so the same
	 * texture is not defined twice.
	 */
	public int glTextureName = NO_GL_TEXTURE_NAME;
	TextureReader reader;
	Bitmap bitmap;
	public int width;
	public int height;
	
	protected Texture() {
	}
	
	public Texture(TextureReader reader,Bitmap bitmap) {
		this.reader = reader;
		this.bitmap = bitmap;
		
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}
	
	String getIdentifier() {
		return reader.getTextureIdentifier();
	}
	
	public void setStatic() {
		staticTexture = true;
	}
	
	public boolean isStatic() {
		return staticTexture;
	}
	
	/**
	 * Uploads the bitmap as an OpenGL texture with linear filtering
	 * and recycles the bitmap.
	 */
	public static void defineTexture(GL10 gl,Context context,Bitmap bitmap,int glTextureName) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D,glTextureName);
		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bitmap,0);
		
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,
			GL10.GL_TEXTURE_MIN_FILTER,
			GL10.GL_LINEAR);
	
		gl.glTexParameterx(GL10.GL_TEXTURE_2D,
			GL10.GL_TEXTURE_MAG_FILTER,
			GL10.GL_LINEAR);
		
		// Recycling frees the pixels, so this bitmap cannot be uploaded again; a redefine needs a
		// fresh read.
		bitmap.recycle();
	}
	
	@Override
	public String toString() {
		return getIdentifier();
	}
}
