package com.quadalix.bubbleunblock.ui;

import com.quadalix.bubbleunblock.event.TouchEventHandler;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base class for all UI components.
 */
public abstract class Component implements TouchEventHandler {
// private --------------------------------------------------------------------
    private boolean visible = true;
    private boolean enabled = true;
    /**
     * This is the id of the pointer this component follows from down to up, or -1 when there is
     * none.
     */
    private int touchPointerId = -1;
// ----------------------------------------------------------------------------
    protected Bounds bounds = new Bounds();
// public ---------------------------------------------------------------------

    /**
     * Sets whether this component is visible.
     * 
     * @param set         <code>true</code> to make this component visible,
     *                    <code>false</code> to make this component invisible.
     */
    public void setVisible(boolean set) {
        visible = set;
    }
    
    /**
     * Gets whether this component is visible.
     * 
     * @return Returns <code>true</code> if this component is visible,
     *         <code>false</code> otherwise.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets whether this component is enabled.
     * 
     * @param set <code>true</code> to make this component enabled,
     *            <code>false</code> to make this component disabled.
     */
    public void setEnabled(boolean set) {
        enabled = set;
    }
    
    /**
     * Gets whether this component is enabled.
     * 
     * @return Returns <code>true</code> if this component is enabled,
     *         <code>false</code> otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }    

    /**
     * Sets the component bounds. The position and size are OpenGL floating
     * point.
     * 
     * @param x      The x coordinate of the component.
     * @param y      The y coordinate of the component.
     * @param width  The component's width.
     * @param height The component's height.
     */
    public void setBounds(float x, float y, float width, float height) {
        bounds.set(x, y, width, height);
    }

    /**
     * Sets the component bounds. The position and size are OpenGL floating
     * point.
     * 
     * @param bounds The bounds.
     */
    public void setBounds(Bounds bounds) {
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }
    
    /**
     * Sets the component location. The position is OpenGL floating
     * point.
     * 
     * @param x The x coordinate of the component.
     * @param y The y coordinate of the component.
     */
    public void setLocation(float x, float y) {
        // setLocation and setSize go through setBounds, so an override such as Container's sees
        // every change.
        setBounds(x, y, bounds.width, bounds.height);
    }

    /**
     * Sets the component size. The size is OpenGL floating
     * point.
     * 
     * @param width  The component's width.
     * @param height The component's height.
     */
    public void setSize(float width, float height) {
        setBounds(bounds.x, bounds.y, width, height);
    }
    
    /**
     * Checks if the component is totally outside the screen.
     * 
     * @return Returns <code>true</code> if the component is totally outside
     *         the screen, <code>false</code> otherwise.
     */
    public boolean isOutsideScreen() {
        return bounds.isOutsideScreen();
    }

    /**
     * Gets the x coordinate of this component.
     * 
     * @return Returns the x coordinate of this component.
     */
    public float getX() {
        return bounds.x;
    }

    /**
     * Gets the y coordinate of this component.
     * 
     * @return Returns the y coordinate of this component.
     */
    public float getY() {
        return bounds.y;
    }
    
    /**
     * Gets the x1 coordinate of this component.
     * 
     * @return Returns the x1 coordinate of this component.
     */
    public float getX1() {
        return bounds.x + bounds.width;
    }
    
    /**
     * Gets the y1 coordinate of this component.
     * 
     * @return Returns the y1 coordinate of this component.
     */
    public float getY1() {
        return bounds.y + bounds.height;
    }

    /**
     * Gets the width of this component.
     * 
     * @return Returns the width of this component.
     */
    public float getWidth() {
        return bounds.width;
    }

    /**
     * Gets the height of this component.
     * 
     * @return Returns the height of this component.
     */
    public float getHeight() {
        return bounds.height;
    }

    /**
     * Checks if a point with given coordinates is inside this component.
     * 
     * @param cx The x coordinate of the point, an OpenGL floating point value.
     * @param cy The y coordinate of the point, an OpenGL floating point value.
     * 
     * @return Returns <code>true</code> if the specified point is inside this
     *         component, <code>false</code> otherwise.
     */
    public boolean inside(float cx, float cy) {
        return bounds.inside(cx, cy);
    }
// protected ------------------------------------------------------------------    
    
    
    /**
     * Draws a rectangle.
     * 
     * @param gl     The GL.
     * @param x      The x coordinate of the rectangle.
     * @param y      The y coordinate of the rectangle.
     * @param width  The width of the rectangle.
     * @param height The height of the rectangle.
     */
    protected void drawRect(GL10 gl, float x, float y, float width, 
        float height) {
        
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glDisable(GL10.GL_BLEND);
        // Texturing, blending and the color array are switched off so the rectangle is plain
        // opaque white. They stay off after the call, so later drawing must enable what it needs.
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        
        gl.glColor4f(1, 1, 1, 1);
        RectDrawer.draw(gl, x, y, width, height);
    }
    
    /**
     * Draws bounds of this component.
     * 
     * @param gl The GL.
     */
    protected void drawBounds(GL10 gl) {
        drawRect(gl, bounds.x, bounds.y, bounds.width, bounds.height);
    }

    
    /**
     * Draws the component. The default implementation does nothing. It should 
     * be overridden in subclasses.
     * 
     * @param gl The GL.
     */
    public void draw(GL10 gl) { /* do nothing */ }

    /**
     * Updates state of the component. The default implementation does nothing.
     * 
     * @param dt Delta time from last call, in milliseconds.
     */
    public void update(long dt) { /* do nothing */ }
    
    @Override
    public boolean onTouchDown(int pointerId, float cx, float cy) {
        // Only one pointer is handled at a time. A second finger is refused until the first is
        // released.
        if (touchPointerId != -1) {
            // processing other touch event
            return false;
        }
        if (isVisible() == false) {
            return false;
        }
        if (isEnabled() == false) {
            return false;
        }
        
        // The pointer is claimed even when the subclass returns false, so its moves and release
        // still come here.
        boolean processed = onTouchDown(cx, cy);
        touchPointerId = pointerId;        
        return processed;
    }
    
    @Override
    public boolean onTouchMove(int pointerId, float cx, float cy) {
        // Only events from the claimed pointer pass.
        if (pointerId != touchPointerId) {
            return false;
        }
        if (isVisible() == false) {
            return false;
        }
        if (isEnabled() == false) {
            return false;
        }
        
        onTouchMove(cx, cy);
        // Moves from the claimed pointer always report true, whatever the subclass does.
        return true;
    }
    
    @Override
    public boolean onTouchUp(int pointerId, float cx, float cy) {
        if (pointerId != touchPointerId) {
            return false;
        }
        // The claim is released before the checks and the subclass handler, so a hidden or
        // disabled component frees it too and the handler can accept a new press right away.
        touchPointerId = -1;
        if (isVisible() == false) {
            return false; 
        }
        if (isEnabled() == false) {
            return false;
        }

        onTouchUp(cx, cy);
        return true;
    }
    
    /**
     * Processes touch down event. The default implementation does nothing
     * and returns <code>false</code>.
     * 
     * @param cx The x coordinate of the event.
     *           An OpenGL floating point value in range <-1, 1>.
     * @param cy The y coordinate of the event.
     *           An OpenGL floating point value in range <-1, 1>.
     *           
     * @return Returns <code>true</code> if the event was processed, otherwise
     *         <code>false</code>.
     */
    public boolean onTouchDown(float cx, float cy) {
        // A subclass returns true to claim the touch. Container captures a child only when it
        // returns true.
        return false;
    }
    
    /**
     * Processes touch move event. The default implementation does nothing.
     * 
     * @param cx The x coordinate of the event.
     *           An OpenGL floating point value in range <-1, 1>.
     * @param cy The y coordinate of the event.
     *           An OpenGL floating point value in range <-1, 1>.
     */
    public void onTouchMove(float cx, float cy) { /* do nothing */ }
    
    /**
     * Processes touch up event. The default implementation does nothing.
     * 
     * @param cx The x coordinate of the event.
     *           An OpenGL floating point value in range <-1, 1>.
     * @param cy The y coordinate of the event.
     *           An OpenGL floating point value in range <-1, 1>.
     */
    public void onTouchUp(float cx, float cy) { /* do nothing */ }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        
        // The output looks like "com.quadalix.bubbleunblock.ui.Button
        // x=0.0,y=0.0,width=0.0,height=0.0".
        builder.append(getClass().getName());
        builder.append(" x=");
        builder.append(getX());
        builder.append(",y=");
        builder.append(getY());
        builder.append(",width=");
        builder.append(getWidth());
        builder.append(",height=");
        builder.append(getHeight());
        
        return builder.toString();
    }
}
