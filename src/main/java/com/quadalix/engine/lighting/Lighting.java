/*
 * Static front end for the eight fixed-function lights plus the global lighting and color-material
 * switches. initialize must run first: it turns both switches off and creates one Light per index
 * 0 to 7, bound to GL_LIGHT0 through GL_LIGHT7. The setters only record state, and nothing reaches
 * GL until applyToGL. That method sets the global switches and, when lighting is on, uploads every
 * light.
 */
package com.quadalix.engine.lighting;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Lighting {
	private static final int LIGHT_COUNT = 8;
	
	private static boolean enabled;
	private static boolean colorMaterialEnabled;
	/**
	 * Indexed by light number. A number outside 0 to 7 throws ArrayIndexOutOfBoundsException, and
	 * every accessor throws NullPointerException before initialize.
	 */
	private static Light lights[];
	
	public static void initialize() {
		enabled = false;
		colorMaterialEnabled = false;
		
		lights = new Light[LIGHT_COUNT];
		for (int i = 0; i < lights.length; i++) {
			// The switch covers each index the loop can reach, so -1 is never kept.
			int glLight = -1;
			switch (i) {
			case 0:
				glLight = GL10.GL_LIGHT0;
				break;
			case 1:
				glLight = GL10.GL_LIGHT1;
				break;
			case 2:
				glLight = GL10.GL_LIGHT2;
				break;
			case 3:
				glLight = GL10.GL_LIGHT3;
				break;
			case 4:
				glLight = GL10.GL_LIGHT4;
				break;
			case 5:
				glLight = GL10.GL_LIGHT5;
				break;
			case 6:
				glLight = GL10.GL_LIGHT6;
				break;
			case 7:
				glLight = GL10.GL_LIGHT7;
				break;
			}
			
			lights[i] = new Light(glLight);
		}
	}
	
	public static void setEnabled(boolean enabled) {
		Lighting.enabled = enabled;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}
	
	public static void setColorMaterialEnabled(boolean enabled) {
		Lighting.colorMaterialEnabled = enabled;
	}
	
	public static boolean isColorMaterialEnabled() {
		return colorMaterialEnabled;
	}
	
	public static void setEnabled(int lightNumber,boolean enabled) {
		lights[lightNumber].enabled = enabled;
	}
	
	public static boolean isEnabled(int lightNumber) {
		return lights[lightNumber].enabled;
	}
	
	public static void setPosition(int lightNumber,Vector position) {
		// The light keeps its own Vector and Color objects; these setters pass the argument to
		// assign or set on them rather than storing it.
		lights[lightNumber].position.assign(position);
	}
	
	public static void setPosition(
			int lightNumber,float x,float y,float z) {
		lights[lightNumber].position.set(x,y,z);
	}
	
	public static void setAmbient(int lightNumber,Color ambient) {
		lights[lightNumber].ambient.assign(ambient);
	}
	
	public static void setAmbient(int lightNumber,
			float r,float g,float b,float a) {
		lights[lightNumber].ambient.set(r,g,b,a);
	}
	
	public static void setDiffuse(int lightNumber,Color diffuse) {
		lights[lightNumber].diffuse.assign(diffuse);
	}
	
	public static void setDiffuse(int lightNumber,
			float r,float g,float b,float a) {
		lights[lightNumber].diffuse.set(r,g,b,a);
	}
	
	public static void setSpecular(int lightNumber,Color specular) {
		lights[lightNumber].specular.assign(specular);
	}
	
	public static void setSpecular(int lightNumber,
			float r,float g,float b,float a) {
		lights[lightNumber].specular.set(r,g,b,a);
	}
	
	public static void applyLightsToGL(GL10 gl) {
		for (int i = 0; i < lights.length; i++) {
			lights[i].applyToGL(gl);
		}
	}
	
	public static void applyToGL(GL10 gl) {
		// With lighting off the lights are not uploaded at all, so their GL state stays as last
		// applied; color material is forced off too.
		if (!enabled) {
			gl.glDisable(GL10.GL_LIGHTING);
			gl.glDisable(GL10.GL_COLOR_MATERIAL);
		}
		else {
			gl.glEnable(GL10.GL_LIGHTING);
			
			if (colorMaterialEnabled) {
				gl.glEnable(GL10.GL_COLOR_MATERIAL);
			}
			else {
				gl.glDisable(GL10.GL_COLOR_MATERIAL);
			}
			
			applyLightsToGL(gl);
		}
	}
}
