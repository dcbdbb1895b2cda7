/*
 * Parses a width-by-height argument written as two unsigned decimal integers joined by a lowercase
 * x, such as 640x480, into a Dimension. verify and getTypeValue run the same steps separately: a
 * whole-string regex match, then Integer.parseInt on each captured group, with distinct localized
 * messages for a bad shape, width or height. verify only throws ArgValueException, while
 * getTypeValue fills and returns a new Dimension and throws IllegalArgumentException instead.
 */
package com.quadalix.args.types;

import com.quadalix.args.ArgType;
import com.quadalix.args.ArgValueException;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArgTypeIntDimension extends ArgType {
// types ======================================================================
    public static class Dimension {
        public int width;
        public int height;
        
        public Dimension() {            
        }
        
        public Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
    
// resources ==================================================================    
    private static Resources res = new BundleResources(ArgTypeIntDimension.class);
    
// constants ==================================================================
    private static final String REGEX = "([0-9]+)x([0-9]+)";

// singleton interface ========================================================
    public static final ArgTypeIntDimension INSTANCE = 
        new ArgTypeIntDimension();
    
// constructors ===============================================================    
    private ArgTypeIntDimension() {
        // res is declared above INSTANCE, so it is already set when the static initializer runs
        // this constructor; placing INSTANCE above res would leave res null at this call.
        super(res.getString("name"));
    }
    
// ArgType overrides ==========================================================
    @Override
    public void verify(String value) throws ArgValueException {
        // value is not null
        if (value == null) {
            throw new ArgValueException(
                res.getString("value.exception", value));
        }
        
        // match to pattern
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(value);
        // matches() requires the whole string to fit the pattern, so "640x480px", "640X480" and
        // "-1x5" are all rejected here; "0x0" passes, as no minimum is checked.
        if (!matcher.matches()) {
            throw new ArgValueException(
                res.getString("value.exception", value));
        }
        
        // validate width
        try {
            // The regex admits only digits, so parseInt can fail here only by overflow:
            // "3000000000x10" matches the pattern but exceeds the int range and yields the width
            // message.
            Integer.parseInt(matcher.group(1));
        }
        catch (NumberFormatException exception) {
            throw 
                new ArgValueException(res.getString("width.exception", value));
        }
                
        // validate height
        try {
            Integer.parseInt(matcher.group(2));
        }
        catch (NumberFormatException exception) {
            throw 
                new ArgValueException(res.getString("height.exception", value));
        }
    }
    
// implementation =============================================================
    public static Dimension getTypeValue(String value) {
        // match to pattern
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(value);
        if (!matcher.matches()) {
            throw new IllegalArgumentException(res.getString("value.exception", 
                value));
        }
        
        Dimension dimension = new Dimension();
        
        // width
        try {
            dimension.width = Integer.parseInt(matcher.group(1));
        }
        catch (NumberFormatException exception) {
            throw new IllegalArgumentException(
                res.getString("width.exception", value));
        }
                
        // height
        try {
            dimension.height = Integer.parseInt(matcher.group(2));
        }
        catch (NumberFormatException exception) {
            throw new IllegalArgumentException(
                res.getString("height.exception", value));
        }
        
        return dimension;
    }
}
