/*
 * Pairs a light color with a direction that is normalized once in the constructor, for Renderer to
 * dot with surface normals.
 */
package com.quadalix.engine.render;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.Vector;

public class ParallelLight {
	private Vector direction;
	private Color color;
	
	public ParallelLight(Vector direction,Color color) {
		this.direction = direction;
		this.color = color;
		
		this.direction.normalize();
	}

	public Vector getDirection() {
		return direction;
	}
	
	public Color getColor() {
		return color;
	}
}
