/*
 * Defines the free-form text argument type: it carries only a localized display name, and its
 * verify accepts every value, null included, without throwing. No converter is offered, so callers
 * use the string as given.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeString extends ArgType {
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeString.class);
    
// singleton interface ========================================================    
    public static final ArgTypeString INSTANCE = new ArgTypeString();
    
// constructors ===============================================================    
    private ArgTypeString() {
        // The name comes from this class's resource bundle under the name key, as with the other
        // types.
        super(res.getString("name"));
    }
    
// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        // nothing to verify
    }
}
