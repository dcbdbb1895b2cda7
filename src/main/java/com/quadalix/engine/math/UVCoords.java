package com.quadalix.engine.math;

/**
 * Texture coordinates of a vertex.
 */
public class UVCoords {
	public float u;
	public float v;
	
	public UVCoords(float u,float v) {
		this.u = u;
		this.v = v;
	}
}
