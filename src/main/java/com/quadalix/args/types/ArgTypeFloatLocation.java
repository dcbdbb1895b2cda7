/*
 * Parses an x,y pair of floats into a Location. The package-level parseLocation does all the work,
 * splitting on a comma and parsing each half, with a separate localized message for a bad shape, a
 * bad x and a bad y; verify runs it only to surface an ArgValueException, and getTypeValue returns
 * its result with the failure rewrapped as IllegalArgumentException. The protected name-taking
 * constructor lets a subclass reuse this parsing under its own displayed name.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class ArgTypeFloatLocation extends ArgType {
// resources ==================================================================
    private static Resources res = 
        new BundleResources(ArgTypeFloatLocation.class);
    
// constants ==================================================================
    private static final String SEPARATOR_REGEX = ",";

// types ======================================================================
    public static class Location {
        public float x;
        public float y;
        
        @Override
        public String toString() {
            // Float concatenation prints at least one decimal place, so x=1, y=2.5 gives
            // "1.0,2.5", which parseLocation reads back to the same values.
            return x + "," + y;
        }
    }
    
// singleton interface ========================================================
    public static final ArgTypeFloatLocation INSTANCE = 
        new ArgTypeFloatLocation();
    
// constructors ===============================================================
    protected ArgTypeFloatLocation(String name) {
        super(name);
    }
       
    protected ArgTypeFloatLocation() {
        this(res.getString("name"));
    }
    
// validation =================================================================
    static Location parseLocation(String value) throws ArgValueException {
        if (value == null) {
            throw new ArgValueException(res.getString("value.exception", 
                value));
        }
        
        // split into coordinates
        String[] coords = value.split(SEPARATOR_REGEX);
        // String.split drops trailing empty pieces, so "1,2," still yields two coords and passes,
        // while "1,2,3" gives three and is rejected here.
        if (coords.length != 2) {
            throw new ArgValueException(res.getString("value.exception", 
                value));
        }
        
        Location location = new Location();
        
        // x
        try {
            // parseFloat trims whitespace, so " 1.5 , 2" is accepted as x=1.5, y=2.0.
            location.x = Float.parseFloat(coords[0]);
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(res.getString("x.exception", value));
        }

        // y
        try {
            location.y = Float.parseFloat(coords[1]);
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(res.getString("y.exception", value));
        }
        
        return location;
    }
    
// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        parseLocation(value);
    }
    
// implementation =============================================================
    public static Location getTypeValue(String value) {
        try {
            return parseLocation(value);
        }
        catch (ArgValueException exception) {
            throw new IllegalArgumentException(exception.getMessage());
        }
    }
}
