/*
 * IOException that LevelReader throws for missing lines or non-positive sizes.
 */
package com.quadalix.bubbleunblock.io;

import java.io.IOException;

public class LevelFormatException extends IOException {
}
