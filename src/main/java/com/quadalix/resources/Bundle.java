package com.quadalix.resources;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

/**
 * A class for managing application resources in a bundle (a properties file for
 * text resources representing Strings).
 * 
 */
public class Bundle {
  // Bundle ////////////////////////////////////////////////////////////////////
  /**
   * {@link ResourceBundle} containing application resources.
   */
  private ResourceBundle bundle;
 
  // Bundle ////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
   * 
   * @param baseName The fully qualified class name for this resource.
   */
  public Bundle(String baseName) {
    // Throws MissingResourceException if no bundle exists for baseName, so a bad name fails at
    // construction.
    bundle = ResourceBundle.getBundle(baseName);
  }
  
  // getString /////////////////////////////////////////////////////////////////
  /**
   * Gets resource String for a key.
   * 
   * @param key The key of the String resource.
   * @return The resource String.
   */
  public String getString(String key) {
    // Throws MissingResourceException when the key is absent.
    return bundle.getString(key);
  }

  // replace ///////////////////////////////////////////////////////////////////
  /**
   * Replaces a {<number>} argument in a message.
   * 
   * @param string The message.
   * @param number The argument number.
   * @param arg The argument.
   * @return The string with the replacement.
   */
  private static String replace(String string,int number,String arg) {
    String key = "{" + number + "}";
    
    // Only the first occurrence of the placeholder is replaced; later copies stay in the message.
    int index = string.indexOf(key);
    if (index != -1) {
      string =
        string.substring(0, index) + 
        arg + 
        string.substring(index + key.length());
    } 
    
    return string;
  }
  
  /**
   * Replaces {0} with a given String.
   * 
   * @param string The message containing the placeholder.
   * @param arg0 The String which replaces {0}.
   * @return The message with replacement.
   */
  public String replace(String string,String arg0) {
    return replace(string,0,arg0);
  }
  
  /**
   * Replaces {0} with a given character.
   * 
   * @param string The message containing the placeholder.
   * @param arg0 The character which replaces {0}.
   * @return The message with replacement.
   */
  public String replace(String string,char arg0) {
    // The char is wrapped in a one-character String so it goes through the same replacement path.
    return replace(string,0,new String(new char[] { arg0 }));
  }
  
  /**
   * Replaces {0} and {1} with a given Strings.
   * 
   * @param string The message containing the placeholders.
   * @param arg0 The String which replaces {0}.
   * @param arg1 The String which replaces {1}
   * @return The message with replacement.
   */
  public String replace(String string,String arg0,String arg1) {
    // Replacements run in order, so text in arg0 that contains "{1}" is itself replaced by arg1.
    return replace(replace(string,0,arg0),1,arg1);
  }
  
  /**
   * Replaces {0}, {1} and {2} with a given Strings.
   * 
   * @param string The message containing the placeholders.
   * @param arg0 The String which replaces {0}.
   * @param arg1 The String which replaces {1}
   * @param arg2 The String which replaces {2}
   * @return The message with replacement.
   */
  public String replace(String string,String arg0,String arg1,String arg2) {
    // Same ordering as above: {0} first, then {1}, then {2}, each on the result of the previous
    // step.
    return replace(replace(replace(string,0,arg0),1,arg1),2,arg2);
  }
  
  // getString /////////////////////////////////////////////////////////////////
  /**
   * Gets string with {0} place holder replaced with arg0.
   * 
   * @param key The key of the message.
   * @param arg0 The String replacing {0} placeholder.  
   * @return The message with the replaced placeholder.
   */
  public String getString(String key,String arg0) {
    return replace(getString(key),arg0);
  }
  
  /**
   * Gets string with {0} place holder replaced with arg0.
   * 
   * @param key The key of the message.
   * @param arg0 The character replacing {0} placeholder.  
   * @return The message with the replaced placeholder.
   */
  public String getString(String key,char arg0) {
    return replace(getString(key),arg0);
  }
  
  /**
   * Gets string with {0}, {1} place holders replaced with arg0, arg1.
   * 
   * @param key The key of the message.
   * @param arg0 The String replacing {0} placeholder.
   * @param arg1 The String replacing {1} placeholder. 
   * @return The message with the replaced placeholder.
   */
  public String getString(String key,String arg0,String arg1) {
    return replace(getString(key),arg0,arg1);
  }
  
  /**
   * Gets string with {0}, {1}, {2} place holders replaced with arg0, arg1,
   * arg2.
   * 
   * @param key The key of the message.
   * @param arg0 The String replacing {0} placeholder.
   * @param arg1 The String replacing {1} placeholder. 
   * @param arg2 The String replacing {2} placeholder. 
   * @return The message with the replaced placeholder.
   */
  public String getString(String key,String arg0,String arg1,String arg2) {
    return replace(getString(key),arg0,arg1,arg2);
  }
  
  // getKeys ///////////////////////////////////////////////////////////////////
  /**
   * Gets the keys in the bundle.
   * 
   * @return The keys in the bundle.
   */
  public List<String> getKeys() {
    // The Enumeration is copied into a new list, so callers can iterate it more than once or
    // change it.
    Enumeration<String> keys = bundle.getKeys();
    
    List<String> keyList = new ArrayList<String>();
    while (keys.hasMoreElements()) {
      keyList.add(keys.nextElement());
    }
    
    return keyList;
  }
  
  // loadImage /////////////////////////////////////////////////////////////////
  /**
   * Loads image.
   * 
   * @param component The component for which the image is tracked.
   * @param url local or Internet URL to the image file.
   * @return The image.
   */
  public static Image loadImage(Component component,URL url) {
    // A null URL gives null at once instead of reaching the toolkit.
    if (url == null) {
      return null;
    }
        
    // The tracker only serves to block until the image is fully loaded, so callers get a complete
    // image rather than one still loading.
    MediaTracker mediaTracker = new MediaTracker(component);
    
    Image image = Toolkit.getDefaultToolkit().getImage(url);
    // All images share tracker ID 1, and waitForAll waits for every ID anyway.
    mediaTracker.addImage(image,1);
   
    try {
      // Blocks the calling thread until loading finishes or fails.
      mediaTracker.waitForAll();
    }
    catch (InterruptedException ex) {
      // The caller's thread keeps its interrupt status.
      Thread.currentThread().interrupt();
    }
    
    return image;
  }
}
