/*
 * Loads the title texture from a pair of asset paths, defines it in the GL context and wraps it in
 * a blended ImageButton that TitleMenu then sizes and places.
 */
package com.quadalix.bubbleunblock.menu;

import android.content.res.AssetManager;

import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.bubbleunblock.ui.ImageButton;
import com.quadalix.bubbleunblock.ui.TexRect;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

class TitleTexLoader {
	ImageButton createTitle(GL10 gl,AssetManager am) {
		Texture tex = TextureLoader.loadFromAsset(
			"textures/title.png","textures/title_ld.png");
		TextureManager.defineTexture(gl,tex);
		
		ImageButton title = new ImageButton(gl,tex,new TexRect());
		title.setBlend(true);
		
		return title;
	}
}
