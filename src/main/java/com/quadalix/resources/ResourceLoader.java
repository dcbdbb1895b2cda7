package com.quadalix.resources;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Loads resources that lie next to a class on the class path.
 */
public class ResourceLoader {
  // ResourceLoader ////////////////////////////////////////////////////////////
  private Class<?> clazz;
  
  // ResourceLoader ////////////////////////////////////////////////////////////
  /**
   * Constructor.
   * 
   * @param clazz The class whose package holds the resources.
   */
  public ResourceLoader(Class<?> clazz) {
    this.clazz = clazz;
  }
  
  // loadImage /////////////////////////////////////////////////////////////////
  /**
   * Loads an image.
   * 
   * @param name The resource name, relative to the class.
   * @return The image.
   * @throws IOException If the resource is missing or is not an image.
   */
  public BufferedImage loadImage(String name) throws IOException {
    InputStream input = clazz.getResourceAsStream(name);
    if (input == null) {
      throw new IOException("Resource not found: " + name);
    }
    
    try {
      BufferedImage image = ImageIO.read(input);
      if (image == null) {
        throw new IOException("Not an image: " + name);
      }
      return image;
    }
    finally {
      input.close();
    }
  }
}
