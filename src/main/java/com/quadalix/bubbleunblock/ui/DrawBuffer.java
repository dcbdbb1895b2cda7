/*
 * Copies vertex positions, colors, texture coordinates and normals once into direct,
 * native-ordered buffers, then draws them as a plain triangle list. create fills the buffers and a
 * sequential index buffer; drawFaces rewinds each buffer, enables the client array for each buffer
 * that exists and disables it for each one that is absent, then issues one glDrawElements call.
 * The vertices array fixes the count, so every three consecutive vertices form one triangle and
 * each other array must hold at least one entry per vertex.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.math.UVCoords;
import com.quadalix.engine.math.Vector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class DrawBuffer {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // the number of vertices
    private int vertexCount;
    // the vertex buffer
    private FloatBuffer vertexBuffer;
    // the index buffer
    private ShortBuffer indexBuffer;
    // the color buffer
    private FloatBuffer colorBuffer;
    // the UV coordinates buffer
    private FloatBuffer uvCoordBuffer;
    // the normal buffer
    private FloatBuffer normalBuffer;
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public DrawBuffer(Vector vertices[],
                      Color colors[],
                      UVCoords uvCoords[],
                      Vector normals[]) {
        create(vertices, colors, uvCoords, normals);
    }
    
    /**
     * Passes null normals, so no normal buffer is created and drawFaces disables the normal array.
     */
    public DrawBuffer(Vector vertices[],
                      Color colors[],
                      UVCoords uvCoords[]) {
        // without normals
        this(vertices, colors, uvCoords, null);
    }
    
    private void create(Vector vertices[],
                        Color colors[],
                        UVCoords uvCoords[],
                        Vector normals[]) {
        // vertices must not be null: its length sets both the index count and the count drawn.
        vertexCount = vertices.length;
        
        // the index buffer
        ByteBuffer ibb = ByteBuffer.allocateDirect(vertexCount * 2);
        // Direct buffers in native byte order let GL read the memory as it is laid out; the same
        // pattern is used for every buffer below.
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        for (int i = 0; i < vertexCount; i++) {
            // Indices are simply 0..n-1; the short cast keeps the low 16 bits, which GL reads as
            // unsigned, so indices stay correct up to 65535 vertices.
            indexBuffer.put((short)i);
        }
        
        // the vertex buffer
        if (vertices != null) {
            // Three floats of four bytes per vertex, e.g. 6 vertices take 72 bytes.
            ByteBuffer vbb = ByteBuffer.allocateDirect((vertices.length * 3) * 4);
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
            for (int i = 0; i < vertices.length; i++) {
                Vector v = vertices[i];
                vertexBuffer.put(v.x);
                vertexBuffer.put(v.y);
                vertexBuffer.put(v.z);
            }
        }
        
        // the color buffer
        if (colors != null) {
            // Four RGBA floats per color, 16 bytes each.
            ByteBuffer cbb = ByteBuffer.allocateDirect((colors.length * 4) * 4);
            cbb.order(ByteOrder.nativeOrder());
            colorBuffer = cbb.asFloatBuffer();
            for (int i = 0; i < colors.length; i++) {
                Color c = colors[i];
                colorBuffer.put(c.r);
                colorBuffer.put(c.g);
                colorBuffer.put(c.b);
                colorBuffer.put(c.a);
            }
        }
        
        // texture UV coordinates
        if (uvCoords != null) {
            // Two floats per UV pair, 8 bytes each.
            ByteBuffer uvbb = ByteBuffer.allocateDirect((uvCoords.length * 2) * 4);
            uvbb.order(ByteOrder.nativeOrder());
            uvCoordBuffer = uvbb.asFloatBuffer();
            for (int i = 0; i < uvCoords.length; i++) {
                UVCoords uvCoord = uvCoords[i];
                uvCoordBuffer.put(uvCoord.u);
                uvCoordBuffer.put(uvCoord.v);
            }
        }
        
        // normals
        if (normals != null) {
            // Three floats per normal, 12 bytes each.
            ByteBuffer nbb = ByteBuffer.allocateDirect((normals.length * 3) * 4);
            nbb.order(ByteOrder.nativeOrder());
            normalBuffer = nbb.asFloatBuffer();
            for (int i = 0; i < normals.length; i++) {
                Vector normal = normals[i];
                normalBuffer.put(normal.x);
                normalBuffer.put(normal.y);
                normalBuffer.put(normal.z);
            }
        }
    }
    
    // ---------------------------------------------------------------- draw ---------------------------------------------------------------- //
    public void drawFaces(GL10 gl) {
        // Each put in create left the position at the end, so every buffer is rewound before GL
        // reads it, on every draw.
        indexBuffer.position(0);

        // the vertex buffer
        if (vertexBuffer != null) {
            EngineBuffers.enableClientState(gl, GL10.GL_VERTEX_ARRAY);
            vertexBuffer.position(0);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0,  vertexBuffer);
        }
        else {
            // GL client state is shared, so an array enabled by an earlier draw would otherwise be
            // read through a stale pointer for this buffer's vertex count.
            EngineBuffers.disableClientState(gl, GL10.GL_VERTEX_ARRAY);
        }
        
        // the color buffer
        if (colorBuffer != null) {
            EngineBuffers.enableClientState(gl, GL10.GL_COLOR_ARRAY);
            colorBuffer.position(0);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0,  colorBuffer);
        }
        else {
            EngineBuffers.disableClientState(gl, GL10.GL_COLOR_ARRAY);
        }
        
        // the texture UV coordinates buffer
        if (uvCoordBuffer != null) {
            EngineBuffers.enableClientState(gl, GL10.GL_TEXTURE_COORD_ARRAY);
            uvCoordBuffer.position(0);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,  uvCoordBuffer);
        }
        else {
            EngineBuffers.disableClientState(gl, GL10.GL_TEXTURE_COORD_ARRAY);
        }
        
        // the normal buffer
        if (normalBuffer != null) {
            EngineBuffers.enableClientState(gl, GL10.GL_NORMAL_ARRAY);
            normalBuffer.position(0);
            // Normals always have three components, so glNormalPointer takes no size argument.
            gl.glNormalPointer(GL10.GL_FLOAT, 0,  normalBuffer);
        }
        else {
            EngineBuffers.disableClientState(gl, GL10.GL_NORMAL_ARRAY);
        }
        
        // the index buffer
        gl.glDrawElements(GL10.GL_TRIANGLES,
                          vertexCount,
                          GL10.GL_UNSIGNED_SHORT,
                          indexBuffer);
    }
}
