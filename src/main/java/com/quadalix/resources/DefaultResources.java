/*
 * Leaves plain key lookup to subclasses and builds the varargs getString on it, filling
 * placeholders {0}, {1}, ... in argument order.
 */
package com.quadalix.resources;

public abstract class DefaultResources implements Resources {
  protected static String replace(String string,int number,String arg) {
    String key = "{" + number + "}";
    
    // Only the first {n} is replaced, so a repeated placeholder stays literal; a missing one
    // leaves the string unchanged.
    int index = string.indexOf(key);
    if (index != -1) {
      string =
        string.substring(0,index) + 
        arg + 
        string.substring(index + key.length());
    } 
    
    return string;
  }
 
  // getString ////////////////////////////////////////////////////////////////
  @Override
  public String getString(String key,String...args) {
    String string = getString(key);
    for (int i=0;i<args.length;i++) {
      string = replace(string,i,args[i]);
    }

    return string;
  }
  
  @Override
  public abstract String getString(String key);
}
