/*
 * Nested element type with no fields or methods of its own.
 */
package com.quadalix.ant;

public class NestedFlag {
}
