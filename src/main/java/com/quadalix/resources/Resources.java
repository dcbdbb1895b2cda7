/*
 * Contract for text lookup by key, plain or with placeholder arguments.
 */
package com.quadalix.resources;

public interface Resources {
  abstract String getString(String key);
  abstract String getString(String key,String...args); 
}
