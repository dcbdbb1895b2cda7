package com.quadalix.engine.math;

/**
 * Mutable 3D vector. The static operations write their result into the last argument.
 */
public class Vector {
	public float x;
	public float y;
	public float z;
	
	public Vector() {
	}
	
	public Vector(float x,float y,float z) {
		set(x,y,z);
	}
	
	public Vector(Vector v) {
		assign(v);
	}
	
	public void set(float x,float y,float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void assign(Vector src) {
		x = src.x;
		y = src.y;
		z = src.z;
	}
	
	public float length() {
		return (float)Math.sqrt(x*x + y*y + z*z);
	}
	
	/**
	 * Scales to unit length. A zero-length vector gives NaN components.
	 */
	public void normalize() {
		float length = length();
		x /= length;
		y /= length;
		z /= length;
	}
	
	/**
	 * out = a - b. out may be a or b.
	 */
	public static void sub(Vector a,Vector b,Vector out) {
		out.x = a.x - b.x;
		out.y = a.y - b.y;
		out.z = a.z - b.z;
	}
	
	public static float dot(Vector a,Vector b) {
		return a.x*b.x + a.y*b.y + a.z*b.z;
	}
	
	public static float distance(Vector a,Vector b) {
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		float dz = a.z - b.z;
		return (float)Math.sqrt(dx*dx + dy*dy + dz*dz);
	}
}
