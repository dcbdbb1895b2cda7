/*
 * Shape a ray can hit; returns the hit count, adding hits to a non-null list.
 */
package com.quadalix.engine.math;

import java.util.List;

public interface RayIntersectionModel {
	int findIntersections(Ray ray,List<RayIntersection> intersections);
}
