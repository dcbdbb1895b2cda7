/*
 * Paints a flat dark grey rectangle over the -1..1 square in both axes as the splash screen's
 * backdrop, with blending and texturing switched off before the fill.
 */
package com.quadalix.bubbleunblock.splash;

import com.quadalix.bubbleunblock.ui.Component;
import com.quadalix.bubbleunblock.ui.RectDrawer;
import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.EngineBuffers;

import javax.microedition.khronos.opengles.GL10;

public class SplashBackground extends Component {
    /**
     * Each call returns a new Color with all three channels at 0.1, a dark grey.
     */
    public static Color createBackgroundColor() {
        return new Color(0.1f, 0.1f, 0.1f);
    }
    
    private Color color;
    
    public SplashBackground() {
        color = createBackgroundColor();
    }

    
    // ----------------------------------------------------------------------------
    // Component
    // ----------------------------------------------------------------------------
    @Override
    public void draw(GL10 gl) {
        EngineBuffers.enableClientState(gl, GL10.GL_COLOR_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        
        // Texturing and the texture coordinate array are turned off so the rect takes only its
        // corner colors.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        EngineBuffers.disableClientState(gl, GL10.GL_TEXTURE_COORD_ARRAY);
        
        RectDrawer.fill(gl, -1.0f, -1.0f, 2.0f, 2.0f,
                color, color, color, color);
    }
}
