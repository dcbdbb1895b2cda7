/*
 * Holds named settings in four separate maps, one each for booleans, chars, ints and strings, so
 * the same key can exist under several types at once. Each type has put, has, get, remove and
 * key-listing methods, all synchronized on the instance, and removeProperties clears keys by
 * prefix across all four maps. StatePropertiesIO locks the same instance while saving, so the maps
 * do not change during a save.
 */
package com.quadalix.bubbleunblock.state;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class StateProperties implements Serializable {
    // ----------------------------------------------------------------------------
    // Constants
    // ----------------------------------------------------------------------------
    public static final String SPECIAL_PREFIX = ".";
    
    // ----------------------------------------------------------------------------
    // Properties fields
    // ----------------------------------------------------------------------------
    private Map<String, Boolean> boolProps;
    private Map<String, Character> charProps;
    private Map<String, Integer> intProps;
    private Map<String, String> strProps;
    
    // ----------------------------------------------------------------------------
    // Constructors and finalizers
    // ----------------------------------------------------------------------------
    public StateProperties() {
        // The maps are HashMaps, so the key iteration order used by toString and StatePropertiesIO
        // follows hashing, not insertion.
        boolProps = new HashMap<String, Boolean>();
        charProps = new HashMap<String, Character>();
        intProps = new HashMap<String, Integer>();
        strProps = new HashMap<String, String>();
    }
    
    // ----------------------------------------------------------------------------
    // Boolean property methods
    // ----------------------------------------------------------------------------
    public synchronized void putBoolean(String key, boolean value) {
        boolProps.put(key, new Boolean(value));
    }
    
    public synchronized boolean hasBoolean(String key) {
        return boolProps.containsKey(key);
    }
    
    /**
     * Returns null when the key is absent.
     */
    public synchronized Boolean getBoolean(String key) {
        return boolProps.get(key);
    }
    
    /**
     * Returns defaultValue only when the key is missing; a present key returns its stored value.
     * The nested hasBoolean and getBoolean calls re-enter the same lock, which Java allows.
     */
    public synchronized Boolean getBoolean(String key, boolean defaultValue) {
        if (!hasBoolean(key)) {
            return defaultValue;
        }
        
        return getBoolean(key);
    }
    
    public synchronized void removeBoolean(String key) {
        boolProps.remove(key);
    }
    
    /**
     * The returned set is the map's live key view, so it reflects later puts and removes and is
     * iterated outside this lock unless the caller synchronizes on this object, as
     * StatePropertiesIO.save does.
     */
    public synchronized Set<String> getBooleanKeys() {
        return boolProps.keySet();
    }
    
    // ----------------------------------------------------------------------------
    // Char property methods
    // ----------------------------------------------------------------------------
    public synchronized void putChar(String key, char value) {
        charProps.put(key, new Character(value));
    }
    
    public synchronized boolean hasChar(String key) {
        return charProps.containsKey(key);
    }
    
    public synchronized Character getChar(String key) {
        return charProps.get(key);
    }
    
    public synchronized void removeChar(String key) {
        charProps.remove(key);
    }
    
    public synchronized Set<String> getCharKeys() {
        return charProps.keySet();
    }
    
    // ----------------------------------------------------------------------------
    // Integer property methods
    // ----------------------------------------------------------------------------
    public synchronized void putInt(String key, int value) {
        intProps.put(key, new Integer(value));
    }
    
    public synchronized boolean hasInt(String key) {
        return intProps.containsKey(key);
    }
    
    public synchronized Integer getInt(String key) {
        return intProps.get(key);
    }
    
    /**
     * Falls back to defaultValue when the key is missing or maps to null; otherwise unboxes the
     * stored Integer. Example: after putInt("moves", 7), getInt("moves", -1) gives 7 and
     * getInt("time", -1) gives -1.
     */
    public synchronized int getInt(String key, int defaultValue) {
        if(hasInt(key) == false || (intProps.get(key) == null))
            return defaultValue;
        
        return intProps.get(key).intValue();
    }

    public synchronized void removeInt(String key) {
        intProps.remove(key);
    }
    
    public synchronized Set<String> getIntKeys() {
        return intProps.keySet();
    }
    
    // ----------------------------------------------------------------------------
    // String property methods
    // ----------------------------------------------------------------------------
    public synchronized void putString(String key, String value) {
        // Unlike the other put methods, value may be null here, and hasString then reports true
        // while getString returns null.
        strProps.put(key, value);
    }
    
    public synchronized boolean hasString(String key) {
        return strProps.containsKey(key);
    }
    
    public synchronized String getString(String key) {
        return strProps.get(key);
    }
    
    public synchronized void removeString(String key) {
        strProps.remove(key);
    }
    
    public synchronized Set<String> getStringKeys() {
        return strProps.keySet();
    }
    
    // ----------------------------------------------------------------------------
    // General property methods
    // ----------------------------------------------------------------------------
    private void remove(Map<String, ?> props, String prefix) {
        // removes one matching key per pass so that the key set is not
        // modified while it is being iterated
        String key = null;
        // Each pass restarts the scan, so removing n matching keys takes n+1 scans; the final scan
        // finds nothing and ends the loop.
        while(true) {
            key = null;
            for (String k:props.keySet()) {
                // Matching is a plain startsWith test, so prefix "level.2" removes "level.2.moves"
                // and also "level.20".
                if (k.startsWith(prefix)) {
                    key = k;
                    break;
                }
            }
            
            // found none
            if (key == null) {
                break;
            }
            
            // remove
            props.remove(key);
        }
    }
    
    /**
     * Clears matching keys from all four maps under the instance lock taken here; remove itself is
     * unsynchronized and only called from this method.
     */
    public synchronized void removeProperties(String prefix) {
        remove(boolProps, prefix);
        remove(charProps, prefix);
        remove(intProps, prefix);
        remove(strProps, prefix);
    }
    
    // ----------------------------------------------------------------------------
    // Object methods
    // ----------------------------------------------------------------------------
    @Override
    public synchronized String toString() {
        // Output lists chars, then booleans, ints and strings, one line per entry such as "[char]
        // k=x"; the int and string tags get a leading space to line up with the six-character char
        // and bool tags.
        StringBuilder str = new StringBuilder();
        // chars
        for (Map.Entry<String, Character> entry:charProps.entrySet()) {
            str.append("[char] " + entry.getKey() + "=" + entry.getValue());
            str.append("\n");
        }
        // booleans
        for (Map.Entry<String, Boolean> entry:boolProps.entrySet()) {
            str.append("[bool] " + entry.getKey() + "=" + entry.getValue());
            str.append("\n");
        }
        // integers
        for (Map.Entry<String, Integer> entry:intProps.entrySet()) {
            str.append(" [int] " + entry.getKey() + "=" + entry.getValue());
            str.append("\n");
        }
        // strings
        for (Map.Entry<String, String> entry:strProps.entrySet()) {
            str.append(" [str] " + entry.getKey() + "=" + entry.getValue());
            str.append("\n");
        }
        
        return str.toString();
    }
}
