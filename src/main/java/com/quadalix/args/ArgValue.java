/*
 * Pairs a parsed option's configuration with its value. The one-argument constructor, used for
 * flags, leaves the value null.
 */
package com.quadalix.args;

class ArgValue {
	private ArgCfg cfg;
	private String value;
	
	ArgValue(ArgCfg cfg,String value) {
		this.cfg = cfg;
		this.value = value;
	}
	
	ArgValue(ArgCfg cfg) {
		this.cfg = cfg;
	}
	
	ArgCfg getCfg() {
		return cfg;
	}
	
	String getValue() {
		return value;
	}
}
