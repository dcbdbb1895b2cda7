/*
 * Caches textures by reader identifier, reads each bitmap once, and uploads it to OpenGL on
 * demand, taking names from its own counter. initialize must run first, because the readers take
 * the stored context and the call also resets the cache and the counter. The usual order is load,
 * then defineTexture; the delete methods free GL names, and reloadRedefineTextures reads and
 * uploads every cached texture again, which needs each reader to still work.
 */
package com.quadalix.engine.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.quadalix.engine.resources.Resources;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager {
	private static final String TAG = "AndEngine";
	private static Context context;
	private static int glTextureName;
	private static HashMap<String,Texture> textures = new HashMap<String,Texture>();
	
	public static void initialize(Context context) {
		TextureManager.context = context;
		TextureManager.glTextureName = 1;
		textures.clear();
	}
	
	private static int getGLTextureName() {
		// Names count up from 1 after each initialize (0 is GL's default texture) and are not
		// obtained from glGenTextures.
		return glTextureName++;
	}
	
	/**
	 * A second call with the same asset returns the cached Texture and does not read the file
	 * again.
	 */
	public static Texture loadFromAsset(String asset) throws IOException {
		return load(new AssetTextureReader(context,asset));
	}
	
	public static Texture loadFromResource(int resource) throws IOException {
		return load(new ResourceTextureReader(context,resource));
	}
	
	private static Texture load(TextureReader reader) throws IOException {
		String id = reader.getTextureIdentifier();
		Texture texture = textures.get(id);
		if (texture != null) {
			return texture;
		}
		
		Log.d(TAG,Resources.getString("texture.manager.loading.texture",id)); //$NON-NLS-1$
		Bitmap bitmap = reader.read();
		texture = new Texture(reader,bitmap);
		textures.put(id,texture);
		return texture;
	}
	
	public static void defineTexture(GL10 gl,Texture texture,int glTextureName) {
		if (texture.glTextureName != Texture.NO_GL_TEXTURE_NAME) {
			// texture was defined
			return;
		}
		
		texture.glTextureName = glTextureName;
		
		// define opengl texture
		Texture.defineTexture(
			gl,
			context,
			texture.bitmap,
			texture.glTextureName);
		
		// Texture.defineTexture recycled the bitmap, so dropping it here leaves reloadTexture as
		// the only way to get the pixels back.
		texture.bitmap = null;
	}
	
	public static int defineTexture(GL10 gl,Texture texture) {
		if (texture.glTextureName != Texture.NO_GL_TEXTURE_NAME) {
			// texture was already defined
			return texture.glTextureName;
		}
		defineTexture(gl,texture,getGLTextureName());
		return texture.glTextureName;
	}
	
	public static void deleteTexture(GL10 gl,Texture texture) {
		// Only textures still in the cache are deleted; the entry is removed, so a later load of
		// the same identifier reads the file again.
		if (textures.remove(texture.getIdentifier()) == null) {
			return;
		}

		Log.d(TAG,Resources.getString("texture.manager.deleting.texture", //$NON-NLS-1$
			texture.getIdentifier()));
		
		int names[] = new int[]{texture.glTextureName};
		gl.glDeleteTextures(names.length,IntBuffer.wrap(names));
		texture.glTextureName = Texture.NO_GL_TEXTURE_NAME;
	}
	
	private static void deleteTextures(GL10 gl,boolean staticTextures) {
		// Scans from the start after each deletion, because deleteTexture removes map entries and
		// the values view cannot be changed while it is being iterated; the loop ends once no
		// defined texture of the requested kind remains.
		for (;;) {
			Texture toDelete = null;
			for (Texture texture : textures.values()) {
				if (texture.isStatic() != staticTextures) {
					continue;
				}
				if (texture.glTextureName == Texture.NO_GL_TEXTURE_NAME) {
					continue;
				}
				toDelete = texture;
				break;
			}
			
			if (toDelete == null) {
				break;
			}
			deleteTexture(gl,toDelete);
		}
	}

	public static void deleteStaticTextures(GL10 gl) {
		deleteTextures(gl,true);
	}

	public static void deleteNonStaticTextures(GL10 gl) {
		deleteTextures(gl,false);
	}
	
	public static void deleteTextures(GL10 gl) {
		deleteNonStaticTextures(gl);
		deleteStaticTextures(gl);
	}
	
	/**
	 * Reloads the texture bitmap using its reader.
	 * @throws IOException on failure
	 */
	public static void reloadTexture(GL10 gl,Texture texture) throws IOException {
		// gl is not used here; defineTexture later assigns a new name from the counter instead of
		// the previous one.
		texture.bitmap = texture.reader.read();
		texture.glTextureName = Texture.NO_GL_TEXTURE_NAME;
	}

	/**
	 * Reloads all textures and then defines them.
	 * @throws IOException on failure
	 */
	public static void reloadRedefineTextures(GL10 gl) throws IOException {
		for (Texture texture : textures.values()) {
			reloadTexture(gl,texture);
			defineTexture(gl,texture);
		}
	}
}
