/*
 * Validates and converts a strictly positive int argument. verify parses with Integer.parseInt and
 * throws NumberFormatException itself for zero or less, so bad text and a non-positive number
 * share one catch and one localized ArgValueException. getTypeValue parses and turns a parse
 * failure into an IllegalArgumentException with that message.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypePosInt extends ArgType {
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypePosInt.class);
    
// singleton interface ========================================================
    public static final ArgTypePosInt INSTANCE = new ArgTypePosInt();
    
// constructors ===============================================================    
    private ArgTypePosInt() {
        super(res.getString("name"));
    }

// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        try {
            int number = Integer.parseInt(value);
            // Zero is rejected here, unlike the non-negative type: "0" and "-5" fail, while "1"
            // passes.
            if (number <= 0) {
                throw new NumberFormatException();
            }
        }
        catch (NumberFormatException exception) {
            throw 
                new ArgValueException(res.getString("value.exception", value));
        }
    }
    
// implementation =============================================================
    public static int getTypeValue(String value) {
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException exception) {
            throw new IllegalArgumentException(
                res.getString("value.exception", value));
        }
    }
}
