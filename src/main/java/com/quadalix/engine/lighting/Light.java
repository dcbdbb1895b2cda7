/*
 * Holds one OpenGL ES fixed-function light's settings and pushes them to GL on demand. Lighting
 * fills in enabled, position and the three colors. applyToGL then either disables the light, or
 * enables it and uploads position, ambient, diffuse and specular through one four-float scratch
 * array.
 */
package com.quadalix.engine.lighting;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

import javax.microedition.khronos.opengles.GL10;

class Light {
	/**
	 * Static scratch buffer shared by every Light; each glLightfv call reads it before the next
	 * four values overwrite it.
	 */
	private static final float quad[] = {
		0.0f,
		0.0f,
		0.0f,
		0.0f
	};
	
	boolean enabled;
	Vector position = new Vector();
	Color ambient = new Color();
	Color diffuse = new Color();
	Color specular = new Color();
	int glLight;
	
	Light(int glLight) {
		this.glLight = glLight;
	}
	
	void applyToGL(GL10 gl) {
		// light disabled
		if (!enabled) {
			gl.glDisable(glLight);
			return;
		}
		
		gl.glEnable(glLight);
		
		// position
		quad[0] = position.x;
		quad[1] = position.y;
		quad[2] = position.z;
		// w = 1: a positional light at position.
		quad[3] = 1.0f;
		gl.glLightfv(glLight,GL10.GL_POSITION,quad,0);
		
		// ambient
		quad[0] = ambient.r;
		quad[1] = ambient.g;
		quad[2] = ambient.b;
		quad[3] = ambient.a;
		gl.glLightfv(glLight,GL10.GL_AMBIENT,quad,0);
		
		// diffuse
		quad[0] = diffuse.r;
		quad[1] = diffuse.g;
		quad[2] = diffuse.b;
		quad[3] = diffuse.a;
		gl.glLightfv(glLight,GL10.GL_DIFFUSE,quad,0);
	
		// specular
		quad[0] = specular.r;
		quad[1] = specular.g;
		quad[2] = specular.b;
		quad[3] = specular.a;
		gl.glLightfv(glLight,GL10.GL_SPECULAR,quad,0);
	}
}
