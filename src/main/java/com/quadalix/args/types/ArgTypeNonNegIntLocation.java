/*
 * Narrows ArgTypeIntLocation to x,y pairs in which neither coordinate is negative. Both verify and
 * getTypeValue first run the inherited parseLocation, whose errors carry the parent's messages,
 * then verifyNonNegative, whose error uses this class's own bundle and the location's text. The
 * static getTypeValue here hides, rather than overrides, the parent's, so the sign check applies
 * only when it is called through this class.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeNonNegIntLocation extends ArgTypeIntLocation {
// resources ==================================================================
    private static Resources res = 
        new BundleResources(ArgTypeNonNegIntLocation.class);
    
// singleton interface ========================================================
    public static final ArgTypeNonNegIntLocation INSTANCE =
        new ArgTypeNonNegIntLocation();
    
// constructors ===============================================================
    private ArgTypeNonNegIntLocation() {
        super(res.getString("name"));
    }
    
// validation =================================================================
    private static void verifyNonNegative(Location location) 
        throws ArgValueException {
        // Zero is allowed: "0,5" passes, while "-1,5" fails with a message built from the text
        // "-1,5".
        if (location.x < 0 || location.y < 0) {
            throw new ArgValueException(res.getString("neg.coord", 
                location.toString()));
        }
    }
    
// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        Location location = parseLocation(value);
        verifyNonNegative(location);
    }
    
// implementation =============================================================
    public static Location getTypeValue(String value) {
        try {
            Location location = parseLocation(value);
            verifyNonNegative(location);            
            return location;
        }
        catch (ArgValueException exception) {
            throw new IllegalArgumentException(exception.getMessage());
        }
    }
}
