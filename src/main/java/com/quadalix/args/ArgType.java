/*
 * Base for argument types: a display name, a flag marker that tells Args.parse whether the option
 * consumes a following value, and verify, which each subclass implements to reject a bad value
 * with ArgValueException.
 */
package com.quadalix.args;

public abstract class ArgType {
	private String name;
	protected boolean flag;
	
	public ArgType(String name,boolean flag) {
		this.name = name;
		this.flag = flag;
	}
	
	public ArgType(String name) {
		this(name,false);
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isFlag() {
		return flag;
	}
	
	public abstract void verify(String value) throws ArgValueException; 
}
