/*
 * Offsets of an inner height from the bottom of an outer one: with outer 1 and inner 0.2, TOP
 * gives 0.8, CENTER 0.4 and BOTTOM 0.
 */
package com.quadalix.bubbleunblock.ui;

/**
 * Vertical align constants.
 */
public enum VAlign implements Align {
    TOP {
        @Override
        public float align(float outer,float inner) {
            return outer - inner;
        }
    },
    CENTER {
        @Override
        public float align(float outer,float inner) {
            return (outer - inner) / 2;
        }
    },
    BOTTOM {
        @Override
        public float align(float outer,float inner) {
            return 0;
        }
    }
}
