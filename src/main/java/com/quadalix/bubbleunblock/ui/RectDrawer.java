/*
 * Writes rectangles into the engine's vertex, texture-coordinate and color arrays and asks
 * EngineBuffers to draw them. An instance batches textured quads: append queues two triangles per
 * quad and draws the batch itself once the buffers are full, while flush draws whatever is queued
 * and rewinds the batch, so a batch ends with flush. The static methods draw one rectangle at
 * once: draw as a four-line outline, fill as two color-blended triangles and tex as two textured
 * triangles, each writing from the start of the arrays.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.EngineBuffers;

import javax.microedition.khronos.opengles.GL10;

public class RectDrawer {     
    /**
     * These are the arrays EngineBuffers returned at construction; append writes into them
     * directly.
     */
    private float vertices[];
    private float coords[];
    /**
     * Number of quads which fit in the engine buffers.
     */
    private final int totalQuadCount;
    /**
     * The next free float in vertices (3 per vertex, 18 per quad) and in coords (2 per vertex, 12
     * per quad).
     */
    private int vertexIndex;
    private int coordIndex;
    private int quadCount;
    
    public RectDrawer() {
        vertices = EngineBuffers.getVertices();
        coords = EngineBuffers.getCoordinates();
        // Each quad is two faces, so a buffer of 100 faces fits 50 quads.
        totalQuadCount = EngineBuffers.getFaceCount() / 2;
    }
    
    public void append(
        GL10 gl,
        float glX,float glY,float glWidth,float glHeight,
        float u0,float v0,float u1,float v1) {
        // Builds the triangles (x,y)-(x+w,y)-(x,y+h) and (x+w,y)-(x+w,y+h)-(x,y+h), with u0,v0 at
        // (x,y) and u1,v1 at the opposite corner.
        vertices[vertexIndex++] = glX;
        vertices[vertexIndex++] = glY;
        vertices[vertexIndex++] = 0;
        
        vertices[vertexIndex++] = glX + glWidth;
        vertices[vertexIndex++] = glY;
        vertices[vertexIndex++] = 0;
        
        vertices[vertexIndex++] = glX;
        vertices[vertexIndex++] = glY + glHeight;
        vertices[vertexIndex++] = 0;
        
        vertices[vertexIndex++] = glX + glWidth;
        vertices[vertexIndex++] = glY;
        vertices[vertexIndex++] = 0;
        
        vertices[vertexIndex++] = glX + glWidth;
        vertices[vertexIndex++] = glY + glHeight;
        vertices[vertexIndex++] = 0;
        
        vertices[vertexIndex++] = glX;
        vertices[vertexIndex++] = glY + glHeight;
        vertices[vertexIndex++] = 0;

        coords[coordIndex++] = u0;
        coords[coordIndex++] = v0;
        
        coords[coordIndex++] = u1;
        coords[coordIndex++] = v0;
        
        coords[coordIndex++] = u0;
        coords[coordIndex++] = v1;
        
        coords[coordIndex++] = u1;
        coords[coordIndex++] = v0;
        
        coords[coordIndex++] = u1;
        coords[coordIndex++] = v1;
        
        coords[coordIndex++] = u0;
        coords[coordIndex++] = v1;
        
        quadCount++;
        // Reaching capacity draws and rewinds at once, so the next quad starts at index 0 instead
        // of running past the buffers. A partial batch is drawn only by an explicit flush.
        if (quadCount == totalQuadCount) {
            flush(gl);
        }
    }
    
    public void append(
        GL10 gl,
        float glX,float glY,float glWidth,float glHeight,TexRect texRect) {
        // The far corner of the texture rectangle is u + width, v + height, the same values getU1
        // and getV1 return.
        append(gl,glX,glY,glWidth,glHeight,
            texRect.u,texRect.v,
            texRect.u + texRect.width,texRect.v + texRect.height);
    }
    
    public void append(GL10 gl,Rect rect,TexRect texRect) {
        append(gl,
            rect.x,rect.y,rect.width,rect.height,
            texRect.u,texRect.v,
            texRect.u + texRect.width,texRect.v + texRect.height);
    }
    
    public void flush(GL10 gl) {
        // Draws quadCount × 2 faces; with nothing queued that is 0.
        EngineBuffers.drawFaces(gl,quadCount * 2);
        
        quadCount = 0;
        vertexIndex = 0;
        coordIndex = 0;
    }
    
    /**
     * Eight vertices make four separate segments, one pair per line, tracing the four edges. Only
     * vertices are written, so color and texture state come from the caller.
     */
    public static void draw(GL10 gl,float x,float y,float width,float height) {
        float vertices[] = EngineBuffers.getVertices();
        
        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = 0;

        vertices[3] = x + width;
        vertices[4] = y;
        vertices[5] = 0;
        
        vertices[6] = x + width;
        vertices[7] = y;
        vertices[8] = 0;

        vertices[9] = x + width;
        vertices[10] = y + height;
        vertices[11] = 0;
        
        vertices[12] = x + width;
        vertices[13] = y + height;
        vertices[14] = 0;
        
        vertices[15] = x;
        vertices[16] = y + height;
        vertices[17] = 0;
        
        vertices[18] = x;
        vertices[19] = y + height;
        vertices[20] = 0;
            
        vertices[21] = x;
        vertices[22] = y;
        vertices[23] = 0;
        
        EngineBuffers.drawLines(gl,4);
    }
    
    public static void fill(
        GL10 gl,
        float x,float y,float width,float height,
        Color color0,Color color1,Color color2,Color color3) {
        // The corners run (x,y), (x+w,y), (x+w,y+h), (x,y+h) with color0 to color3. color2 is
        // repeated for the shared corner and color0 closes the second triangle, so the colors
        // blend across the rectangle.
        float vertices[] = EngineBuffers.getVertices();
        float colors[] = EngineBuffers.getColors();
        
        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = 0;
        colors[0] = color0.r;
        colors[1] = color0.g;
        colors[2] = color0.b;
        colors[3] = color0.a;

        vertices[3] = x + width;
        vertices[4] = y;
        vertices[5] = 0;
        colors[4] = color1.r;
        colors[5] = color1.g;
        colors[6] = color1.b;
        colors[7] = color1.a;
        
        vertices[6] = x + width;
        vertices[7] = y + height;
        vertices[8] = 0;
        colors[8] = color2.r;
        colors[9] = color2.g;
        colors[10] = color2.b;
        colors[11] = color2.a;
        
        vertices[9] = x + width;
        vertices[10] = y + height;
        vertices[11] = 0;
        colors[12] = color2.r;
        colors[13] = color2.g;
        colors[14] = color2.b;
        colors[15] = color2.a;
        
        vertices[12] = x;
        vertices[13] = y + height;
        vertices[14] = 0;
        colors[16] = color3.r;
        colors[17] = color3.g;
        colors[18] = color3.b;
        colors[19] = color3.a;
            
        vertices[15] = x;
        vertices[16] = y;
        vertices[17] = 0;
        colors[20] = color0.r;
        colors[21] = color0.g;
        colors[22] = color0.b;
        colors[23] = color0.a;
        
        EngineBuffers.drawFaces(gl,2);
    }
    
    public static void tex(
        GL10 gl,
        float x,float y,float width,float height,
        float u0,float v0,float u1,float v1) {
        float vertices[] = EngineBuffers.getVertices();
        float coordinates[] = EngineBuffers.getCoordinates();
        
        // Uses the same two triangles as fill, with u0,v0 at (x,y) and u1,v1 at (x+w,y+h), and the
        // corner UVs repeated along with the shared vertices.
        vertices[0] = x;
        vertices[1] = y;
        vertices[2] = 0;
        coordinates[0] = u0;
        coordinates[1] = v0;
        
        vertices[3] = x + width;
        vertices[4] = y;
        vertices[5] = 0;
        coordinates[2] = u1;
        coordinates[3] = v0;
        
        vertices[6] = x + width;
        vertices[7] = y + height;
        vertices[8] = 0;
        coordinates[4] = u1;
        coordinates[5] = v1;
        
        vertices[9] = x + width;
        vertices[10] = y + height;
        vertices[11] = 0;
        coordinates[6] = u1;
        coordinates[7] = v1;
        
        vertices[12] = x;
        vertices[13] = y + height;
        vertices[14] = 0;
        coordinates[8] = u0;
        coordinates[9] = v1;
        
        vertices[15] = x;
        vertices[16] = y;
        vertices[17] = 0;
        coordinates[10] = u0;
        coordinates[11] = v0;

        EngineBuffers.drawFaces(gl,2);
    }
    
    public static void tex(
        GL10 gl,
        float x,float y,float width,float height,
        TexRect texRect) {
        tex(gl,x,y,width,height,
            texRect.u,texRect.v,texRect.getU1(),texRect.getV1());
    }
}
