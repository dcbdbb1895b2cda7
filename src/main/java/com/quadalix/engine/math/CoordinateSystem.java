/*
 * Contract for a frame with an origin and three axes, nested in a parent-child tree, whose cached
 * matrix is rebuilt by updateTransformationMatrix and multiplied into GL.
 */
package com.quadalix.engine.math;

import javax.microedition.khronos.opengles.GL10;

public interface CoordinateSystem {
	Vector getOrigin();
	Vector getXAxis();
	Vector getYAxis();
	Vector getZAxis();
	void setParentCoordinateSystem(CoordinateSystem parent);
	CoordinateSystem getParentCoordinateSystem();
	void addChildCoordinateSystem(CoordinateSystem child);
	void removeChildCoordinateSystem(CoordinateSystem child);
	float[] getTransformationMatrix();
	void updateTransformationMatrix();
	void applyCoordinatesToGL(GL10 gl);
}
