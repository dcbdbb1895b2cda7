package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.gl10.EngineBuffers;
import com.quadalix.engine.texture.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a texture region as a quad. It starts covering the full screen and disabled.
 */
public class Image extends Component {
    // ---------------------------------------------------------------- members ---------------------------------------------------------------- //
    
    // the texture
    private Texture texture;
    
    // the texture rectangle
    private TexRect texRect;
    
    // whether blending should be enabled
    private boolean blend;
    
    
    // ---------------------------------------------------------------- construction ---------------------------------------------------------------- //
    public Image(GL10 gl, Texture texture, TexRect texRect) {
        this.texRect = texRect;
        this.texture = texture;
        create();
    }
    
    private void create() {
        // full screen
        bounds.setFullScreen();
        
        
        // default value is disabled
        setEnabled(false);
    }
    
    // ---------------------------------------------------------------- public interface ---------------------------------------------------------------- //
    /**
     * Sets whether blending should be enabled or not.
     * 
     * @param blend {@code true} if blending should be enabled, {@code false} if it should be disabled.
     */
    public void setBlend(boolean blend) {
        this.blend = blend;
    }
    
    /**
     * Sets the size of the image, while keeping the correct aspect ratio. {@code width} and {@code height} set the size of the maximum area for the image. 
     * 
     * @param width The maximum width.
     * @param height The maximum height.
     * @param texAspect The aspect ration of the texture. The aspect ration is {@code width / height}.
     */
    public void fit(float width, float height, float texAspect) {
        // Fits to the maximum width first. If the height then exceeds the limit, it fits to the
        // height and derives the width, so the result never exceeds either limit.
        bounds.width = width;
        bounds.height = UIMisc.getHeight(bounds.width, texAspect);
        if (bounds.height > height) {
            bounds.height = height;
            bounds.width = UIMisc.getWidth(bounds.height, texAspect);
        }
    }
    
    // ---------------------------------------------------------------- Component ---------------------------------------------------------------- //

    @Override
    public void draw(GL10 gl) {
        // Sets every GL state it relies on, because earlier draws such as Dialog leave blending
        // and texturing enabled and the color array may be active.
        if (isVisible()) {
            // disable color array to disable default color
            EngineBuffers.disableClientState(gl, GL10.GL_COLOR_ARRAY);

            // enable or disable blending
            if (!blend) {
                // Blending must be turned off explicitly, since other components leave it on.
                gl.glDisable(GL10.GL_BLEND);
            }
            else {
                gl.glEnable(GL10.GL_BLEND);
            }
            // enable texturing
            gl.glEnable(GL10.GL_TEXTURE_2D);
            EngineBuffers.enableClientState(gl, GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.glTextureName);
            
            // the color
            gl.glColor4f(1, 1, 1, 1);
            
            // draw image
            RectDrawer.tex(gl, bounds.x, bounds.y, bounds.width, bounds.height, texRect);
        }
    }
    
}
