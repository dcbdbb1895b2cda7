/*
 * Static access to named strings through one BundleResources instance keyed on this class; the
 * varargs overload hands the extra arguments to getString along with the name.
 */
package com.quadalix.bubbleunblock.res;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

public class StrRes {
    private static Resources res = new BundleResources(StrRes.class);
    
    public static String get(String name) {
        return res.getString(name);
    }
    
    public static String get(String name,String... args) {
        return res.getString(name,args);
    }
}
