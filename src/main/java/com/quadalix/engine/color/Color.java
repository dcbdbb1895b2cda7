/*
 * Holds an RGBA color in four public float fields that callers read and write directly. The
 * constructors default alpha to 1, and normalize clamps each channel into 0..1, so 1.3 becomes 1
 * and -0.2 becomes 0.
 */
package com.quadalix.engine.color;

/**
 * Mutable RGBA color, channels 0..1.
 */
public class Color {
	/**
	 * A single shared instance whose fields are public, so any change to it is seen by every user.
	 */
	public static final Color WHITE = new Color(1.0f,1.0f,1.0f,1.0f);
	
	public float r;
	public float g;
	public float b;
	public float a;
	
	/**
	 * Opaque black.
	 */
	public Color() {
		this(0.0f,0.0f,0.0f,1.0f);
	}
	
	public Color(float r,float g,float b) {
		this(r,g,b,1.0f);
	}
	
	public Color(float r,float g,float b,float a) {
		set(r,g,b,a);
	}
	
	public void set(float r,float g,float b,float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
	
	public void assign(Color color) {
		r = color.r;
		g = color.g;
		b = color.b;
		a = color.a;
	}
	
	/**
	 * Clamps each channel to 0..1.
	 */
	public void normalize() {
		r = clamp(r);
		g = clamp(g);
		b = clamp(b);
		a = clamp(a);
	}
	
	private static float clamp(float value) {
		if (value < 0.0f) {
			return 0.0f;
		}
		if (value > 1.0f) {
			return 1.0f;
		}
		return value;
	}
}
