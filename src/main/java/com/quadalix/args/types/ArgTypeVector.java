/*
 * Validates and converts a three-component float vector written as x;y;z. verify and getTypeValue
 * repeat the same steps: splitting on semicolons, requiring exactly three pieces and parsing each
 * with Float.parseFloat. Every failure uses one localized message, raised as ArgValueException by
 * verify and as IllegalArgumentException by getTypeValue, which also fills and returns a new
 * Vector.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeVector extends ArgType {
// types ======================================================================    
    public static class Vector {
        public float x;
        public float y;
        public float z;
    }
    
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeVector.class);
    
// singleton interface ========================================================
    public static final ArgTypeVector INSTANCE = new ArgTypeVector();
    
// constructor ================================================================    
    private ArgTypeVector() {
        super(res.getString("name"));
    }
    
// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        // split into coordinates
        String[] coords = value.split(";");
        // split drops trailing empty pieces, so "1;2;3;" still counts as three, while "1;;3" keeps
        // an empty middle piece that then fails parseFloat.
        if (coords.length != 3) {
            throw new ArgValueException(res.getString("value.exception", value));
        }
        
        // x
        try {
            // parseFloat trims whitespace, so "1; 2 ;3" is accepted.
            Float.parseFloat(coords[0]);
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(res.getString("value.exception", value));
        }
        
        // y
        try {
            Float.parseFloat(coords[1]);
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(res.getString("value.exception", value));
        }
        
        // z
        try {
            Float.parseFloat(coords[2]);
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(res.getString("value.exception", value));
        }
    }
    
// implementation =============================================================
    public static Vector getTypeValue(String value) {
        // split into coordinates
        String[] coords = value.split(";");
        if (coords.length != 3) {
            throw new IllegalArgumentException(
                res.getString("value.exception", value));
        }
        
        Vector vector = new Vector();
        
        // x, y and z
        try {
            // All three components are parsed in one try, so the message does not say which one
            // failed, in line with verify's single message.
            vector.x = Float.parseFloat(coords[0]);
            vector.y = Float.parseFloat(coords[1]);
            vector.z = Float.parseFloat(coords[2]);
        }
        catch (NumberFormatException exception) {
            throw new IllegalArgumentException(
                res.getString("value.exception", value));
        }
        
        return vector;
    }
}
