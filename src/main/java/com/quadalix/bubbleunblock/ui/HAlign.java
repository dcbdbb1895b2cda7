package com.quadalix.bubbleunblock.ui;

/**
 * Gives the offset of an inner size within an outer size from the outer start; e.g. CENTER of 4
 * within 10 gives 3.
 */
public enum HAlign implements Align {
    LEFT {
        @Override
        public float align(float outer,
                           float inner) {
            return 0;
        }
    },
    
    CENTER {
        @Override
        public float align(float outer,
                           float inner) {
            return (outer - inner) / 2.0f;
        }
    },
    
    RIGHT {
        @Override
        public float align(float outer,
                           float inner) {
            // Negative when the inner size is larger.
            return outer - inner;
        }
    },
}
