/*
 * Receives failures from surface creation and from drawing a frame.
 */
package com.quadalix.engine.core;

public interface EngineListener {
    void onSurfaceCreatedError(Error err);
    void onSurfaceCreatedFailed(Exception exc);
    void onDrawFrameError(Error err);
}
