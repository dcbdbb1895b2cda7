/*
 * Pads text on the right with a character up to a width; longer text is returned unchanged.
 */
package com.quadalix.text;

public class StringMisc {
  public static String alignLeft(String text,int width,char charForAlignment) {
    while (text.length() < width) {
      text += charForAlignment;
    }
    
    return text;
  }
}
