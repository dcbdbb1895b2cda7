package com.quadalix.args;

/**
 * A configuration for an argument. An argument is made of one or more names
 * and its type. Names are a list of unique strings which distinguish a given
 * argument. See {@link ArgsCfg#add(ArgCfg)} for more details.
 */
public class ArgCfg {
	/**
	 * The array is stored as passed. Later changes the caller makes to it change which names this
	 * argument matches.
	 */
	private String names[];
	private ArgType type;
	private String comment;
	private String valueComment;
	
	/**
	 * Creates an argument configuration.
	 * 
	 * @param names One or more names which uniquely identify the argument. 
	 * 	See {@link ArgsCfg#add(ArgCfg)} for constraints on the names
	 * @param type Type of the argument.
	 * @param comment A comment for help.
	 * @param valueComment A comment for the value of the argument for help.
	 */
	public ArgCfg(String names[],ArgType type,String comment,
		String valueComment) {
		
		// comment and valueComment may be null. ArgsCfg.getHelp then leaves them out of the help
		// line.
		this.names = names;
		this.type = type;
		this.comment = comment;
		this.valueComment = valueComment;
	}
	
	/**
	 * Creates an argument configuration.
	 * 
	 * @param names One or more names which uniquely identify the argument. 
	 * 	See {@link ArgsCfg#add(ArgCfg)} for constraints on the names
	 * @param type Type of the argument.
	 * @param comment A comment for help.
	 */
	public ArgCfg(String names[],ArgType type,String comment) {
		this(names,type,comment,null);
	}
	
	/**
	 * Creates an argument configuration.
	 * 
	 * @param names One or more names which uniquely identify the argument. 
	 * 	See {@link ArgsCfg#add(ArgCfg)} for constraints on the names
	 * @param type Type of the argument. 
	 */
	public ArgCfg(String names[],ArgType type) {
		this(names,type,null,null);
	}
	
	/**
	 * Creates an argument configuration.
	 * 
	 * @param name Name which identifies the argument. 
	 * @param type Type of the argument.
	 * @param comment A comment for help.
	 * @param valueComment A comment for the value of the argument for help.
	 */
	public ArgCfg(String name,ArgType type,String comment,
		String valueComment) {
		
		// Wraps the single name in a one-element array, so all matching goes through names.
		this(new String[] {name},type,comment,valueComment);
	}
	
	/**
	 * Creates an argument configuration.
	 * 
	 * @param name Name which identifies the argument. 
	 * @param type Type of the argument.
	 * @param comment A comment for help.
	 */
	public ArgCfg(String name,ArgType type,String comment) {
		this(name,type,comment,null);
	}
	
	/**
	 * Creates an argument configuration.
	 * 
	 * @param name Name which identifies the argument. 
	 * @param type Type of the argument. 
	 */
	public ArgCfg(String name,ArgType type) {
		this(name,type,null,null);
	}
	
	/**
	 * Returns names which distinguish this argument.
	 *  
	 * @return Configured names.
	 */
	String[] getNames() {
		return names;
	}
	
	/**
	 * Returns type of this argument.
	 * 
	 * @return Argument type.
	 */
	ArgType getType() {
		return type;
	}
	
	/**
	 * Returns a comment for help.
	 * 
	 * @return Configured comment or null if it was not set.
	 */
	String getComment() {
		return comment;
	}
	
	/**
	 * Returns a comment for a value of an argument.
	 * 
	 * @return Configured value comment or null if it was not set.
	 */
	String getValueComment() {
		return valueComment;
	}
	
	/**
	 * Lists names of the arguments separated by the {@code separator}. 
	 *  
	 * @param separator Separator between argument names
	 * @return List of arguments.
	 */
	String listNames(String separator) {
		// The separator goes only between names. For example, {"-h", "--help"} with " " gives "-h
		// --help".
		StringBuilder builder = new StringBuilder();
		for (int index = 0;index < names.length;index++) {
			builder.append(names[index]);
			if (index < names.length - 1) {
				builder.append(separator);
			}
		}
		return builder.toString();
	}
	
	/**
	 * Returns whether this argument is named by {@code name}.
	 * 
	 * @param name Searched name of the argument.
	 * @return True if the argument is named by {@code name}.
	 */
	boolean match(String name) {
		// The comparison is exact and case-sensitive, and the first match ends the search.
		for (String currName : names) {
			if (currName.equals(name)) {
				return true;
			}
		}
		
		return false;
	}
}
