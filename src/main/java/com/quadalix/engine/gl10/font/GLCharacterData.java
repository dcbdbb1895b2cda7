package com.quadalix.engine.gl10.font;

import com.quadalix.engine.texture.Texture;

/**
 * Engine character data.
 */
class GLCharacterData {
	// the character
	char ch;
	// the texture 
	Texture texture;
	// x coordinate on the texture
	float tx;
	// y coordinate on the texture
	float ty;
	// width on the texture
	float twidth;
	// height on the texture
	float theight;
	// width on the screen
	float glWidth;
	// aspect - ratio of width to glHeight
	float chAspect;
	
	/**
	 * Creates data.
	 */
	GLCharacterData(char ch,Texture texture,float tx,float ty,
		float twidth,float theight,float width,float chAspect) {
		// tx, ty, twidth and theight are fractions of the texture size; ty is the top edge in v,
		// so the glyph spans ty - theight to ty. glWidth is in GL units.
		this.ch = ch;
		this.texture = texture;
		this.tx = tx;
		this.ty = ty;
		this.twidth = twidth;
		this.theight = theight;
		this.glWidth = width;
		this.chAspect = chAspect;
	}
}
