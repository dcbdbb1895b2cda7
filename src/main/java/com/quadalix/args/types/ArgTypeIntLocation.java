/*
 * Parses an x,y pair of possibly negative decimal integers into a Location. parseLocation rejects
 * null, matches the whole string against a signed-integer regex and parses each group, using
 * separate localized messages for the shape, x and y; verify and getTypeValue both delegate to it,
 * the latter rewrapping failures as IllegalArgumentException. The protected constructors and the
 * package-level parseLocation let a subclass in this package add checks under its own name.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArgTypeIntLocation extends ArgType {
// resources ==================================================================
    private static Resources res = new BundleResources(ArgTypeIntLocation.class);
    
// constants ==================================================================
    private static final String REGEX = "(-?[0-9]+),(-?[0-9]+)";
    private static final String SEPARATOR = ",";

// types ======================================================================
    public static class Location {
        public int x;
        public int y;
        
        @Override
        public String toString() {
            // Joins with the same SEPARATOR the regex expects, so x=-3, y=7 prints "-3,7" and
            // parses back unchanged.
            return x + SEPARATOR + y;
        }
    }
    
// singleton interface ========================================================
    public static final ArgTypeIntLocation INSTANCE = new ArgTypeIntLocation();
    
// constructors ===============================================================
    protected ArgTypeIntLocation(String name) {
        // ArgTypeNonNegIntLocation calls this with its own localized name; the no-argument form
        // supplies this class's name instead.
        super(name);
    }
       
    protected ArgTypeIntLocation() {
        this(res.getString("name"));
    }
    
// validation =================================================================
    static Location parseLocation(String value) throws ArgValueException {
        if (value == null) {
            throw new ArgValueException(res.getString("value.exception", value));
        }
        
        // match to pattern
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(value);
        // The regex allows no spaces or plus sign: "-3,7" matches, while "-3, 7" and "+3,7" do
        // not.
        if (!matcher.matches()) {
            throw new ArgValueException(res.getString("value.exception", value));
        }
        
        Location location = new Location();
        
        // x
        try {
            // Groups hold only an optional minus and digits, so parseInt fails only on int
            // overflow, as with "2147483648,0", which gives the x message.
            location.x = Integer.parseInt(matcher.group(1));
        }
        catch (NumberFormatException exception) {
            throw new ArgValueException(res.getString("x.exception", value));
        }

        // y
        try {
            location.y = Integer.parseInt(matcher.group(2));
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
