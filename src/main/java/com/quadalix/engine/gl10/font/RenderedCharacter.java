package com.quadalix.engine.gl10.font;

import com.quadalix.engine.texture.Texture;

/**
 * A rendered character.
 */
class RenderedCharacter {
	// the x minimum
	float xmin;
	// the x maximum
	float xmax;
	// the u minimum
	float umin;
	// the u maximum
	float umax;
	// the v minimum
	float vmin;
	// the v maximum
	float vmax;
	// the texture of this character
	Texture texture;
}
