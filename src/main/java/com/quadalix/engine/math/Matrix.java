package com.quadalix.engine.math;

/**
 * 4x4 matrices stored as float[16] in the column-major order of OpenGL: element (row,col) is at
 * col*4 + row, so the translation is at 12..14.
 */
public class Matrix {
	/**
	 * A new identity matrix.
	 */
	public static float[] newf() {
		float[] m = new float[16];
		m[0] = 1.0f;
		m[5] = 1.0f;
		m[10] = 1.0f;
		m[15] = 1.0f;
		return m;
	}
	
	/**
	 * Values are given row by row, as the matrix is written on paper.
	 */
	public static void set(float[] m,
			float a00,float a01,float a02,float a03,
			float a10,float a11,float a12,float a13,
			float a20,float a21,float a22,float a23,
			float a30,float a31,float a32,float a33) {
		m[0] = a00; m[4] = a01; m[8] = a02;  m[12] = a03;
		m[1] = a10; m[5] = a11; m[9] = a12;  m[13] = a13;
		m[2] = a20; m[6] = a21; m[10] = a22; m[14] = a23;
		m[3] = a30; m[7] = a31; m[11] = a32; m[15] = a33;
	}
}
