/*
 * Vertical dialog paths. Each IN constant moves the dialog's y from a start beyond 1 or -1 to a
 * resting place, and each OUT constant runs its IN path with 1 - t. Since the easing curve is
 * symmetric, OUT passes through the same positions in reverse. x is never changed.
 */
package com.quadalix.bubbleunblock.ui.anim;

import com.quadalix.bubbleunblock.ui.Dialog;

public enum DialogSlideDir implements DialogSlide {
    TOP_TO_CENTER_IN {
        @Override
        public void slide(Dialog dialog, float t) {
            float yFrom = 1.0f + dialog.getBottomBorderHeight() +
                dialog.getInteriorPadding();
            // Ends with y at minus half of getHeight, while the start matches TOP_IN's.
            float yTo = -dialog.getHeight()/2.0f;
            float y = Slide.interpolate(yFrom, yTo, t);
            dialog.setLocation(dialog.getX(), y);
        }
    },
    
    CENTER_TO_TOP_OUT {
        @Override
        public void slide(Dialog dialog, float t) {
            TOP_TO_CENTER_IN.slide(dialog, 1f - t);
        }
    },

    BOTTOM_IN {
        @Override
        public void slide(Dialog dialog, float t) {
            // Starts one dialog height below -1 and rests above -1 by the bottom border plus
            // padding.
            float yFrom = -1.0f -dialog.getDialogHeight();
            float yTo = -1 + dialog.getBottomBorderHeight() +
                dialog.getInteriorPadding();
            float y = Slide.interpolate(yFrom, yTo, t);
            dialog.setLocation(dialog.getX(), y);
        }
    },
    BOTTOM_OUT {
        @Override
        public void slide(Dialog dialog, float t) {
            BOTTOM_IN.slide(dialog, 1f - t);
        }
    },
    TOP_IN {
        @Override
        public void slide(Dialog dialog, float t) {
            float yFrom = 1 + dialog.getBottomBorderHeight() +
                dialog.getInteriorPadding();
            // With height 0.5, borders 0.05 and padding 0.02, the dialog moves from 1.07 down to
            // 0.43.
            float yTo = 1 - dialog.getHeight() - dialog.getTopBorderHeight() - 
                dialog.getInteriorPadding();
            float y = Slide.interpolate(yFrom, yTo, t);
            dialog.setLocation(dialog.getX(), y);
        }
    },
    TOP_OUT {
        @Override
        public void slide(Dialog dialog, float t) {
            TOP_IN.slide(dialog, 1f - t);
        }
    }
}
