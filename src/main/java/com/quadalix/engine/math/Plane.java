/*
 * Plane stored as normal n and offset d with n·p + d = 0, usable as a ray-intersection shape that
 * reports at most one hit.
 */
package com.quadalix.engine.math;

import java.util.List;

public class Plane
implements RayIntersectionModel {
	public Vector normal;
	public float d;
	
	public Plane(Vector normal,float d) {
		this.normal = normal;
		this.d = d;
	}
	
	public Plane(Vector normal,Vector p) {
		this.normal = normal;
		// Choosing d = -n·p puts the point p on the plane.
		this.d = -Vector.dot(normal,p);
	}
	
	public void set(Vector normal,Vector p) {
		this.normal = normal;
		this.d = -Vector.dot(normal,p);
	}
	
	public float distance(Vector p) {
		// Signed distance, positive on the side n points to; it is in true units only for a
		// unit-length normal.
		return Vector.dot(normal,p) + d;
	}
	
	public float distance(float x,float y,float z) {
		return normal.x*x + normal.y*y + normal.z*z + d;
	}
	
	public boolean findIntersection(Ray ray,RayIntersection intersection) {
		float denominator = Vector.dot(normal,ray.direction);
		// A ray parallel to the plane has no single hit.
		if (denominator == 0.0f) {
			return false;
		}
		
		// Solves n·(o + t·dir) + d = 0 for t and keeps negative t. Example: n (0,1,0), d -2,
		// origin at zero and dir (0,1,0) give t = 2.
		float distance = -(Vector.dot(normal,ray.origin) + d)/denominator;
		intersection.set(ray,distance);
		return true;
	}
	
	public RayIntersection findIntersection(Ray ray) {
		float denominator = Vector.dot(normal,ray.direction);
		if (denominator == 0.0f) {
			return null;
		}
		
		float distance = -(Vector.dot(normal,ray.origin) + d)/denominator;
		return new RayIntersection(ray,distance);
	}

	public int findIntersections(Ray ray,List<RayIntersection> intersections) {
		RayIntersection intersection = findIntersection(ray);
		if (intersection != null) {
			if (intersections != null) {
				intersections.add(intersection);
			}
			
			return 1;
		}
		
		return 0;
	}
}
