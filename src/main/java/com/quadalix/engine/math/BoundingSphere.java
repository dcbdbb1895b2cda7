/*
 * Sphere shape for ray casting; both crossing distances are reported nearest first, even negative
 * ones.
 */
package com.quadalix.engine.math;

import java.util.List;

public class BoundingSphere implements RayIntersectionModel {
	public Vector center;
	public float radius;
	
	public BoundingSphere() {
		center = new Vector();
	}
	
	public BoundingSphere(Vector center,float radius) {
		this.center = center;
		this.radius = radius;
	}
	
	public int findIntersections(Ray ray,List<RayIntersection> intersections) {
		Vector tmp = new Vector();
		Vector.sub(ray.origin,center,tmp);
		
		// The leading coefficient is taken as 1, so a unit-length direction is assumed. Example:
		// origin (0,0,-5), direction (0,0,1) and a unit sphere at zero give B = -10, C = 24, delta
		// = 4, and roots 4 and 6.
		float B = 2.0f*Vector.dot(ray.direction,tmp);
		float C = Vector.dot(tmp,tmp) - radius*radius;
		float delta = B*B - 4.0f*C;
		
		// Tangent rays count as misses.
		if (delta <= 0.0f) {
			return 0;
		}
		
		delta = (float)Math.sqrt(delta);
		float t0 = (-B - delta)/2.0f;
		float t1 = (-B + delta)/2.0f;
		if (t0 > t1) {
			float tmp0 = t0;
			t0 = t1;
			t1 = tmp0;
		}
		
		if (intersections != null) {
			intersections.add(new RayIntersection(ray,t0));
			intersections.add(new RayIntersection(ray,t1));
		}
		
		return 2;
	}
}
