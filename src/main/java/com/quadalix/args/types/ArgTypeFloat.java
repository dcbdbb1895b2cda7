/*
 * Validates and converts floating-point arguments with Float.parseFloat: verify discards the
 * parsed number and only maps a NumberFormatException to a localized ArgValueException, while
 * getTypeValue returns the float and reports the same message as an IllegalArgumentException.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeFloat extends ArgType {
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeFloat.class);
    
// singleton interface ========================================================
    public static final ArgTypeFloat INSTANCE = new ArgTypeFloat();
    
// constructors ===============================================================    
    private ArgTypeFloat() {
        super(res.getString("name"));
    }

// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as "NaN",
            // "Infinity", "1e3" and a trailing "f", so all of these pass verification.
            Float.parseFloat(value);
        }
        catch (NumberFormatException exception) {
            throw 
                new ArgValueException(res.getString("value.exception", value));
        }
    }
    
// implementation =============================================================
    public static float getTypeValue(String value) {
        try {
            return Float.parseFloat(value);
        }
        catch (NumberFormatException exception) {
            throw new IllegalArgumentException(
                res.getString("value.exception", value));
        }
    }
}
