package com.quadalix.args;

import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a configuration of expected arguments. 
 */
public class ArgsCfg {
	private Resources res = new BundleResources(ArgsCfg.class);
	
	private List<ArgCfg> cfgs = new ArrayList<ArgCfg>();
	
	/**
	 * Creates an empty configuration. Call {@link #add(ArgCfg)} to add a 
	 * configuration of an argument. 
	 */
	public ArgsCfg() {
	}
	
	/**
	 * Creates a configuration. Call {@link #add(ArgCfg)} to add a 
	 * configuration of an argument.
	 * 
	 * @param argCfgs A list of argument configurations.
	 */
	public ArgsCfg(ArgCfg argCfgs[]) {
		// This constructor adds configurations without the duplicate-name check that add performs.
		for (ArgCfg argCfg : argCfgs) {
			cfgs.add(argCfg);
		}
	}
	
	/**
	 * Adds configuration {@code cfg}. All names returned by 
	 * {@link ArgCfg#getNames()} must be unique to avoid ambiguity. 
	 *   
	 * @param cfg Configuration to be added.
	 * @throws IllegalArgumentException If one of the names returned by
	 * 	{@link ArgCfg#getNames()} was discovered before i.e. it exists in a 
	 * 	previously added list returned by {@link ArgCfg#getNames()}.
	 */
	public void add(ArgCfg cfg) {
		// verify names
		for (String name : cfg.getNames()) {
			// getCfg matches any name of an earlier configuration, so a single shared alias is
			// enough to reject the whole configuration.
			if (getCfg(name) != null) {
				throw new IllegalArgumentException(
					res.getString("duplicated.arg",name));
			}
		}
		
		// add
		cfgs.add(cfg);
	}
	
	/**
	 * Clears configurations. 
	 */
	public void clear() {
		cfgs.clear();
	}

	/**
	 * Returns the argument configuration matching the name of the argument
	 * {@code name}. 
	 *  
	 * @param name Name of the argument to be searched for.
	 * @return Found argument configuration or null if not found. 
	 */
	ArgCfg getCfg(String name) {
		for (ArgCfg cfg : cfgs) {
			if (cfg.match(name)) {
				return cfg;
			}
		}
		
		return null;
	}
	
	/**
	 * Writes one line per configuration in insertion order. Each line is indented by two spaces
	 * and ends with "\n".
	 */
	public String getHelp() {
		// find maximum names length
		int maxNamesLen = 0;
		for (ArgCfg cfg : cfgs) {
			// The width of a row is its names joined by spaces, plus one space and the value
			// comment. For example, "-i --input-file" (15) with "FILE" gives 15 + 5 = 20.
			int namesLen = cfg.listNames(" ").length();
			if (cfg.getValueComment() != null) {
				namesLen += cfg.getValueComment().length() + 1;				
			}
			if (namesLen > maxNamesLen) {
				maxNamesLen = namesLen;
			}
		}
		
		StringBuilder builder = new StringBuilder();
		for (ArgCfg cfg : cfgs) {
			String namesList = cfg.listNames(" ");
			builder.append("  ");
			builder.append(namesList);
			String valueComment = cfg.getValueComment();
			if (valueComment != null) {
				builder.append(" ");
				builder.append(valueComment);
			}
			
			int space = maxNamesLen - namesList.length();
			if (valueComment != null) {
				space -= valueComment.length() + 1;
			
			}
			// The loop runs space + 1 times, so even the widest row gets one space before its
			// comment.
			for (;space >= 0;space--) {
				builder.append(" ");
			}
			if (cfg.getComment() != null) {
				builder.append(cfg.getComment());
			}
			builder.append("\n");
		}
		
		return builder.toString();
	}
}
