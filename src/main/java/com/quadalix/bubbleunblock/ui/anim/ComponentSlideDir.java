/*
 * Horizontal slide paths: src leaves its starting x of -1 and dst takes that spot, both moving 2
 * units along eased paths while keeping their y.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Component;

public enum ComponentSlideDir implements ComponentSlide {
    RIGHT {
        @Override
        public void slide(Component src, Component dst, float t) {
            // For RIGHT at t = 0.5, src is at 0 and dst at -2, so the two stay 2 apart the whole
            // way.
            float srcXFrom = -1;
            float srcXTo = srcXFrom + 2;
            float srcX = Slide.interpolate(srcXFrom, srcXTo, t);
            src.setLocation(srcX, src.getY());
            
            float dstXFrom = srcXFrom - 2;
            float dstXTo = srcXFrom;
            float dstX = Slide.interpolate(dstXFrom, dstXTo, t);
            dst.setLocation(dstX,dst.getY());
        }
    },
    
    LEFT {
        @Override
        public void slide(Component src, Component dst, float t) {
            // Mirror of RIGHT: src goes from -1 to -3 and dst comes in from 1.
            float srcXFrom = -1;
            float srcXTo = srcXFrom - 2;
            float srcX = Slide.interpolate(srcXFrom, srcXTo, t);
            src.setLocation(srcX, src.getY());
            
            float dstXFrom = srcXFrom + 2;
            float dstXTo = srcXFrom;
            float dstX = Slide.interpolate(dstXFrom, dstXTo, t);
            dst.setLocation(dstX,dst.getY());
        }
    }
}
