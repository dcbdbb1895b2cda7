/*
 * Groups several requests into one queue entry that runs them in array order, so they apply
 * together within one drain of the queue.
 */
package com.quadalix.engine.core;

import javax.microedition.khronos.opengles.GL10;

public class MultiRequest implements GLRunnable {
    private GLRunnable[] requests;
    
    public MultiRequest(GLRunnable req1,GLRunnable req2) {
        requests = new GLRunnable[]{req1,req2};
    }

    public MultiRequest(GLRunnable req1,GLRunnable req2,GLRunnable req3) {
        requests = new GLRunnable[]{req1,req2,req3};
    }

    public MultiRequest(GLRunnable[] requests) {
        // Keeps the passed array itself, so later changes to its elements change what runs.
        this.requests = requests;
    }
    
    @Override
    public void run(GL10 gl) {
        int n = requests.length;
        for (int i = 0;i < n;i++) {
            requests[i].run(gl);
        }
    }

}
