/*
 * Draws one label background: a region of the background texture, at the height set by the owning
 * Label and at a width derived from the LabelBg aspect and the viewport aspect, centered
 * horizontally in the bounds the label gave it.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

public class LabelBgDrawer {
    
    private Texture texture;
    private Bounds bounds = new Bounds();
    private LabelBg bg;
    
    LabelBgDrawer(GL10 gl,LabelBg bg) {
        this.bg = bg;

        loadTexture(gl);
    }
    
    /**
     * Runs in the constructor, so every drawer loads and defines the texture through the given GL
     * context.
     */
    private void loadTexture(GL10 gl) {
        texture = TextureLoader.loadFromAsset(
            "textures/labelbg.png",
            "textures/labelbg_ld.png");
        TextureManager.defineTexture(gl,texture);    
    }
    
    void setBounds(float x,float y,float width,float height) {
        bounds.set(x, y, width, height);
    }
    
    public float getX() {
        return bounds.x + HAlign.CENTER.align(bounds.width,getWidth());
    }
    
    public float getY() {
        return bounds.y;
    }
    
    /**
     * The width keeps the texture aspect on screen: a viewport aspect of 1.5, a height of 0.12 and
     * an aspect of 0.4 give 1.5 × 0.12 / 0.4 = 0.45.
     */
    public float getWidth() {
        return UIMisc.getWidth(bounds.height,bg.getTexAspect());
    }
    
    public float getHeight() {
        return bounds.height;
    }
    
    void draw(GL10 gl) {
        EngineBuffers.disableClientState(gl,GL10.GL_COLOR_ARRAY);
        gl.glEnable(GL10.GL_BLEND);
        // Opaque white, so the texture's own colors are drawn.
        gl.glColor4f(1,1,1,1);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        EngineBuffers.enableClientState(gl,GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glBindTexture(GL10.GL_TEXTURE_2D,texture.glTextureName);
        
        TexRect rect = bg.getTexRect();
        RectDrawer.tex(
            gl,getX(),getY(),getWidth(),getHeight(),
            rect.u,rect.v,rect.getU1(),rect.getV1());
    }
}
