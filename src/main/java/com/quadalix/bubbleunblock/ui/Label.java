/*
 * Draws one line of text at a chosen height, aligned inside the component bounds, optionally over
 * a textured background. Changes to bounds, alignment, text or fitted width run update, which
 * recomputes the text origin in location and then rebuilds the background from that origin. draw
 * paints the background first and the text over it.
 */
package com.quadalix.bubbleunblock.ui;

import com.quadalix.engine.color.Color;
import com.quadalix.engine.core.Engine;
import com.quadalix.engine.gl10.font.Font;
import com.quadalix.engine.math.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Label extends Component {
    /**
     * The background is 1.2 times the text height and centered on it, so it extends a tenth of the
     * text height above and below.
     */
    private static final float BG_HEIGHT_FACTOR = 1.2f;
    
    /**
     * Label's location. It can be different then bounds.x and bounds.y due
     * to align X and Y. 
     */
    protected Vector location = new Vector();
    protected Font font;
    protected float height;
    protected String text;
    protected HAlign halign = HAlign.CENTER;
    protected VAlign valign = VAlign.CENTER;
    protected Color color = Color.WHITE;
    protected LabelBgDrawer bgDrawer;
    
    /**
     * Constructors set no location; the first setBounds, align setter, setText or fitWidth call
     * computes it.
     */
    public Label(Font font,String text) {
        this.font = font;
        this.height = font.getHeight();
        this.text = text;
        
        bounds.setFullScreen();
    }
    
    public Label(Font font,String text,float height) {
        this.font = font;
        this.height = height;
        this.text = text;
        
        bounds.setFullScreen();
    }
    
    public Color getColor() {
        return color;
    }
    
    public Font getFont() {
        return font;
    }
    
    /**
     * Resizes the bounds to the text but does not recompute location.
     */
    public void pack() {
        bounds.width = font.getWidth(text,height);
        bounds.height = height;
    }

    @Override
    public void setBounds(
        float x,float y,float width,float height) {
        super.setBounds(x, y, width, height);
        update();
    }
    
    public void setHAlign(HAlign halign) {
        this.halign = halign;
        
        update();
    }
    
    public void setVAlign(VAlign valign) {
        this.valign = valign;
        
        update();
    }
    
    public void setColor(Color color) {
        this.color = color;
    }
    
    public void setLabelBg(GL10 gl,LabelBg bg) {
        bgDrawer = new LabelBgDrawer(gl,bg);
        updateLabelBgDrawer();
    }
    
    /**
     * Takes the background's drawn rectangle as the bounds; setBounds then re-aligns the text and
     * repositions the background from the new origin. Does nothing before setLabelBg.
     */
    public void boundsToBg() {
        if (bgDrawer != null) {
            setBounds(
                bgDrawer.getX(),
                bgDrawer.getY(),
                bgDrawer.getWidth(),
                bgDrawer.getHeight());
        }
    }
    
    public LabelBgDrawer getLabelBgDrawer() {
        return bgDrawer;
    }
    
    public void setText(String text) {
        this.text = text;
        update();
    }
    
    /**
     * Uses a reduced height only when the text at the font height is wider than width; otherwise
     * it uses the font height.
     */
    public void fitWidth(float width) {
        float defaultWidth = font.getWidth(text);
        if (defaultWidth > width) {
            height = font.getHeight(text,width);
        }
        else {
            height = font.getHeight();
        }
        
        update();
    }
    
    /**
     * Runs no update, so location and the background keep the old height.
     */
    public void setFontHeight(float height) {
        this.height = height;
    }
    
    public void fitWidth() {
        fitWidth(getWidth());
    }
    
    private void updateLabelBgDrawer() {
        if (bgDrawer != null) {
            float bgWidth = font.getWidth(text,height);
            // A height of 0.1 gives a 0.12 background starting 0.01 lower, because
            // CENTER.align(0.1,0.12) is -0.01.
            float bgHeight = height * BG_HEIGHT_FACTOR;
            bgDrawer.setBounds(
                location.x,
                location.y + VAlign.CENTER.align(height,bgHeight),
                bgWidth,bgHeight);
        }
    }
    
    /**
     * VAlign.CENTER with bounds.y 0.2, bounds.height 0.5 and height 0.1 gives y 0.4; TOP gives
     * 0.6.
     */
    protected void getLabelLocation(float height,Vector location) {
        location.x = bounds.x + halign.align(
            bounds.width,font.getWidth(text,height));
        location.y = bounds.y + valign.align(
            bounds.height,height);
    }
    
    protected void updateLabelLocation() {
        getLabelLocation(height,location);
    }
    
    private void update() {
        updateLabelLocation();
        updateLabelBgDrawer();
    }

    protected void drawBg(GL10 gl) {
        if (bgDrawer != null) {
            bgDrawer.draw(gl);
        }
    }
    
    protected void drawText(GL10 gl) {
        font.draw(gl,location.x,location.y,text,height,color);
    }

    
    /* (non-Javadoc)
     * @see com.quadalix.bubbleunblock.ui.Component#draw(javax.microedition.khronos.opengles.GL10)
     */
    @Override
    public void draw(GL10 gl) {
        if (!isVisible()) {
            return;
        }
        
        drawBg(gl); 
        gl.glEnable(GL10.GL_BLEND);
        // Only translucent text switches to source-alpha blending, and the engine default is
        // restored after the text is drawn.
        if (color.a < 1) {
            gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
        }
        drawText(gl);
        if (color.a < 1) {
            Engine.setDefaultBlendFunc(gl);
        }
    }
    
    public String toString() {
        return super.toString() + ",text=" + text;
    }
}
