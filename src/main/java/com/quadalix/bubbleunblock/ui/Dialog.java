package com.quadalix.bubbleunblock.ui;

import com.quadalix.bubbleunblock.loader.TextureLoader;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.texture.Texture;
import com.quadalix.engine.texture.TextureManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * A container drawn inside a textured border. The interior height is rounded up to a whole number
 * of fill tiles, and the border is drawn around the content bounds.
 */
public class Dialog extends Container {
    // ---------------------------------------------------------------- constants ---------------------------------------------------------------- //
    
    // the default color
    private static final Color COLOR = new Color(0.75f, 0.8f, 0.34f);

    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // the dialog texture
    private Texture borderTex;
    
    // the dialog color
    private Color color = COLOR;
    
    // a number of fillers which can be used to fill up the interior of the dialog
    private int fillCount;

    // height of the top, bottom and fill of the dialog 
    private float topHeight;
    private float bottomHeight;
    private float fillHeight;
    
    // position of the border
    private float borderY;

    // bounds of the dialog which can be used to calculate out of screen state
    private Bounds outScreenBounds = new Bounds();
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    /**
     * Creates an instance for the given OpenGL context.
     * 
     * @param gl The OpenGL context.
     */
    public Dialog(GL10 gl) {
        // Needs a current GL context, because the border texture is defined here.
        loadBorderTexture(gl);
    }
    
    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    /**
     * Sets the dialog background color
     * 
     * @param color The color.
     */
    public void setColor(Color color) {
        this.color = color;
    }
    
    // ---------------------------------------------------------------- helpers ---------------------------------------------------------------- //
    private void loadBorderTexture(GL10 gl) {
        borderTex = TextureLoader.loadFromAsset("textures/dialog.png");
        TextureManager.defineTexture(gl, borderTex);
    }
    
    @Override
    public void setBounds(float x,
                          float y,
                          float width,
                          float height) {
        super.setBounds(x, y, width, height);
        // positions
        update();
    }

    /**
     * Runs on every setBounds. The fill count is the content height rounded up to whole tiles.
     * Example: height 1.0 and fill 0.3 give 3 tiles by division, 0.9 < 1.0, so 4 tiles. The
     * interior is then 1.2 with 0.1 padding on each side.
     */
    private void update() {
        // top/bottom/filler heights
        topHeight = UIMisc.getHeight(bounds.width, 0.125f);
        bottomHeight = UIMisc.getHeight(bounds.width, 0.125f);
        fillHeight = UIMisc.getHeight(bounds.width, 0.250f);
        // calculate the required count
        fillCount = (int)((bounds.height - (bounds.height % fillHeight)) / fillHeight);
        // Adds one more tile only when the whole tiles fall short of the content height.
        if ((fillCount * fillHeight) < bounds.height) {
            fillCount += 1;
        }
        
        // position of the border is the position of the interior minus the bottom height and padding
        borderY = bounds.y - bottomHeight - getInteriorPadding();
        
        // update screen bounds
        outScreenBounds.set(bounds.x, borderY, bounds.width, getDialogHeight());
    }
    
    /**
     * Draws the bottom cap from texture rows 0–0.25, the fill tiles from 0.25–0.75, and the top
     * cap from 0.75–1. Texturing and blending stay enabled afterwards.
     */
    protected void drawBorder(GL10 gl) {
        // enable texturing
        gl.glEnable(GL10.GL_TEXTURE_2D);
        EngineBuffers.enableClientState(gl, GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, borderTex.glTextureName);
        // disable color array, to disable default color
        EngineBuffers.disableClientState(gl, GL10.GL_COLOR_ARRAY);
        // enable blending
        gl.glEnable(GL10.GL_BLEND);
        // the color
        gl.glColor4f(color.r, color.g, color.b, color.a);
        
        // bottom rectangle
        RectDrawer.tex(gl,
                       bounds.x,
                       borderY,
                       bounds.width,
                       bottomHeight,
                       0, 0, 1, 0.25f);
        
        // top rectangle
        RectDrawer.tex(gl,
                       bounds.x,
                       borderY + bottomHeight + getInteriorHeight(),
                       bounds.width,
                       topHeight,
                       0, 0.75f, 1, 1);
        
        // filling
        float y = borderY + bottomHeight;
        // The tiles stack up from the top of the bottom cap and together span exactly
        // getInteriorHeight.
        for (int i = 0; i < fillCount; i++) {
            RectDrawer.tex(gl,
                           bounds.x,
                           y,
                           bounds.width,
                           fillHeight,
                           0, 0.25f, 1, 0.75f);
            y += fillHeight;
        }
    }

    /**
     * Returns the height of the top part of the dialog.
     * 
     * @return The height.
     */
    public float getTopBorderHeight() {
        return topHeight;
    }

    /**
     * Returns the heights of the bottom part of the dialog.
     * 
     * @return The height.
     */
    public float getBottomBorderHeight() {
        return bottomHeight;
    }
    
    /**
     * Returns the height of the middle part of the dialog.
     * 
     * @return The height.
     */
    public float getInteriorHeight() {
        return fillCount * fillHeight;
    }
    
    /**
     * Returns the total height of the dialog.
     * 
     * @return The height.
     */
    public float getDialogHeight() {
        return getTopBorderHeight() + getBottomBorderHeight() + getInteriorHeight();
    }
    
    /**
     * Returns the padding values of the interior. The padding is the vertical distance between the and the top and the highest component and the vertical distance between the bottom component and the bottom of the interior.
     * 
     * @return The padding.
     */
    public float getInteriorPadding() {
        // Half of the rounding surplus, so the content sits vertically centred in the tiled
        // interior.
        return (getInteriorHeight() - bounds.height) / 2.0f;
    }
    
    /**
     * Returns the text labels of the dialog body. A plain dialog has none.
     * 
     * @return The labels or <code>null</code>.
     */
    protected Label[] getLabels() {
        return null;
    }
    
    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //
    @Override
    public void draw(GL10 gl) {
        if (isVisible()) {
            drawBorder(gl);
            super.draw(gl);
        }
    }
    
    /**
     * Tests Y only: any X within the border's vertical band counts as inside.
     */
    @Override
    public boolean inside(float x,
                          float y) {
        return ((y >= borderY) &&
                (y <= (borderY + getDialogHeight())));
    }
    
    /**
     * Uses the full bordered area, not just the content bounds.
     */
    @Override
    public boolean isOutsideScreen() {
        return outScreenBounds.isOutsideScreen();
    }

    /**
     * Consumes touches on the dialog area even when no child handles them.
     */
    @Override
    public boolean onTouchDown(int pointerId,
                               float x,
                               float y) {
        return super.onTouchDown(pointerId, x, y) || (isVisible() && isEnabled() && inside(x, y));
    }
}
