package com.quadalix.engine.math;

/**
 * Points origin + t·direction. direction is kept at unit length, so t is a distance.
 */
public class Ray {
	public Vector origin;
	public Vector direction;
	
	public Ray() {
		origin = new Vector();
		direction = new Vector();
	}
	
	/**
	 * Copies the values into this ray's own vectors.
	 */
	public void assign(Ray ray) {
		origin.assign(ray.origin);
		direction.assign(ray.direction);
	}
	
	/**
	 * out = origin + t·direction.
	 */
	public void extrapolate(float t,Vector out) {
		out.x = origin.x + t*direction.x;
		out.y = origin.y + t*direction.y;
		out.z = origin.z + t*direction.z;
	}
}
