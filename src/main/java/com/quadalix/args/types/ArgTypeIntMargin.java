/*
 * Parses a four-part margin, top,right,bottom,left, of non-negative integers into a Margin. The
 * private parseMargin does the splitting and checks, reporting any failure with one localized
 * value message; verify calls it just to throw, and getTypeValue returns the Margin with the
 * checked exception rewrapped as IllegalArgumentException.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeIntMargin extends ArgType {
// types ======================================================================
    public static class Margin {
        public int top;
        public int right;
        public int bottom;
        public int left;
    }
    
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeIntMargin.class);
    
// singleton interface ========================================================
    public static final ArgTypeIntMargin INSTANCE = new ArgTypeIntMargin();
    
// constructors ===============================================================    
    private ArgTypeIntMargin() {
        super(res.getString("name"));
    }    
    
// implementation =============================================================
    private static Margin parseMargin(String value) throws ArgValueException {
        Margin margin = new Margin();
        // Tokens are read in top, right, bottom, left order; split drops trailing empty pieces, so
        // "1,2,3,4," still has four tokens, while "1,2,3" is rejected.
        String tokens[] = value.split(",");
        if (tokens.length != 4) {            
            throw new ArgValueException(res.getString("value.exception", value));
        }
                
        try {
            // parseInt does not trim, so "1, 2, 3, 4" fails on the space before 2.
            margin.top = Integer.parseInt(tokens[0]);
            margin.right = Integer.parseInt(tokens[1]);
            margin.bottom = Integer.parseInt(tokens[2]);
            margin.left = Integer.parseInt(tokens[3]);
            // A negative side is turned into a NumberFormatException so it lands in the same catch
            // and gets the same message as a non-number: "0,-1,0,0" and "0,a,0,0" fail alike.
            if (margin.top < 0 || 
                margin.right < 0 ||
                margin.bottom < 0 ||
                margin.left < 0) {
                throw new NumberFormatException();
            }
            return margin;
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(
                res.getString("value.exception", value));
        }
    }
    
// ArgType overrides ==========================================================        
    @Override
    public void verify(String value) throws ArgValueException {
        parseMargin(value);
    }
    
// implementation =============================================================    
    public static Margin getTypeValue(String value) {
        try {
            return parseMargin(value);
        }
        catch (ArgValueException exception) {
            throw new IllegalArgumentException(exception.getMessage());
        }
    }
}
