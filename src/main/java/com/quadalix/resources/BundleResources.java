package com.quadalix.resources;

import java.util.ResourceBundle;

/**
 * Resolves string keys from one ResourceBundle, chosen once at construction.
 */
public class BundleResources extends DefaultResources {
  // BundleResources //////////////////////////////////////////////////////////
  /**
   * A {@link ResourceBundle} containing application resources.
   */
  private ResourceBundle bundle;
  
  // BundleResources //////////////////////////////////////////////////////////
  /**
   * Constructor
   * 
   * @param baseName The fully qualified class name for this resource.
   */
  public BundleResources(String baseName) {
    // Throws MissingResourceException at construction if the bundle cannot be found.
    bundle = ResourceBundle.getBundle(baseName);
  }
  
  // BundleResources //////////////////////////////////////////////////////////
  /**
   * Constructor
   * 
   * @param packageName The package for this resource.
   * @param baseName The resource base name.
   */
  public BundleResources(String packageName,String baseName) {
    this(packageName + "." + baseName);
  }

  // BundleResources //////////////////////////////////////////////////////////
  /**
   * Constructor
   * 
   * @param clazz The Java class for this resource.
   */
  @SuppressWarnings("rawtypes")
  public BundleResources(Class clazz) {
    // For Template.class this resolves "com.quadalix.template.resources.Template", a resources
    // subpackage named after the class.
    this(clazz.getPackage().getName() + ".resources",clazz.getSimpleName());
  }

  // getString ////////////////////////////////////////////////////////////////
  /**
   * Gets resource String for a key.
   * 
   * @param key The key of the String resource.
   * @return The resource String.
   */
  @Override
  public String getString(String key) {
    return bundle.getString(key);
  }
}
