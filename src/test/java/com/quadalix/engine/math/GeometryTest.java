/*
 * Checks conversions between a child's local frame and global space in CoordinateSystemImpl, then
 * triangle area, the 2D inside test, barycentric weights and the two interpolations. The
 * coordinate test calls updateTransformationMatrix on the parent after setting its axes and before
 * converting, and again on the child once it is detached.
 */
package com.quadalix.engine.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometryTest {
	private static void assertVector(float x,float y,float z,Vector v) {
		assertEquals(x,v.x,1e-5f);
		assertEquals(y,v.y,1e-5f);
		assertEquals(z,v.z,1e-5f);
	}

	@Test
	public void childCoordinatesConvertToGlobalAndBack() {
		CoordinateSystemImpl parent = new CoordinateSystemImpl();
		CoordinateSystemImpl child = new CoordinateSystemImpl();
		parent.addChildCoordinateSystem(child);
		// parent: at (10,0,0), turned 90 degrees about z
		parent.getOrigin().set(10,0,0);
		parent.getXAxis().set(0,1,0);
		parent.getYAxis().set(-1,0,0);
		child.getOrigin().set(1,2,3);
		parent.updateTransformationMatrix();

		Vector global = new Vector();
		CoordinateSystemImpl.getGlobalPoint(child,new Vector(1,0,0),global);
		// Trace: local (1,0,0) plus the child origin (1,2,3) is (2,2,3) in the parent. The
		// parent's x axis (0,1,0) and y axis (-1,0,0) turn this into (-2,2,3), and adding the
		// parent origin (10,0,0) gives (8,2,3).
		assertVector(8,2,3,global);
		Vector local = new Vector();
		CoordinateSystemImpl.getLocalPoint(child,global,local);
		assertVector(1,0,0,local);

		CoordinateSystemImpl.getGlobalVector(child,new Vector(0,1,0),global);
		// A vector takes only the rotation, not the origins, so the child's y (0,1,0) becomes the
		// parent's y axis (-1,0,0).
		assertVector(-1,0,0,global);
		CoordinateSystemImpl.getLocalVector(child,global,local);
		assertVector(0,1,0,local);

		parent.removeChildCoordinateSystem(child);
		assertEquals(null,child.getParentCoordinateSystem());
		child.updateTransformationMatrix();
		CoordinateSystemImpl.getGlobalPoint(child,new Vector(),global);
		// Once detached and updated, the child's point (0,0,0) lands at its own origin alone.
		assertVector(1,2,3,global);
	}

	@Test
	public void triangleAreaInsideTestAndBarycentricWeights() {
		Vector v0 = new Vector(0,0,0);
		Vector v1 = new Vector(4,0,0);
		Vector v2 = new Vector(0,4,0);
		// Half of the 4 by 4 right triangle: 8.
		assertEquals(8,TriangleMisc.area(v0,v1,v2),1e-4f);
		assertEquals(0,TriangleMisc.area(new Vector(),v1),0);

		// The vertices come in another order and the point has z 5, yet it counts as inside.
		assertTrue(TriangleMisc.inside2D(v2,v0,v1,new Vector(1,1,5)));
		// (2,2) lies on the edge from (4,0) to (0,4) and counts as inside, while (3,3) is beyond
		// that edge.
		assertTrue(TriangleMisc.inside2D(v0,v1,v2,new Vector(2,2,0)));
		assertFalse(TriangleMisc.inside2D(v0,v1,v2,new Vector(3,3,0)));
		// A triangle with all three corners on the x axis has no inside, even for a point on its
		// edge.
		assertFalse(TriangleMisc.inside2D(v0,v1,new Vector(8,0,0),new Vector(1,0,0)));

		TriangleBarycentric weights = new TriangleBarycentric();
		Vector p = new Vector(1,2,0);
		TriangleBarycentric.calculate(v0,v1,v2,p,weights);
		assertEquals(0.25f,weights.a0,1e-4f);
		assertEquals(0.25f,weights.a1,1e-4f);
		// The weights satisfy 0.25*(4,0) + 0.5*(0,4) = (1,2), and a0 = 1 - 0.25 - 0.5 = 0.25.
		assertEquals(0.5f,weights.a2,1e-4f);
		assertVector(1,2,0,weights.interpolate(v0,v1,v2));
		// With scalar values only the third has weight: 0.5*1 = 0.5.
		assertEquals(0.5f,weights.interpolate(0,0,1),1e-6f);
	}

	@Test
	public void interpolationsRunFromFirstToSecondValue() {
		Interpolation linear = LinearInterpolation.INSTANCE;
		Interpolation cosine = CosineInterpolation.INSTANCE;
		assertEquals(2.5f,linear.interpolate(0,10,0.25f),1e-6f);
		// A t above 1 extrapolates: 0 + 10*1.5 = 15.
		assertEquals(15,linear.interpolate(0,10,1.5f),1e-5f);
		assertEquals(0,cosine.interpolate(0,10,0),1e-6f);
		// 10*(1 - cos(pi/4))/2 = 10*(1 - 0.7071)/2, about 1.4645.
		assertEquals(1.4645f,cosine.interpolate(0,10,0.25f),1e-3f);
		assertEquals(5,cosine.interpolate(0,10,0.5f),1e-5f);
		assertEquals(10,cosine.interpolate(0,10,1),1e-5f);
	}
}
