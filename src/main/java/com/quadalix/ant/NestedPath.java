package com.quadalix.ant;

/**
 * A nested element with a path attribute, e.g. <code>&lt;src path="..."/&gt;</code>.
 */
public class NestedPath {
	private String path;
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}
}
