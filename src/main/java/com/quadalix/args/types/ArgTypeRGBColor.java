/*
 * Validates and converts a color written as six hex digits, two each for red, green and blue.
 * verifyRGBColor checks the length and that hexValue accepts every character; verify only runs
 * that check, while getTypeValue runs it, rewraps a failure as IllegalArgumentException, then
 * combines digit pairs into 0 to 255 channel values of a new RGBColor. BLACK and WHITE are
 * ready-made colors at both ends of that range.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeRGBColor extends ArgType {
// types ======================================================================
    public static class RGBColor {
        public int r;
        public int g;
        public int b;
        
        public RGBColor() {            
        }
        
        public RGBColor(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
        }
    }
    
// constants ==================================================================
    public static final RGBColor BLACK = new RGBColor();
    /**
     * BLACK gets the int default of 0 per channel from the empty constructor; WHITE sets each
     * channel to 255, the largest two-digit hex value.
     */
    public static final RGBColor WHITE = new RGBColor(255, 255, 255);
    
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeRGBColor.class);
    
// singleton interface ========================================================
    public static final ArgTypeRGBColor INSTANCE = new ArgTypeRGBColor();
    
// constructors ===============================================================    
    private ArgTypeRGBColor() {
        super(res.getString("name"));
    }

// conversion =================================================================    
    private static int hexValue(char ch) {
        // Returns the digit's value from 0 to 15, accepting letters in either case, or -1 for any
        // other character as the signal verifyRGBColor tests for.
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        else if (ch >= 'a' && ch <= 'f') {
            return ch - 'a' + 10;
        }
        else if (ch >= 'A' && ch <= 'F') {
            return ch - 'A' + 10;
        }
        
        return -1;
    }
    
    private static void verifyRGBColor(String value) throws ArgValueException {
        // 6 characters
        if (value.length() != 6) {
            // No leading # or 0x is allowed: "#FF8000" has seven characters and fails this length
            // test.
            throw new ArgValueException(res.getString("value.exception", value));
        }
        
        // hex 
        for (int index=0; index<6; index++) {
            if (hexValue(value.charAt(index)) == -1) {
                throw
                    new ArgValueException(
                        res.getString("value.exception", value));
            }
        }        
    }
        
// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        verifyRGBColor(value);
    }
    
// implementation =============================================================
    public static RGBColor getTypeValue(String value) {
        try {
            verifyRGBColor(value);
        }
        catch (ArgValueException exception) {
            throw new IllegalArgumentException(exception.getMessage());
        }
        
        // Each channel is the high digit times 16 plus the low digit: "FF8000" gives r = 15*16+15
        // = 255, g = 8*16+0 = 128 and b = 0.
        RGBColor color = new RGBColor();
        
        // r, g and b
        color.r = hexValue(value.charAt(0)) * 16 + hexValue(value.charAt(1));
        color.g = hexValue(value.charAt(2)) * 16 + hexValue(value.charAt(3));
        color.b = hexValue(value.charAt(4)) * 16 + hexValue(value.charAt(5));
        
        return color;
    }
}
