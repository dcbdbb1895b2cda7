/*
 * Parses command-line words, or name=value property strings, against an ArgsCfg into a list of
 * ArgValue entries. Lookups then work by any of an argument's names. Both parsers build a fresh
 * Args, find each name with getCfg and run the type's verify on each value. They throw
 * ArgException on an unknown name or malformed input. Lookups scan in insertion order, so a
 * repeated option keeps every entry but getValue returns the first one.
 */
package com.quadalix.args;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class Args {
	private static Resources res = new BundleResources(Args.class);
	
	private List<ArgValue> values = new ArrayList<ArgValue>();
	
	private void addValue(ArgValue value) {
		values.add(value);
	}
	
	public boolean isSet(String name) {
		for (ArgValue value : values) {
			if (value.getCfg().match(name)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * True when both or neither are set; for example, with -a set and -b unset the result is
	 * false.
	 */
	public boolean isCounterpart(String argName0,String argName1) {
		boolean isSet0 = isSet(argName0);
		boolean isSet1 = isSet(argName1);
		if (isSet0 && isSet1 || !isSet0 && !isSet1) {
			return true;
		}
		
		return false;
	}
	
	public String getValue(String argName) {
		for (ArgValue value : values) {
			if (value.getCfg().match(argName)) {
				return value.getValue();
			}
		}
		
		return null;
	}
	
	public static Args parse(ArgsCfg cfg,String args[])
		throws ArgException {
		
		Args resultArgs = new Args();
		
		int index = 0;
		// A flag consumes one word and any other option two. For example, {"-v","-i","in"} with -v
		// a flag yields two entries.
		while (index < args.length) {
			// read option
			String option = args[index];
			index++;
			
			// get configuration
			ArgCfg argCfg = cfg.getCfg(option);
			if (argCfg == null) {
				throw new ArgException(res.getString("unknown.option",option));
			}
			
			// get type
			ArgType type = argCfg.getType();
			
			// value
			if (type.isFlag()) {
				resultArgs.addValue(new ArgValue(argCfg));
			}
			else {
				// The option was the last word, so the value it needs is absent.
				if (index == args.length) {
					throw new ArgException(res.getString(
						"missing.value",option,type.getName()));
				}
				
				String value = args[index];
				index++;
				type.verify(value);
				resultArgs.addValue(new ArgValue(argCfg,value));
			}
		}
		
		return resultArgs;
	}
	
	public static Args parseProperties(ArgsCfg cfg,String properties[]) 
		throws ArgException {
		
		Args resultArgs = new Args();
		
		int index = 0;
		while (index < properties.length) {
			// read property 
			String property = properties[index];
			index++;
			
			// ignore empty properties and whitespace
			if (property.trim().isEmpty()) {
				continue;
			}
			
			// equals sign
			int equalsIndex = property.indexOf('=');
			// Rejects a property with no '=' (index -1), a leading '=' (index 0) or a trailing
			// '='. For example, "a=" has equalsIndex 1, which equals length minus one.
			if (equalsIndex <= 0 || equalsIndex == property.length() - 1) {
				throw new ArgException(
					res.getString("invalid.property",property));
			}
			
			// name and value
			String name = property.substring(0,equalsIndex);
			// Only the first '=' splits, so "k=a=b" gives name "k" and value "a=b". Neither part
			// is trimmed before lookup.
			String value = property.substring(equalsIndex + 1);
			if (name.trim().length() == 0 || value.trim().length() == 0) {
				throw new ArgException(
					res.getString("invalid.property",property));
			}
			
			// get configuration
			ArgCfg argCfg = cfg.getCfg(name);
			if (argCfg == null) {
				throw new ArgException(
					res.getString("unknown.property",name));
			}
			
			// get type
			ArgType type = argCfg.getType();
			
			// value
			type.verify(value);
			resultArgs.addValue(new ArgValue(argCfg,value));
		}

		return resultArgs;
	}
}
