package com.quadalix.bubbleunblock.tutor.io;

import java.io.IOException;

/**
 * An exception thrown in case of incorrect format of a tutorial.
 */
public class TutorFormatException extends IOException { /* nothing */ }
