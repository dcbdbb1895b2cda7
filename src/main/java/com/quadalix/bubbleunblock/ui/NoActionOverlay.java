/*
 * A colored rectangle over its bounds that reports every touch-down as handled.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.gl10.EngineBuffers;

import javax.microedition.khronos.opengles.GL10;

public class NoActionOverlay extends Component {
    private Color color;
    
    public NoActionOverlay() {
    }
    
    public NoActionOverlay(Color color) {
        this.color = color;
    }
    
    /* (non-Javadoc)
     * @see com.quadalix.bubbleunblock.ui.Component#draw(javax.microedition.khronos.opengles.GL10)
     */
    @Override
    public void draw(GL10 gl) {
        // Built without a color, the overlay draws nothing but still answers touches.
        if (!isVisible() || color == null) {
            return;
        }
        
        EngineBuffers.disableClientState(
            gl,GL10.GL_TEXTURE_COORD_ARRAY);
        EngineBuffers.disableClientState(gl,GL10.GL_COLOR_ARRAY);
        // Texturing is off and the texture and color arrays are disabled, so the fill is a flat
        // color.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glColor4f(color.r,color.g,color.b,color.a);
        
        RectDrawer.fill(
            gl,bounds.x,bounds.y,bounds.width,bounds.height,
            color,color,color,color);
    }
    
    /* (non-Javadoc)
     * @see com.quadalix.bubbleunblock.ui.Component#onTouchDown(float, float)
     */
    @Override
    public boolean onTouchDown(float glX,float glY) {
        // Returns true whatever the color or visibility.
        return true;
    }
}
