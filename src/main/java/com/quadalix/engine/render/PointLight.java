/*
 * Pairs a light color with a world position; Renderer derives the direction to each vertex from
 * that position on every call.
 */
package com.quadalix.engine.render;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

public class PointLight {
	private Vector location;
	private Color color;
	
	public PointLight(Vector location,Color color) {
		this.location = location;
		this.color = color;
	}

	public Vector getLocation() {
		return location;
	}
	
	public Color getColor() {
		return color;
	}
}
