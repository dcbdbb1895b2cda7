/*
 * Triangle helpers: area from two edge vectors or from three vertices, and a point-in-triangle
 * test in the xy plane.
 */
package com.quadalix.engine.math;

public class TriangleMisc {
	public static float area(Vector a,Vector b) {
		Vector tmpA = new Vector(a);
		float lengthA = tmpA.length();
		if (lengthA > 0.0f) {
			tmpA.normalize();
		}
		
		Vector tmpB = new Vector(b);
		float lengthB = tmpB.length();
		if (lengthB > 0.0f) {
			tmpB.normalize();
		}
		
		// The area is half |a||b| sin θ, with sin taken from the normalized dot; a cos rounded
		// past ±1 gives 0.
		float cos = Vector.dot(tmpA,tmpB);
		float sin = 0.0f;
		if (cos >= -1.0f && cos <= 1.0f) {
			sin = (float)Math.sqrt(1.0f - cos*cos);
		}
		
		return lengthA*lengthB*sin*0.5f;
	}
	
	public static float area(Vector v0,Vector v1,Vector v2) {
		Vector a = new Vector();
		Vector.sub(v0,v1,a);
		
		Vector b = new Vector();
		Vector.sub(v0,v2,b);
		
		return area(a,b);
	}
	
	public static boolean inside2D(
			Vector v0,Vector v1,Vector v2,Vector p) {
		// sort the vertices so that v0 has the smallest y, v2 the largest
		if (v1.y <= v0.y && v1.y <= v2.y) {
			Vector tmp = v1;
			v1 = v0;
			v0 = tmp;
		}
		
		if (v2.y <= v0.y && v2.y <= v1.y) {
			Vector tmp = v2;
			v2 = v0;
			v0 = tmp;
		}
		
		if (v2.y < v1.y) {
			Vector tmp = v2;
			v2 = v1;
			v1 = tmp;
		}
		
		// calc. x limits & inside
		if (p.y >= v0.y && p.y <= v1.y && v0.y < v1.y) {
			float x0 = (v0.x*(v1.y - p.y) + v1.x*(p.y - v0.y))/(v1.y - v0.y);
			float x1 = (v0.x*(v2.y - p.y) + v2.x*(p.y - v0.y))/(v2.y - v0.y);

			if (x0 > x1) {
				float tmp = x0;
				x0 = x1;
				x1 = tmp;
			}
			
			return (p.x >= x0 && p.x <= x1);
		}
		else if (p.y >= v1.y && p.y <= v2.y && v1.y < v2.y) {
			float x0 = (v1.x*(v2.y - p.y) + v2.x*(p.y - v1.y))/(v2.y - v1.y);
			float x1 = (v0.x*(v2.y - p.y) + v2.x*(p.y - v0.y))/(v2.y - v0.y);

			if (x0 > x1) {
				float tmp = x0;
				x0 = x1;
				x1 = tmp;
			}
			
			return (p.x >= x0 && p.x <= x1);
		}
		else {
			return false;
		}
	}
}
