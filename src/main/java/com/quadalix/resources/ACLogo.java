/*
 * Supplies the aclogo.png image, loaded through ResourceLoader relative to ACLogo, as an Image or
 * wrapped as a Swing Icon; each call loads the file again.
 */
package com.quadalix.resources;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ACLogo {
  // ACLogo ////////////////////////////////////////////////////////////////////
  private static final String NAME = "aclogo.png";
  
  // getImage //////////////////////////////////////////////////////////////////
  public static Image getImage() {
    ResourceLoader loader = new ResourceLoader(ACLogo.class);
    BufferedImage image = null;
    
    try {
      image = loader.loadImage(NAME);
    }
    catch (IOException exception) {
      // A failed load is only reported on standard error, so the method returns null instead of
      // throwing.
      System.err.println(exception);
    }
    
    return image;
  }
  
  // getIcon ///////////////////////////////////////////////////////////////////
  public static Icon getIcon() {
    return new ImageIcon(getImage());
  }
}
