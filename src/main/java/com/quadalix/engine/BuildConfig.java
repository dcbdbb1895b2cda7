package com.quadalix.engine;

public final class BuildConfig {
    // BuildConfig
    /** Whether this is a debug build. */
    public static final boolean DEBUG = true;
}
