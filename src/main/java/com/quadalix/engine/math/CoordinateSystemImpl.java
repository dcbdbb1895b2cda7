/*
 * Frame made of an origin and three axis vectors, kept in a parent-child tree with a cached
 * 16-float column-major matrix. The getters return the live vectors, so updateTransformationMatrix
 * must be called after changing them. For a root it builds the matrix from the axes alone;
 * otherwise it composes them with the parent's cached matrix. It then rebuilds every child, so
 * updates flow top-down. The static helpers convert points and vectors between local and global
 * space using such a matrix.
 */
package com.quadalix.engine.math;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class CoordinateSystemImpl implements CoordinateSystem {
	protected Vector origin;
	protected Vector xAxis;
	protected Vector yAxis;
	protected Vector zAxis;
	
	protected CoordinateSystem parent;
	protected List<CoordinateSystem> children;
	
	/**
	 * Translation sits at indices 12 to 14 and the axes in columns 0 to 2, the layout
	 * glMultMatrixf expects.
	 */
	protected float[] matrix;
	
	public CoordinateSystemImpl() {
		origin = new Vector();
		xAxis = new Vector(1,0,0);
		yAxis = new Vector(0,1,0);
		zAxis = new Vector(0,0,1);
		
		matrix = Matrix.newf();

		// With no parent yet this yields the identity from the default axes.
		updateTransformationMatrix();
	}

	public Vector getOrigin() {
		return origin;
	}

	public Vector getXAxis() {
		return xAxis;
	}
	
	public Vector getYAxis() {
		return yAxis;
	}
	
	public Vector getZAxis() {
		return zAxis;
	}
	
	public void setParentCoordinateSystem(CoordinateSystem parent) {
		this.parent = parent;
	}
	
	public CoordinateSystem getParentCoordinateSystem() {
		return parent;
	}
	
	public void addChildCoordinateSystem(CoordinateSystem child) {
		if (children == null) {
			children = new ArrayList<CoordinateSystem>();
		}

		// The child's matrix is not rebuilt here; it still reflects its old parent until the next
		// update.
		child.setParentCoordinateSystem(this);
		children.add(child);
	}
	
	public void removeChildCoordinateSystem(CoordinateSystem child) {
		if (children.remove(child)) {
			child.setParentCoordinateSystem(null);
		}
	}
	
	public float[] getTransformationMatrix() {
		return matrix;
	}
	
	private void updateChildMatrices() {
		if (children != null) {
			for (CoordinateSystem child:children) {
				child.updateTransformationMatrix();
			}
		}
	}

	public void updateTransformationMatrix() {
		float[] pmatrix;
		
		if (parent == null) {
			buildMatrix(matrix,origin,xAxis,yAxis,zAxis);
			updateChildMatrices();
			return;
		}
		
		// The parent's cached matrix is read as is, so it must already be current; updating from
		// the root guarantees that.
		pmatrix = parent.getTransformationMatrix();
		
		// axes and origin transformed by the parent matrix (column-major)
		matrix[0 + 0*4] = xAxis.x*pmatrix[0 + 0*4] +
				xAxis.y*pmatrix[0 + 1*4] + xAxis.z*pmatrix[0 + 2*4]; 
		matrix[1 + 0*4] = xAxis.x*pmatrix[1 + 0*4] +
				xAxis.y*pmatrix[1 + 1*4] + xAxis.z*pmatrix[1 + 2*4];
		matrix[2 + 0*4] = xAxis.x*pmatrix[2 + 0*4] +
				xAxis.y*pmatrix[2 + 1*4] + xAxis.z*pmatrix[2 + 2*4];
		matrix[3 + 0*4] = 0.0f;
		
		matrix[0 + 1*4] = yAxis.x*pmatrix[0 + 0*4] +
				yAxis.y*pmatrix[0 + 1*4] + yAxis.z*pmatrix[0 + 2*4]; 
		matrix[1 + 1*4] = yAxis.x*pmatrix[1 + 0*4] +
				yAxis.y*pmatrix[1 + 1*4] + yAxis.z*pmatrix[1 + 2*4];
		matrix[2 + 1*4] = yAxis.x*pmatrix[2 + 0*4] +
				yAxis.y*pmatrix[2 + 1*4] + yAxis.z*pmatrix[2 + 2*4];
		matrix[3 + 1*4] = 0.0f;
		
		matrix[0 + 2*4] = zAxis.x*pmatrix[0 + 0*4] +
				zAxis.y*pmatrix[0 + 1*4] + zAxis.z*pmatrix[0 + 2*4]; 
		matrix[1 + 2*4] = zAxis.x*pmatrix[1 + 0*4] +
				zAxis.y*pmatrix[1 + 1*4] + zAxis.z*pmatrix[1 + 2*4];
		matrix[2 + 2*4] = zAxis.x*pmatrix[2 + 0*4] +
				zAxis.y*pmatrix[2 + 1*4] + zAxis.z*pmatrix[2 + 2*4];
		matrix[3 + 2*4] = 0.0f;
		
		// Translation is the parent's translation plus the origin rotated by the parent's axes.
		// Example: a parent moved to (10,0,0) with identity axes and a child origin (1,2,3) give
		// translation (11,2,3).
		matrix[0 + 3*4] = pmatrix[0 + 3*4] + origin.x*pmatrix[0 + 0*4] +
				origin.y*pmatrix[0 + 1*4] + origin.z*pmatrix[0 + 2*4];
		matrix[1 + 3*4] = pmatrix[1 + 3*4] + origin.x*pmatrix[1 + 0*4] +
				origin.y*pmatrix[1 + 1*4] + origin.z*pmatrix[1 + 2*4];
		matrix[2 + 3*4] = pmatrix[2 + 3*4] + origin.x*pmatrix[2 + 0*4] +
				origin.y*pmatrix[2 + 1*4] + origin.z*pmatrix[2 + 2*4];
		matrix[3 + 3*4] = 1.0f;
		
		updateChildMatrices();
	}

	public void applyCoordinatesToGL(GL10 gl) {
		gl.glMultMatrixf(matrix,0);
	}
	
	/**
	 * Copies only the origin and axes, through each Vector's assign. The parent, children and
	 * matrix of dst are untouched, so dst still needs updateTransformationMatrix.
	 */
	public static void assign(CoordinateSystem src,CoordinateSystem dst) {
		dst.getOrigin().assign(src.getOrigin());
		dst.getXAxis().assign(src.getXAxis());
		dst.getYAxis().assign(src.getYAxis());
		dst.getZAxis().assign(src.getZAxis());
	}
	
	public static void getLocalPoint(float[] matrix,Vector global,
			Vector local) {
		// Removes the translation, then multiplies by the transpose of the 3x3 part, which inverts
		// the matrix only when the axes are orthonormal.
		float x = global.x - matrix[12];
		float y = global.y - matrix[13];
		float z = global.z - matrix[14];
		
		local.x = matrix[0]*x + matrix[1]*y + matrix[2]*z;
		local.y = matrix[4]*x + matrix[5]*y + matrix[6]*z;
		local.z = matrix[8]*x + matrix[9]*y + matrix[10]*z;
	}
	
	public static void getLocalPoint(CoordinateSystem coordinates,
			Vector global,Vector local) {
		getLocalPoint(coordinates.getTransformationMatrix(),global,local);
	}
	
	public static void getLocalVector(float[] matrix,Vector global,
			Vector local) {
		// Same transpose product as getLocalPoint but without the translation, for directions.
		local.x = matrix[0]*global.x + matrix[1]*global.y + matrix[2]*global.z;
		local.y = matrix[4]*global.x + matrix[5]*global.y + matrix[6]*global.z;
		local.z = matrix[8]*global.x + matrix[9]*global.y + matrix[10]*global.z;
	}
	
	public static void getLocalVector(CoordinateSystem coordinates,
			Vector global,Vector local) {
		getLocalVector(coordinates.getTransformationMatrix(),global,local);
	}
	
	public static void getGlobalPoint(float[] matrix,Vector local,
			Vector global) {
		// Full matrix times the point with w = 1: the axes scaled by the local coordinates, plus
		// the translation.
		global.x = matrix[12] +
				matrix[0]*local.x + matrix[4]*local.y + matrix[8]*local.z;
		global.y = matrix[13] +
				matrix[1]*local.x + matrix[5]*local.y + matrix[9]*local.z;
		global.z = matrix[14] +
				matrix[2]*local.x + matrix[6]*local.y + matrix[10]*local.z;
	}
	
	public static void getGlobalPoint(CoordinateSystem coordinates,
			Vector local,Vector global) {
		getGlobalPoint(coordinates.getTransformationMatrix(),local,global);
	}
	
	public static void getGlobalVector(float[] matrix,Vector local,
			Vector global) {
		// Like getGlobalPoint but ignores the translation, for directions.
		global.x = matrix[0]*local.x + matrix[4]*local.y + matrix[8]*local.z;
		global.y = matrix[1]*local.x + matrix[5]*local.y + matrix[9]*local.z;
		global.z = matrix[2]*local.x + matrix[6]*local.y + matrix[10]*local.z;
	}
	
	public static void getGlobalVector(CoordinateSystem coordinates,
			Vector local,Vector global) {
		getGlobalVector(coordinates.getTransformationMatrix(),local,global);
	}
	
	public static void buildMatrix(float[] matrix,
			Vector origin,Vector xAxis,Vector yAxis,Vector zAxis) {
		// Arguments are given row by row: each axis becomes a column and the origin the last
		// column.
		Matrix.set(matrix,
				xAxis.x,yAxis.x,zAxis.x,origin.x,
				xAxis.y,yAxis.y,zAxis.y,origin.y,
				xAxis.z,yAxis.z,zAxis.z,origin.z,
				0.0f   ,0.0f   ,0.0f   ,1.0f);
	}
}
