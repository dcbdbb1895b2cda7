/*
 * Wraps a non-null color. equals compares colors only, and copy makes a new bubble with the same
 * color.
 */
package com.quadalix.bubbleunblock.engine;

import com.quadalix.bubbleunblock.gen.ItemColor;

/**
 * <p>
 * A single bubble.
 * </p>
 */
public class Bubble {
	private ItemColor color;
	
	public Bubble(ItemColor color) {
		// Rejecting null here lets equals call color.equals without a null check.
		if (color == null) {
			throw new IllegalArgumentException("No bubble color");
		}
		this.color = color;
	}
	
	public ItemColor getColor() {
		return color;
	}

	@Override
	public boolean equals(Object object) {
		if (object instanceof Bubble) {
			Bubble bubble = (Bubble)object;
			return color.equals(bubble.color);
		}
		return false;
	}
	
	public Bubble copy() {
		return new Bubble(color);
	}
}
