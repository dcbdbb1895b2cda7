/*
 * Pairs a ray with a distance; the hit point is computed from them on demand.
 */
package com.quadalix.engine.math;

public class RayIntersection
implements Cloneable {
	public Ray ray;
	public float distance;
	
	public RayIntersection() {
	}
	
	public RayIntersection(Ray ray,float distance) {
		this.ray = ray;
		this.distance = distance;
	}
	
	public void set(Ray ray,float distance) {
		this.ray = ray;
		this.distance = distance;
	}
	
	public void assign(RayIntersection intersection) {
		// Copies into the existing ray, so this.ray must be non-null; the default constructor
		// leaves it null.
		ray.assign(intersection.ray);
		distance = intersection.distance;
	}
	
	public void getIntersectionPoint(Vector point) {
		ray.extrapolate(distance,point);
	}
	
	public Vector getIntersectionPoint() {
		Vector point = new Vector();
		getIntersectionPoint(point);
		return point;
	}

	@Override
	public Object clone() {
		// The clone shares the same Ray object rather than copying it.
		return new RayIntersection(ray,distance);
	}
}
