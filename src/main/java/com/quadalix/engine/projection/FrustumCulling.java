package com.quadalix.engine.projection;

import com.quadalix.engine.math.BoundingSphere;

public interface FrustumCulling {
	/**
	 * false when the sphere lies wholly outside the view, so its model need not be drawn.
	 */
	boolean isVisible(BoundingSphere sphere);
}
