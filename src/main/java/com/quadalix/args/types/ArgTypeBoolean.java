/*
 * Checks and converts a boolean argument string: a private parse method compares the value exactly
 * against the accepted false and true spellings and raises ArgValueException for anything else.
 * verify calls parse only so that it throws, while the static getTypeValue returns the parsed
 * result and rewraps the checked exception as an IllegalArgumentException with the same message.
 * The single shared instance is built when the class loads and takes its displayed name from the
 * resource bundle.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeBoolean extends ArgType {
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeBoolean.class);
    
// constants ==================================================================    
    private static final String[] FALSE_VALUES = {
        "false",
    };
    private static final String[] TRUE_VALUES = {
        "true",
    };
    
// singleton interface ========================================================
    public static final ArgTypeBoolean INSTANCE = new ArgTypeBoolean();
    
// constructors ===============================================================    
    private ArgTypeBoolean() {
        super(res.getString("name"));
    }    
    
// parsing ====================================================================
    private static boolean parse(String value) throws ArgValueException {
        // false is default value
        boolean rc = false;
        
        // assume it is false value
        rc = false;
        // Matching is exact and case-sensitive, so "False" or " false" fails both loops and
        // reaches the throw; a null value matches neither list either and ends in the same
        // localized exception.
        for (String falseValue:FALSE_VALUES) {
            if (falseValue.equals(value)) {
                return  rc;
            }                
        }
        
        // assume it is true value
        rc = true;
        // rc is reassigned before each loop so that returning it reports which list matched: a hit
        // here returns true, and a hit in the earlier loop returned false.
        for (String trueValue:TRUE_VALUES) {
            if (trueValue.equals(value)) {
                return  rc;
            }                
        }
        
        // invalid value
        throw new ArgValueException(res.getString("value.exception", value));
    }

// ArgType overrides ==========================================================        
    @Override
    public void verify(String value) throws ArgValueException {
        parse(value);
    }
    
// implementation =============================================================    
    public static boolean getTypeValue(String value) {
        try {
            return parse(value);
        }
        catch (ArgValueException exception) {
            // Rewraps as an unchecked exception, keeping the localized message, so getTypeValue
            // declares no checked exception.
            throw new IllegalArgumentException(exception.getMessage());
        }
    }
}
