/*
 * Validates and converts a non-negative int argument. verify parses with Integer.parseInt and, for
 * a negative result, throws NumberFormatException itself, so that both a malformed and a negative
 * value reach one catch and give the same localized ArgValueException. getTypeValue parses and
 * maps a parse failure to an IllegalArgumentException with that message.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeNonNegInt extends ArgType {
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeNonNegInt.class);
    
// singleton interface ========================================================
    public static final ArgTypeNonNegInt INSTANCE = new ArgTypeNonNegInt();
    
// constructors ===============================================================    
    private ArgTypeNonNegInt() {
        super(res.getString("name"));
    }

// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        try {
            // Zero passes; "-1" parses but is rejected just below, while "2147483648" fails inside
            // parseInt from overflow.
            int number = Integer.parseInt(value);
            if (number < 0) {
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
