/*
 * Checked IOException subtype for state property data in a bad format.
 */
package com.quadalix.bubbleunblock.io;

import java.io.IOException;

public class StatePropertiesFormatException extends IOException {
}
