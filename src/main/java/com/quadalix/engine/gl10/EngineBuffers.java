package com.quadalix.engine.gl10;

import com.quadalix.engine.resources.Resources;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Buffers for rendering.
 */
public class EngineBuffers {
	// count of vertices which indicates this class has not been initialized
	private static final int NO_VERTEX_COUNT = -1;
	
	// count of vertices
	private static int vertexCount = NO_VERTEX_COUNT;
	
	// buffer with indices
	private static ShortBuffer indexBuffer;
	// buffer with vertices
	private static FloatBuffer vertexBuffer;
	// buffer with colors
	private static FloatBuffer colorBuffer;
	// buffer with coordinates for texturing
	private static FloatBuffer coordinateBuffer;
	// buffer with normals
	private static FloatBuffer normalBuffer;
	// backing array for indices
	private static short[] indices;
	// backing array for vertices
	private static float[] vertices;
	// backing array for colors
	private static float[] colors;
	// backing array for coordinates for texturing
	private static float[] coordinates;
	// backing array for normals
	private static float[] normals;
	// status of the vertex buffer
	private static boolean vertexBufferEnabled;
	// status of the color buffer
	private static boolean colorBufferEnabled;
	// status of the coordinate buffer
	private static boolean coordinateBufferEnabled;
	// status of the normal buffer
	private static boolean normalBufferEnabled;
	
	/**
	 * Gets whether this class has been initialized.
	 */
	private static boolean isInitialized() {
		// Stays -1 until create runs; initialize rejects counts of zero or less, so -1 never
		// matches a real count.
		return vertexCount != NO_VERTEX_COUNT;
	}

	/**
	 * Creates buffers for rendering optimized for given count of vertices.
	 * 
	 * @param aVertexCount
	 *            the count of vertices the buffers are optimized for
	 * @param aUseNativeByteOrder
	 *            whether to create buffers in the native byte order - faster
	 *            data transfer
	 */
	private static void create(int  aVertexCount,boolean aUseNativeByteOrder) {
		// Per vertex: 3 position floats, 4 color floats, 2 texture floats and 9 normal floats,
		// e.g. 100 vertices give 300, 400, 200 and 900.
		vertexCount = aVertexCount;
		indices = new short[aVertexCount];
		vertices = new float[aVertexCount*3];
		colors = new float[aVertexCount*4];
		coordinates = new float[aVertexCount*2];
		normals = new float[aVertexCount*3*3];
		
		// Indices are the identity, so drawing n elements always uses the first n vertices in
		// array order.
		for (int i=0;i<aVertexCount;i++) {
			indices[i] = (short)i;
        }
		
		// Wrapped buffers share storage with the arrays; direct buffers are separate memory and
		// only see data copied in putArrays.
		if (aUseNativeByteOrder == false) {
			indexBuffer = ShortBuffer.wrap(indices);
			vertexBuffer = FloatBuffer.wrap(vertices);
			colorBuffer = FloatBuffer.wrap(colors);
			coordinateBuffer = FloatBuffer.wrap(coordinates);
			normalBuffer = FloatBuffer.wrap(normals);
		}
		else {
			ByteBuffer buffer;
			
			// Byte sizes are 2 per short and 4 per float, e.g. 100 vertices need 200 index bytes
			// and 1200 vertex bytes.
			buffer = ByteBuffer.allocateDirect(indices.length*
				Short.SIZE/Byte.SIZE);
			// The order must be set before the view is taken, since a view keeps the byte order
			// its buffer had when the view was created.
			buffer.order(ByteOrder.nativeOrder());
			indexBuffer = buffer.asShortBuffer();
			
			buffer = ByteBuffer.allocateDirect(vertices.length*
				Float.SIZE/Byte.SIZE);
			buffer.order(ByteOrder.nativeOrder());
			vertexBuffer = buffer.asFloatBuffer();
			
			buffer = ByteBuffer.allocateDirect(colors.length*
				Float.SIZE/Byte.SIZE);
			buffer.order(ByteOrder.nativeOrder());
			colorBuffer = buffer.asFloatBuffer();
			
			buffer = ByteBuffer.allocateDirect(coordinates.length*
				Float.SIZE/Byte.SIZE);
			buffer.order(ByteOrder.nativeOrder());
			coordinateBuffer = buffer.asFloatBuffer();
			
			buffer = ByteBuffer.allocateDirect(normals.length*
				Float.SIZE/Byte.SIZE);
			buffer.order(ByteOrder.nativeOrder());
			normalBuffer = buffer.asFloatBuffer();
		}
	}

	/**
	 * Initializes buffers for rendering optimized for given count of vertices.
	 * <p>
	 * Here is the list of internal buffers that are created:
	 * <ul>
	 * <li>indices - these are created (at the beginning) in order, so if
	 *     ith index is invoked - then the vertex from providedVertexBuffer
	 *     at ith position is rendered.
	 * <li>vertices
	 * <li>colors 
	 * <li>coordinate
	 * </ul>
	 * 
	 * @param aVertexCount
	 *            the count of vertices the buffers are optimized for
	 * @param aUseNativeByteOrder
	 *            whether to create buffers in the native byte order - faster
	 *            data transfer
	 */
	public static void initialize(int aVertexCount,
		boolean aUseNativeByteOrder) {
		if (aVertexCount <= 0) {
			throw new IllegalArgumentException(Resources.getString(
				"engine.buffers.invalid.vertex.count",
				Integer.toString(aVertexCount)));
		}
		
		// Calling again replaces all arrays; Font caches them, so Font.initializeEngineBuffers
		// must run again afterwards.
		create(aVertexCount,aUseNativeByteOrder);
	}

	/**
	 * Initializes buffers for rendering optimized for given count of vertices.
	 * <p>
	 * Here is the list of internal buffers that are created:
	 * <ul>
	 * <li>indices - these are created (at the beginning) in order, so if
	 *     ith index is invoked - then the vertex from providedVertexBuffer
	 *     at ith position is rendered.
	 * <li>vertices
	 * <li>colors 
	 * <li>coordinate
	 * </ul>
	 * 
	 * @param aVertexCount
	 *            the count of vertices the buffers are optimized for
	 */
	public static void initialize(int aVertexCount) {
		// Defaults to heap buffers wrapping the arrays rather than native-order direct buffers.
		initialize(aVertexCount,false);
	}

	/**
	 * Gets the count of vertices.
	 */
	public static int getVertexCount() {
		// Returns -1 until initialize has been called.
		return vertexCount;
	}
	
	/**
	 * Gets the count of lines.
	 */
	public static int getLineCount() {
		// Rounds down, e.g. 7 vertices give 3 lines; before initialize the -1 count yields 0.
		return (vertexCount - (vertexCount %2))/2;
	}
	
	/**
	 * Gets the count of faces.
	 */
	public static int getFaceCount() {
		// Rounds down, e.g. 100 vertices give 33 faces.
		return (vertexCount - (vertexCount %3))/3;
	}
	
	/**
	 * Gets an array from which you can read already populated vertices in the
	 * format: Vx,Vy,Vz,Vx,Vy,Vz,...,Vz.
	 * 
	 * Do not modify values. 
	 */
	public static float[] getVertices() {
		// Returns the live backing array, null before initialize; Font writes glyph quads into it
		// before each draw call.
		return vertices;
	}

	/**
	 * Gets an array with colors in the format: Cr,Cg,Cb,Ca,Cr,Cg,...,Ca.
	 * 
	 * Do not modify values. 
	 */
	public static float[] getColors() {
		return colors;
	}

	/**
	 * Gets an array with coordinates in the format: Cu,Cv,Cu,Cv,...,Cv.
	 * 
	 * Do not modify values. 
	 */
	public static float[] getCoordinates() {
		return coordinates;
	}
	
	/**
	 * Gets an array with normals in the format: Na,Nb,Nc,Na,Nb,Nc,...,Nc.
	 * 
	 * Do not modify values. 
	 */
	public static float[] getNormals() {
		return normals;
	}
	
	/**
	 * Enables array.
	 * 
	 * @param gl
	 *            the OpenGL context 
	 * @param array
	 *            the array - one of
	 *            <ul>
	 *            <li>GL10.GL_VERTEX_ARRAY
	 *            <li>GL10.GL_COLOR_ARRAY
	 *            <li>GL10.GL_TEXTURE_COORD_ARRAY
	 *            <li>GL10.GL_NORMAL_ARRAY
	 *            </ul>
	 */
	public static void enableClientState(GL10 gl,int array) {
		// The flags decide which arrays putArrays uploads; any other array value still reaches GL
		// but changes no flag.
		gl.glEnableClientState(array);
		switch (array) {
		case GL10.GL_VERTEX_ARRAY:
			vertexBufferEnabled = true;
			break;
		case GL10.GL_COLOR_ARRAY:
			colorBufferEnabled = true;
			break;
		case GL10.GL_TEXTURE_COORD_ARRAY:
			coordinateBufferEnabled = true;
			break;
		case GL10.GL_NORMAL_ARRAY:
			normalBufferEnabled = true;
			break;
		default:
			break;
		}
	}

	/**
	 * Disables array.
	 * 
	 * @param gl
	 *            the OpenGL context 
	 * @param array
	 *            the array - one of
	 *            <ul>
	 *            <li>GL10.GL_VERTEX_ARRAY
	 *            <li>GL10.GL_COLOR_ARRAY
	 *            <li>GL10.GL_TEXTURE_COORD_ARRAY
	 *            <li>GL10.GL_NORMAL_ARRAY
	 *            </ul>
	 */
	public static void disableClientState(GL10 gl,int array) {
		gl.glDisableClientState(array);
		switch (array) {
		case GL10.GL_VERTEX_ARRAY:
			vertexBufferEnabled = false;
			break;
		case GL10.GL_COLOR_ARRAY:
			colorBufferEnabled = false;
			break;
		case GL10.GL_TEXTURE_COORD_ARRAY:
			coordinateBufferEnabled = false;
			break;
		case GL10.GL_NORMAL_ARRAY:
			normalBufferEnabled = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Puts all (provided) arrays into OpenGL buffers.
	 * 
	 * @param gl
	 *            the OpenGL context 
	 * @param elementCount
	 *            the count of elements to be put into buffer
	 */
	private static void putArrays(GL10 gl,int elementCount) {
		// Each upload leaves its buffer at position 0, the state in which the next call hands it
		// to its pointer function and to glDrawElements.
		indexBuffer.rewind();
		indexBuffer.put(indices);
        indexBuffer.position(0);

        if (vertexBufferEnabled == true) {
        	gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexBuffer);
        	vertexBuffer.rewind();
        	// Only the first elementCount vertices are copied, e.g. 2 faces copy 18 floats; a
        	// count above the vertex count makes the put throw.
        	vertexBuffer.put(vertices,0,elementCount*3);
            vertexBuffer.position(0);
        }
            
        if (colorBufferEnabled == true) {
        	gl.glColorPointer(4,GL10.GL_FLOAT,0,colorBuffer);
        	colorBuffer.rewind();
        	colorBuffer.put(colors,0,elementCount*4);
            colorBuffer.position(0);
        }
            
        if (coordinateBufferEnabled == true) {
        	gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,coordinateBuffer);
        	coordinateBuffer.rewind();
        	coordinateBuffer.put(coordinates,0,elementCount*2);
            coordinateBuffer.position(0);
        }
        
        if (normalBufferEnabled == true) {
        	gl.glNormalPointer(GL10.GL_FLOAT,0,normalBuffer);
        	normalBuffer.rewind();
            normalBuffer.put(normals,0,elementCount*3);
            normalBuffer.position(0);
        }
	}
	
	/**
	 * Draws points using the vertex in the vertex buffer.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param pointCount
	 *            the count of point to be drawn
	 */
	public static void drawPoints(GL10 gl,int pointCount) {
		// Draws the first pointCount vertices through the identity indices.
		putArrays(gl,pointCount);
		gl.glDrawElements(GL10.GL_POINTS,pointCount,GL10.GL_UNSIGNED_SHORT,
			indexBuffer);
	}
	
	/**
	 * Draws lines using the vertex in the vertex buffer.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param lineCount
	 *            the count of lines to be drawn
	 */
	public static void drawLines(GL10 gl,int lineCount) {
		// Two vertices per line, e.g. 3 lines use 6 elements.
		int elementCount = lineCount*2;
		putArrays(gl,elementCount);
		gl.glDrawElements(GL10.GL_LINES,elementCount,GL10.GL_UNSIGNED_SHORT,
			indexBuffer);
	}
	
	/**
	 * Draws faces using the vertex in the vertex buffer.
	 * 
	 * @param gl
	 *            the OpenGL context
	 * @param faceCount
	 *            the count of faces to be drawn
	 */
	public static void drawFaces(GL10 gl,int faceCount) {
		// Three vertices per face; Font draws 2 faces, 6 vertices, per character.
		int elementCount = faceCount*3;
		putArrays(gl,elementCount);
		gl.glDrawElements(GL10.GL_TRIANGLES,elementCount,GL10.GL_UNSIGNED_SHORT,
			indexBuffer);
	}
	
	/**
	 * Applies arrays to OpenGL.
	 * 
	 * @param gl
	 *            the OpenGL context
	 */
	static void applyToGL(GL10 gl) {
		// Does nothing before initialize. Afterwards only the vertex array is enabled, the flags
		// match GL, and every pointer is set so later enabling finds it bound.
		if (isInitialized() == true) {
			gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexBuffer);
            enableClientState(gl,GL10.GL_VERTEX_ARRAY);
            
            gl.glColorPointer(4,GL10.GL_FLOAT,0,colorBuffer);
            disableClientState(gl,GL10.GL_COLOR_ARRAY);
            
            gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,coordinateBuffer);
            disableClientState(gl,GL10.GL_TEXTURE_COORD_ARRAY);
            
            gl.glNormalPointer(GL10.GL_FLOAT,0,normalBuffer);
            disableClientState(gl,GL10.GL_NORMAL_ARRAY);
		}
	}
}
