/*
 * Collects textured, colored rectangles as separate triangle vertices, with matching color and UV
 * arrays, and hands them to a DrawBuffer in one piece. Each append fills the next six slots, and
 * the arrays are sized for the rectangle count given at construction.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.math.UVCoords;
import com.quadalix.engine.math.Vector;

public class RectDrawBufferBuilder {
    private static final int VERT_PER_RECT = 6;
    
    private int index;
    private Vector vertices[];
    private Color colors[];
    private UVCoords uvCoords[];
    
    /**
     * Appending more rectangles than rectCount overruns the arrays and throws
     * ArrayIndexOutOfBoundsException; slots that are never appended stay null.
     */
    public RectDrawBufferBuilder(int rectCount) {
        vertices = new Vector[rectCount * VERT_PER_RECT];
        colors = new Color[rectCount * VERT_PER_RECT];
        uvCoords = new UVCoords[rectCount * VERT_PER_RECT];
    }
    
    public void append(
        float x,float y,float width,float height,
        float u0,float v0,float u1,float v1,
        Color color) {
        // Builds two triangles, (x,y)-(x+w,y)-(x+w,y+h) and (x,y)-(x+w,y+h)-(x,y+h). Each vertex
        // gets its own Vector and UVCoords, but all six share the one Color reference. (u0,v0)
        // maps to (x,y) and (u1,v1) to the opposite corner.
        vertices[index] = new Vector(x,y,0);
        colors[index] = color;
        uvCoords[index] = new UVCoords(u0,v0);
        index++;
        
        vertices[index] = new Vector(x + width,y,0);
        colors[index] = color;
        uvCoords[index] = new UVCoords(u1,v0);
        index++;
        
        vertices[index] = new Vector(x + width,y + height,0);
        colors[index] = color;
        uvCoords[index] = new UVCoords(u1,v1);
        index++;
        
        vertices[index] = new Vector(x,y,0);
        colors[index] = color;
        uvCoords[index] = new UVCoords(u0,v0);
        index++;
        
        vertices[index] = new Vector(x + width,y + height,0);
        colors[index] = color;
        uvCoords[index] = new UVCoords(u1,v1);
        index++;
        
        vertices[index] = new Vector(x,y + height,0);
        colors[index] = color;
        uvCoords[index] = new UVCoords(u0,v1);
        index++;
    }
    
    public void append(
        Rect rect,float u0,float v0,float u1,float v1,Color color) {
        append(
            rect.x,rect.y,rect.width,rect.height,
            u0,v0,u1,v1,
            color);
    }
    
    public void append(Rect rect,TexRect texRect,Color color) {
        append(
            rect,texRect.u,texRect.v,texRect.getU1(),texRect.getV1(),
            color);
    }

    public DrawBuffer createDrawBuffer() {
        return new DrawBuffer(
            vertices,
            colors,
            uvCoords);
    }
}
