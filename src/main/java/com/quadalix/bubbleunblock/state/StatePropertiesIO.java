/*
 * Copies a StateProperties into SharedPreferences and back. Each property is stored directly under
 * its own key, and for each type a count key and numbered index keys record which keys belong to
 * it, so load can find them again. save writes booleans, ints, chars and strings in that order
 * while holding the lock on props, then commits once.
 */
package com.quadalix.bubbleunblock.state;

import android.content.SharedPreferences;

public class StatePropertiesIO {
    /**
     * Example: ints a=1 and b=2 are saved as .int.size=2, .int.0=a, a=1, .int.1=b, b=2, with the
     * index order set by map iteration.
     */
    private static final String BOOLEAN_SIZE = ".boolean.size";
    private static final String BOOLEAN_KEY = ".boolean.";
    private static final String CHAR_SIZE = ".char.size";
    private static final String CHAR_KEY = ".char.";
    private static final String INT_SIZE = ".int.size";
    private static final String INT_KEY = ".int.";
    private static final String STR_SIZE = ".str.size";
    private static final String STR_KEY = ".str.";
            
    
    public static void save(StateProperties props,
            SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        
        // Holding the props lock keeps each count equal to the number of index keys written after
        // it.
        synchronized(props) {
            // booleans
            editor.putInt(BOOLEAN_SIZE, props.getBooleanKeys().size());
            int index = 0;
            for(String key:props.getBooleanKeys()) {
                editor.putString(BOOLEAN_KEY + index, key);
                ++index;
                editor.putBoolean(key, props.getBoolean(key));
            }
            // integers
            editor.putInt(INT_SIZE, props.getIntKeys().size());
            index = 0;
            for(String key:props.getIntKeys()) {
                editor.putString(INT_KEY + index, key);
                ++index;
                editor.putInt(key, props.getInt(key));                
            }
            // chars
            editor.putInt(CHAR_SIZE, props.getCharKeys().size());
            index = 0;
            for(String key:props.getCharKeys()) {
                editor.putString(CHAR_KEY + index, key);
                ++index;
                // Chars are stored as one-character strings, and load reads them back with
                // charAt(0).
                editor.putString(key, "" + props.getChar(key));                
            }
            // strings
            editor.putInt(STR_SIZE, props.getStringKeys().size());
            index = 0;
            for(String key:props.getStringKeys()) {
                editor.putString(STR_KEY + index, key);
                ++index;
                editor.putString(key, props.getString(key));                
            }            

        }
        
        editor.commit();
    }

    public static StateProperties load(SharedPreferences preferences) {
        StateProperties props = new StateProperties();
        
        // booleans
        int size = preferences.getInt(BOOLEAN_SIZE, 0);
        for(int i = 0; i < size; ++i) {
            String key = preferences.getString(BOOLEAN_KEY + i, null);
            // Missing values fall back to false here and to 0 for ints below.
            props.putBoolean(key, preferences.getBoolean(key, false));
        }
        
        // integers
        size = preferences.getInt(INT_SIZE, 0);
        for(int i = 0; i < size; ++i) {
            String key = preferences.getString(INT_KEY + i, null);
            props.putInt(key, preferences.getInt(key, 0));
        }
        
        // chars
        size = preferences.getInt(CHAR_SIZE, 0);
        for(int i = 0; i < size; ++i) {
            String key = preferences.getString(CHAR_KEY + i, null);
            String strVal = preferences.getString(key, null);
            props.putChar(key, strVal.charAt(0));
        }
        
        // strings
        size = preferences.getInt(STR_SIZE, 0);
        for(int i = 0; i < size; ++i) {
            String key = preferences.getString(STR_KEY + i, null);
            props.putString(key, preferences.getString(key, ""));
        }
        
        return props;
    }
}
