/*
 * Validates a flag argument whose only accepted values are the exact strings yes and no, rejecting
 * anything else with a localized ArgValueException. Unlike the other types here, it passes true as
 * a second constructor argument to ArgType, and it offers no converter to a Java value.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeFlag extends ArgType {
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeFlag.class);
    
// values =====================================================================
    public static final String NO  = "no";
    public static final String YES = "yes";
    
// singleton interface ========================================================
    public static final ArgTypeFlag INSTANCE = new ArgTypeFlag();
    
// constructors ===============================================================    
    private ArgTypeFlag() {
        super(res.getString("name"), true);
    }

// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        // equals is called on the argument itself and compares exactly, so "Yes" or "YES" fails
        // both tests and is rejected.
        if (value.equals(YES)) {
            return;
        }
        else if (value.equals(NO)) {
            return;
        }
        
        throw new ArgValueException(res.getString("value.exception", value));
    }
}
