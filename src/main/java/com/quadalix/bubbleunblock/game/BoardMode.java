/*
 * Declares an abstract Component subclass that adds no members of its own.
 */
package com.quadalix.bubbleunblock.game;

import com.quadalix.bubbleunblock.ui.Component;

abstract class BoardMode extends Component {
}
