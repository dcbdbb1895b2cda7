package com.quadalix.bubbleunblock.ui;

/**
 * Component that only sets the given width and height.
 */
public class EmptyComponent extends Component {
        public EmptyComponent(float width,
                              float height) {
            setSize(width, height);
        }
}
