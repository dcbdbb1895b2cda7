package com.quadalix.engine.math;

public class TriangleBarycentric {
	public float a0;
	public float a1;
	public float a2;
	
	public TriangleBarycentric() {
	}
	
	public TriangleBarycentric(float a0,float a1,float a2) {
		this.a0 = a0;
		this.a1 = a1;
		this.a2 = a2;
	}
	
	public float interpolate(float v0,float v1,float v2) {
		return a0*v0 + a1*v1 + a2*v2;
	}
	
	public Vector interpolate(Vector v0,Vector v1,Vector v2) {
		return new Vector(
				interpolate(v0.x,v1.x,v2.x),
				interpolate(v0.y,v1.y,v2.y),
				interpolate(v0.z,v1.z,v2.z));
	}
	
	/**
	 * Each weight is the area of the sub-triangle opposite its vertex, divided by the sum of the
	 * three areas. If p equals v0, then area1 = area2 = 0 and a0 = 1.
	 */
	public static void calculate(
			Vector v0,Vector v1,Vector v2,Vector p,TriangleBarycentric output) {
		Vector pv0 = new Vector();
		Vector.sub(v0,p,pv0);
		
		Vector pv1 = new Vector();
		Vector.sub(v1,p,pv1);
		
		Vector pv2 = new Vector();
		Vector.sub(v2,p,pv2);
		
		// The areas are unsigned, so for p outside the triangle the weights stay positive but no
		// longer reproduce p.
		float area0 = TriangleMisc.area(pv1,pv2);
		float area1 = TriangleMisc.area(pv0,pv2);
		float area2 = TriangleMisc.area(pv0,pv1);
		float area = area0 + area1 + area2;
		
		// If all sub-areas are zero (a degenerate triangle with p on it), this divides 0 by 0 and
		// yields NaN.
		output.a0 = area0/area;
		output.a1 = area1/area;
		output.a2 = area2/area;
	}
}
