/*
 * Build flag: isRelease returns true on every call.
 */
package com.quadalix.bubbleunblock.gen;

public class Release {
    public static boolean isRelease() {
        return true;
    }
}
