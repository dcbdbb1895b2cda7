/*
 * Checks ray intersection for a bounding sphere and a plane. The ray helper normalizes the
 * direction, so a direction of (0,0,-2) becomes unit length.
 */
package com.quadalix.engine.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RayPickingTest {
	private static Ray ray(float ox,float oy,float oz,float dx,float dy,float dz) {
		Ray ray = new Ray();
		ray.origin.set(ox,oy,oz);
		ray.direction.set(dx,dy,dz);
		ray.direction.normalize();
		return ray;
	}

	@Test
	public void rayHitsSphereAtBothSurfacePoints() {
		BoundingSphere sphere = new BoundingSphere(new Vector(0,0,-5),1);
		List<RayIntersection> hits = new ArrayList<RayIntersection>();

		// From the origin along -z, the radius 1 sphere at z -5 is entered at z -4 and left at z
		// -6; the near hit is listed first.
		assertEquals(2,sphere.findIntersections(ray(0,0,0,0,0,-2),hits));
		Vector near = hits.get(0).getIntersectionPoint();
		assertEquals(-4,near.z,1e-5f);
		assertEquals(-6,hits.get(1).getIntersectionPoint().z,1e-5f);
		// A ray at y 2 passes above the sphere, and a null list is accepted when nothing is hit.
		assertEquals(0,sphere.findIntersections(ray(0,2,0,0,0,-1),null));
	}

	@Test
	public void rayMeetsPlaneUnlessParallel() {
		// A plane with normal up through (0,-3,0), the floor at y -3.
		Plane floor = new Plane(new Vector(0,1,0),new Vector(0,-3,0));
		RayIntersection hit = new RayIntersection();

		assertTrue(floor.findIntersection(ray(1,0,0,0,-1,0),hit));
		Vector point = hit.getIntersectionPoint();
		assertEquals(1,point.x,1e-5f);
		assertEquals(-3,point.y,1e-5f);
		// A ray along x runs parallel to the plane and finds nothing.
		assertFalse(floor.findIntersection(ray(0,0,0,1,0,0),hit));
	}
}
