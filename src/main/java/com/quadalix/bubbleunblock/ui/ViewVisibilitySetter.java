/*
 * A Runnable that shows or hides an Android View according to the flag last set before it runs.
 */
package com.quadalix.bubbleunblock.ui;

import android.view.View;

public class ViewVisibilitySetter implements Runnable {
    private View view;
    private boolean visible;

    public ViewVisibilitySetter(View view) {
        this.view = view;
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        if (!visible) {
            // INVISIBLE hides the view but keeps its layout space; the flag defaults to false.
            view.setVisibility(View.INVISIBLE);
        }
        else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
